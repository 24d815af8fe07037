/*
 * Sends form-encoded POSTs and plain GETs over Apache HttpClient, reads each reply body into one
 * string, and reports whether a network is up. Both request methods read bodies through
 * inputStreamToString and turn any protocol or I/O failure into the string "F", so callers test
 * for that value instead of catching exceptions. A country id sits in a shared static field:
 * setCountry stores it and serverCountry later copies it into HomeScreen.interstitialID, so
 * setCountry must run first for the copy to happen.
 */
package com.velsarel.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velsarel.quiz.HomeScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Internet {

	/**
	 * Starts as the marker "temp"; serverCountry treats that value as unset and leaves
	 * HomeScreen.interstitialID untouched.
	 */
	public static String Countryid = "temp";
	
	public static String serverRequest(String url, List<NameValuePair> nameValuePairs) {
		String response = "";
		HttpParams httpParameters = new BasicHttpParams();
		// Both timeouts are in milliseconds, so connecting and waiting for response data are each
		// capped at 10 seconds; the request runs on the calling thread and blocks it meanwhile.
		int timeoutConnection = 10000;
		int timeoutSocket = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(url);
		try {

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpclient.execute(httppost);
			StringBuilder sb = inputStreamToString(httpResponse.getEntity()
					.getContent());
			response = sb.toString();
			Log.d("rEsPonce:-->", response);

		} catch (ClientProtocolException e) {
			response = "F";
			e.printStackTrace();

		} catch (IOException e) {
			response = "F";
			e.printStackTrace();
		}
		return response;

	}

	/**
	 * Joins lines without separators, so "a\nb" comes back as "ab". A read error is passed on, so
	 * the caller answers "F", and the stream is closed either way.
	 */
	public static StringBuilder inputStreamToString(InputStream is) throws IOException {
		StringBuilder total = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		String line;
		try {
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
		} finally {
			rd.close();
		}
		return total;
	}

	public static String justRequest(String url) {
		String response = "";
		HttpParams httpParameters = new BasicHttpParams();
		// Same flow as serverRequest, but a GET with no body and 30-second limits, three times the
		// POST's.
		int timeoutConnection = 30000;
		int timeoutSocket = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpGet httpget = new HttpGet(url);
		try {

			HttpResponse httpResponse = httpclient.execute(httpget);
			StringBuilder sb = inputStreamToString(httpResponse.getEntity()
					.getContent());
			response = sb.toString();
		} catch (ClientProtocolException e) {
			response = "F";
			e.printStackTrace();

		} catch (IOException e) {
			response = "F";
			e.printStackTrace();
		}
		return response;
	}

	public static boolean isOn(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null active network means none is up; one that exists but is still connecting also
		// counts as off.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	public static void setCountry(String CountryID){
		Internet.Countryid = CountryID;
	}
	
	public static void serverCountry(){
		// Example: setCountry("12") then serverCountry() sets interstitialID to "12"; with no
		// earlier setCountry the field keeps whatever it held.
		if(!Internet.Countryid.equals("temp")){
			HomeScreen.interstitialID = Countryid;
		}
	}
	
	

}
