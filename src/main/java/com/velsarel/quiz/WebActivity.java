/*
 * Shows a fixed page in a WebView and reloads it when connectivity returns after a loss. onCreate
 * sets up the view and its two clients, loads the URL, then starts two network watchers: a
 * WiFi-state broadcast receiver and a mobile-data PhoneStateListener. The two watchers share
 * netGone: a drop records a loss only when the other network is also down, and a reconnect reloads
 * only if a loss was recorded. finish and onDestroy both stop the watchers, and finish nulls
 * receiver so onDestroy skips its block afterwards.
 */
package com.velsarel.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebActivity extends Activity {

    WebView webViewJK;
    Activity activity;
    String URL;
    ConnectivityManager conMan;
    TelephonyManager tMgr ;
    PhoneStateListener callStateListener;
    Resources resources;
    /**
     * True only after a drop left neither WiFi nor mobile data connected; a reconnect with no
     * recorded loss does not reload.
     */
    boolean netGone;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.d("IN", "");
	Window window = getWindow();
	// requestFeature has to come before setContentView, otherwise Android throws when the feature
	// is requested.
	window.requestFeature(Window.FEATURE_PROGRESS);
	setContentView(R.layout.web);

        Log.d("IN 2", "");
        // Turns on the window progress bar that onProgressChanged feeds through setProgress.
        window.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        activity = WebActivity.this;
        resources = getResources();
        URL = "https://www.social-page.example/pages/Quiz-Page/000000000000000";


       webViewJK = (WebView) findViewById(R.id.webView1);
       WebSettings webSettings = webViewJK.getSettings();
       webSettings.setJavaScriptEnabled(true);
       webSettings.setPluginState(PluginState.ON);
       webSettings.setSupportZoom(true);
       webSettings.setBuiltInZoomControls(true);
       
       webViewJK.setWebViewClient(new WebViewClient()
          {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
           {
            // Loading in the same view and returning true keeps link taps inside the WebView,
            // which builds the history that onBackPressed walks.
            view.loadUrl(url);
            return true;
           }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
           {
           }
           
            @Override
            public void onPageFinished(WebView view, String url)
           { 
           }

            // Show the bundled offline page when loading fails
            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
            // The same fixed title that onProgressChanged restores at 100%.
            activity.setTitle("Facebook Like");
            webViewJK.loadUrl("file:///android_asset/html-en/neterror.html");
            }
         });

       webViewJK.setWebChromeClient(new WebChromeClient()
       {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                    JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
           @Override
           public void onProgressChanged(WebView view, int progress)
                            {
                                   // Activities and WebViews measure progress with different scales.
                                   // The progress meter will automatically disappear when we reach 100%
                                   activity.setTitle("Loading...");
                                   // WebView reports 0 to 100 and the window expects 0 to 10000,
                                   // so 45 becomes 4500 and 100 becomes 10000.
                                   activity.setProgress(progress * 100);
                                   // Every callback below 100 sets the title to the loading text;
                                   // only the final one restores the page title.
                                   if (progress == 100)
                                   {
                                    activity.setTitle("Facebook Like");
                                   }
                            }

       }
     );
       webViewJK.loadUrl(URL);
	// Both managers must be set before NetListener runs, because it calls tMgr.listen and its
	// callback reads conMan.
	tMgr =(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
	conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	
	NetListener();
	// The receiver gets only WiFi state changes; a missing extra falls back to WIFI_STATE_UNKNOWN,
	// which matches no case and does nothing.
	registerReceiver(receiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));  

}

    @Override
public void onBackPressed() {
	// Back steps through page history first; the activity finishes only when no history is left.
	if (webViewJK.canGoBack())
        {
	 webViewJK.goBack();
        }
	else
 	{
	 finish();	  
 	}

}
    
    BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver checks mobile data because it only learns WiFi state from the intent. A
			// device without a mobile radio has no mobile network info.
			NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean isSimNetOn = mobileInfo != null && mobileInfo.isConnected();
			// The DISABLING and ENABLING states are ignored; only the settled states act.
			switch(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)){
			case WifiManager.WIFI_STATE_DISABLED:
				if (!isSimNetOn) 
			       {
					Toast.makeText(getApplicationContext(), "Internet Disconnected", Toast.LENGTH_SHORT).show();
					netGone=true;
			       }
		    	break;
			case WifiManager.WIFI_STATE_DISABLING:
	    		break;
			case WifiManager.WIFI_STATE_ENABLED:
				// Example: WiFi turns off with mobile data down, so netGone becomes true; WiFi
				// comes back with mobile data still down, so the flag clears and URL reloads.
				if (netGone && !isSimNetOn) 
			       {
				    netGone=false;
			        webViewJK.loadUrl(URL);
			       }		
	    		break;
			case WifiManager.WIFI_STATE_ENABLING:
	    		break;
			}
		}
		
    };
    
  public void NetListener()
  {
	  callStateListener = new PhoneStateListener()
	  {
	    public void onDataConnectionStateChanged(int state)
	    {
	      NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	      // WiFi is checked so that losing mobile data while WiFi is up raises no message and
	      // records no loss.
	      boolean isWifiOn = wifiInfo.isConnected();
	      switch (state)
	      {
              case TelephonyManager.DATA_DISCONNECTED:

		           if (!isWifiOn) 
		           {
					Toast.makeText(getApplicationContext(), "Internet Disconnected", Toast.LENGTH_SHORT).show();
					netGone=true;
		           }
				break;
				
		  case TelephonyManager.DATA_CONNECTED:
                             
		           if (netGone && !isWifiOn) 
		           {
			         netGone=false;
		             webViewJK.loadUrl(URL);
		           }		
			break;
				
		  // A suspension only shows a message and leaves netGone and the page unchanged.
		  case TelephonyManager.DATA_SUSPENDED:
				Log.i("State: ", "IDLE");
				Toast.makeText(getApplicationContext(), "DATA_SUSPENDED", Toast.LENGTH_LONG).show();
	      }
	    }
	  };
	  // Subscribes only to data connection changes, which drive onDataConnectionStateChanged.
	  tMgr.listen(callStateListener,PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
  }
@Override
public void finish()
{
  super.finish();
  try
  {
    // Any exception from unregistering is swallowed; receiver is nulled so onDestroy does not
    // unregister it again.
    if(receiver != null)
    {
        this.unregisterReceiver(receiver);
        receiver = null;
    }   
  }
  catch(Exception e)
  {

  }
  // LISTEN_NONE detaches the listener from the telephony service.
  tMgr.listen(callStateListener,PhoneStateListener.LISTEN_NONE);
  callStateListener = null;
}

@Override
protected void onDestroy()
{
  super.onDestroy();
  // Destroyed without finish(), as on rotation: the receiver and listener are let go here.
  if(receiver != null)
  {
      // The listener is released here only when receiver is still set, that is, when finish has
      // not already released both.
      unregisterReceiver(receiver);
      receiver = null;
      tMgr.listen(callStateListener,PhoneStateListener.LISTEN_NONE);
      callStateListener = null;
  }
}


}
