/*
 * Main menu. onCreate loads a banner ad and posts the device ID, app id and version code to a
 * server on a background thread. The reply string, kept in res, reaches uph on the main thread,
 * which parses it as XML and fills the day's user label, the link button and the birthdays label
 * from the "uday", "link" and "bdays" elements. btn_start_click handles each menu button by its
 * view id, and the back key asks for confirmation first. The shared player LaunchActivity.mp is
 * stopped and released before any menu action and when this activity is destroyed.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.Internet;
import com.velsarel.common.XMLParser;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HomeScreen extends Activity {

	/**
	 * Static, so any class can read the interstitial ad unit ID without an instance; it is filled
	 * from resources in onCreate.
	 */
	public static String interstitialID="";
	
	Intent quizList, Options, HiScores,NoNetIntent;
	Activity activity,activityHomeScreen;
	TelephonyManager tMgr;
	PhoneStateListener callStateListener;
	ArrayList<NameValuePair> nameValuePairs1;
	String res,imei_no;
	Resources r;
	int SELF_APP_ID,SELF_APP_VCODE;
	XMLParser parser;
	Document doc;
	Button btn_start,btn_link,btn_next;
	String URL_USER_DAY;
	/**
	 * Both stay null until the server reply carries non-empty values. While btn_url is null, the
	 * link button falls back to a fixed store link.
	 */
	String btn_name=null,btn_url=null;
	private AdView mAdView;
	private InterstitialAd interstitial;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		
	    mAdView = (AdView)findViewById(R.id.adView);
	    mAdView.loadAd(new AdRequest.Builder().build());
	    
		activity=this;
		activityHomeScreen=this;
		
		btn_start = (Button) findViewById(R.id.start);
		btn_link = (Button) findViewById(R.id.btn_startAppAd);
	    
	    quizList=new Intent(this, QuizList.class);
		Options = new Intent(this,OptionActivity.class);
		HiScores = new Intent(this,HighScore.class);
		NoNetIntent=new Intent(this,NoNet.class);
		r=getResources();
		interstitialID=r.getString(R.string.interstial);
		
		
			Log.d("In onCreate","**************************************");
		
		URL_USER_DAY=r.getString(R.string.url_user_day);
		tMgr=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		imei_no=tMgr.getDeviceId();
		  
		SELF_APP_ID    = r.getInteger(R.integer.self_app_id);
		SELF_APP_VCODE = r.getInteger(R.integer.self_vcode);
		
		// A capacity of 3 matches the three pairs added below, which make up the request's
		// parameters.
		nameValuePairs1 = new ArrayList<NameValuePair>(3);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		nameValuePairs1.add(new BasicNameValuePair("IMEI", imei_no));
        nameValuePairs1.add(new BasicNameValuePair("app_id", ""+SELF_APP_ID));
        nameValuePairs1.add(new BasicNameValuePair("vcode", ""+SELF_APP_VCODE));
        
        Internet.serverCountry();
			
						
        	// Fetch the day's data in the background; the reply is handled by uph
			new Thread()
			{
			public void run()
			{
				// res is written here and read by uph only after the message below is sent, so the
				// handler sees the finished reply.
				res=Internet.serverRequest(URL_USER_DAY,nameValuePairs1);
        		// uph was created on the main thread, so this message moves the UI work back onto
        		// that thread.
        		uph.sendEmptyMessage(0);
			}
			}.start();
		
	}//-----------------onCreate Ends------------
	
	public void btn_start_click(View v)
	{
		// Stopping, releasing and nulling the shared player keeps later checks from touching a
		// released player; this runs for every button, exit included.
		if(LaunchActivity.mp!=null)
        {
			LaunchActivity.mp.stop();
			LaunchActivity.mp.release();
			LaunchActivity.mp=null;
        }
		
		switch(v.getId())
		{
		
		case R.id.btnFblike:startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Sample-Quiz-Page/100000000000000")));	break;
		case R.id.start:startActivity(quizList); break;
		// Uses the URL from the server reply when one was set, otherwise the fixed store link.
		case R.id.btn_startAppAd:startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(btn_url!=null?btn_url:"market://details?id=com.riverstudio.diamondshooter"))); break;
		case R.id.btn_options:startActivity(Options); break;
		case R.id.btn_high_score:startActivity(HiScores); break;
		case R.id.btn_share:
						      // Sends plain text through a chooser, so the user picks the app that
						      // shares it.
						      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						      sharingIntent.setType("text/plain");
						      sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Driving Test");
						      sharingIntent.putExtra(Intent.EXTRA_TEXT,"\n I Found this App at \nhttp://play.google.com/store/apps/details?id=com.velsarel.quiz\n\n Check it out, I am sure you also download it");
						      startActivity(Intent.createChooser(sharingIntent, "Share Through..."));
						      break;
		
		case R.id.btnExit:finish();
		}
	}
	
	 /**
	  * Created as a field while the activity is built on the main thread, so handleMessage runs
	  * there and may update views.
	  */
	 private Handler uph = new Handler() 
	 	{
		   @Override
			    public void handleMessage(Message msg)
		   
			    {
		         // A reply of "F" skips every update, leaving the labels and the link button as
		         // laid out. Otherwise each tag is counted first, so an absent element leaves its
		         // view untouched.
		         if(!res.equals("F"))
		         {
					 		parser = new XMLParser();
			                // The fields parser and doc are read by btn_link_status, userToday and
			                // bdayToday, so they must be set before those run.
			                doc = parser.getDomElement(res);
					 		if(countElements(res, "uday")>0)
					 		{
					 		showText(R.id.label_uday, "Quizer of the day: ", userToday());
					 		}
					 		
					 		if(countElements(res, "link")>0)
					 		{
					 			btn_link_status();
					 			
					 			// The button is renamed only when both the name and the URL came
					 			// back; a URL alone still changes where the button leads.
					 			if(btn_name!=null && btn_url!=null)
					 			{
					 				btn_link.setText(btn_name);
					 			}
					 		}
					 	
					 		if(countElements(res, "bdays")>0)
					 		{
					 			showText(R.id.label_bdays, "Birthdays today: ", bdayToday());
					 		}
		         }
			    	 		
		     }    
	 };
	 
	 /**
	  * Shows the label with the text, or hides it when there is none.
	  */
	 private void showText(int id, String label, String text)
	 {
		 TextView view = (TextView) findViewById(id);
		 view.setText(label + text);
		 // With null text the label reads "Quizer of the day: null", but it is hidden, so that
		 // text is never seen.
		 view.setVisibility(text == null ? View.GONE : View.VISIBLE);
	 }

	 protected void btn_link_status()
	    {
	    	
	    	// Only the first link element is read.
	    	NodeList nl = doc.getElementsByTagName("link");
	    	int len=nl.getLength();
	    	
	    	if(len>0)
	    	{
	    		
	    		Element e = (Element) nl.item(0);
	    		String s=parser.getValue(e, "btn_name");
	    		String s2=parser.getValue(e, "btn_url");
	    		
	    		// Empty values leave the fields as they were, so a blank btn_url keeps the
	    		// fallback link in use.
	    		if(!s.equals("")) this.btn_name=s;
	            if(!s2.equals("")) this.btn_url=s2;
	    		
	    	}
	    }
	 
	    /**
	     * Returns uname from the first uday element, or null when the element is absent or the
	     * value is empty; showText then hides the label.
	     */
	    public String userToday()
	    {
	    	String user=null;
	    	NodeList nl = doc.getElementsByTagName("uday");
	    	int len=nl.getLength();
	    	
	    	if(len>0)
	    	{
	    		Element e = (Element) nl.item(0);
	    		String s=parser.getValue(e, "uname");
	    		
	    		if(!s.equals("")) user=s;
	    	}
	    	return user;
	    }
	    
	    /**
	     * Same scheme as userToday, taking list from the first bdays element.
	     */
	    public String bdayToday()
	    {
	    	String bday=null;
	    	NodeList nl = doc.getElementsByTagName("bdays");
	    	int len=nl.getLength();
	    	
	    	if(len>0)
	    	{
	    		Element e = (Element) nl.item(0);
	    		String s=parser.getValue(e, "list");
	    		
	    		if(!s.equals("")) bday=s;
	    	}
	    	return bday;
	    }
	    /**
	     * Parses xml with its own parser and document, leaving the fields untouched, and returns 0
	     * when parsing gives no document. Each call parses the whole string again.
	     */
	    public int countElements(String xml, String tag) 
	    {
	    	 int i=0;
	         XMLParser parser = new XMLParser();
	         Document doc = parser.getDomElement(xml);
	         if(doc!=null)
	         {
	          NodeList nl = doc.getElementsByTagName(tag);
	          i=nl.getLength();
	         }
	        
	         return i;
	    }

	 

	    @Override
		public void onBackPressed()
		{
			// Back opens a confirmation instead of finishing: YES finishes, and NO cancels the
			// dialog and stays on the menu.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
 
			alert.setTitle("Exit"); 
			alert.setMessage("Are you sure you want to exit?");
 
			alert.setPositiveButton
			("YES", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						finish();
					}
				});		
			
			alert.setNegativeButton("NO",new DialogInterface.OnClickListener()
			{
 
				public void onClick(DialogInterface dialog,int whichButton)
				{
					dialog.cancel();
				}
				});	
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		}
	    
	    @Override
		protected void onDestroy() 
		{
			super.onDestroy();
			// The ad is destroyed and the shared player released, so music stops when the menu
			// goes away.
			mAdView.destroy();
			
			if(LaunchActivity.mp!=null)
	        {
	        	LaunchActivity.mp.stop();
		        LaunchActivity.mp.release();
		        LaunchActivity.mp=null;
	        }
		}
	    
		@Override
	    protected void onNewIntent(Intent intent)
	    {
	        super.onNewIntent(intent);
			// Later getIntent calls now see the newest intent instead of the one that created the
			// activity.
			setIntent(intent);
		
				Log.d("In onNewIntent","**************************************");
		}
		
		public void fbLike(View v)
		{
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("fblike",false);
			// commit writes the flag synchronously, before the page opens.
			editor.commit();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Sample-Quiz-Page/100000000000000")));
		}
		@Override
	    protected void onPause() {
	        mAdView.pause();
	        super.onPause();
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        mAdView.resume();
	    }

}
