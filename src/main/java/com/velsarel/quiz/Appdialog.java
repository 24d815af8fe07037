/*
 * Shows a list of apps handed in through the launching intent, with each row's name and image
 * bound through a lazy adapter, and opens that row's market link when it is tapped. onCreate reads
 * parallel arrays from the extras. A row's position indexes both the adapter's data and
 * market_links, so the arrays must line up. The exit button leads to the home screen, while a row
 * tap or the back key only finishes. finish also clears the adapter's image cache.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.NewAppAdapter;
import com.velsarel.common.dbManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class Appdialog extends Activity{

	Activity activity;
	Intent homeIntent;
	Resources r;
	Bundle b;
	int[] app_ids,vcodes;
	String[] app_names,image_urls,market_links;
	int SELF_APP_ID;
	String URL_BLIST;
	
	String res,imei_no;
	ArrayList<NameValuePair> nameValuePairs1;

	ListView list;
	TextView list_title,msg;
	TelephonyManager tMgr;
	LinearLayout updatePanel;
	dbManager db;
	NewAppAdapter lazyAdaptor;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        Log.e("In appdialog onCreate","*************");
    	setContentView(R.layout.app_dialog);
    	// Sets the default handler for every thread in the process, replacing any earlier default.
    	Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
    	homeIntent=new Intent(this,HomeScreen.class);
        activity=this;
        db=new dbManager(this);
        r=getResources();
        SELF_APP_ID=r.getInteger(R.integer.self_app_id);

        list_title=(TextView)findViewById(R.id.label_app);
        list = (ListView)findViewById(R.id.list_simple_one);
        msg=(TextView)findViewById(R.id.label_updatemsg);

        tMgr=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        imei_no=tMgr.getDeviceId();
        
        
        // The launching intent must carry extras: with none, b is null and the reads below throw.
        b=getIntent().getExtras();
        app_ids=b.getIntArray("ids");
        vcodes=b.getIntArray("vc");
        app_names=b.getStringArray("names");
        image_urls=b.getStringArray("img");
        market_links=b.getStringArray("market");
        
        // Row i shows app_names[i] with image_urls[i], so the position given to the click listener
        // is also the index into market_links.
        lazyAdaptor = new NewAppAdapter(activity, app_names,image_urls,R.drawable.stub);
        list.setAdapter(lazyAdaptor);
        
        msg.setText(r.getString(R.string.text_app_new));
        
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
            	
            	Intent intent = new Intent(Intent.ACTION_VIEW);
                // Tapping the third row opens market_links[2], and finish then closes this dialog
                // so going back does not return to it.
                intent.setData(Uri.parse(market_links[position]));
                startActivity(intent);
                finish();
            }
        });
    }//--------------- end of onCreate-----------------
    
	/**
	 * Starts HomeScreen before finishing, so the user lands on the menu rather than on whatever
	 * lay below.
	 */
	public void exit(View v)
	{
		startActivity(homeIntent);
		finish();
	}
	
	public void onDestroy() 
	{
		
		// Detaching the adapter drops the list's hold on it before teardown; the guard covers a
		// destroy that happens before onCreate assigned it.
		if(lazyAdaptor!=null)
		{
			list.setAdapter(null);
		}
		super.onDestroy();
		
	}
	/**
	 * Every way out (row tap, exit button, back key) goes through here, so the image cache is
	 * always cleared on leaving.
	 */
	public void finish() {
		super.finish();
		if(lazyAdaptor!=null)
		{
			lazyAdaptor.imageLoader.clearCache();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Tells a caller that started this for a result that no app was chosen; the key event
			// still goes on to super.
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
