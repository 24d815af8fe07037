/*
 * Shows the stored high scores as a plain list under a banner ad. onCreate reads the high-score
 * cursor once, turns each row into a two-line string and fills an ArrayAdapter with the results.
 * The ad view is paused, resumed and destroyed in step with the activity's lifecycle.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.dbManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HighScore extends Activity{

	Intent      NoNetIntent;
	String[]    scores;
	ListView    list;
	dbManager   db;
	Activity    activity;
	TelephonyManager tMgr;
	PhoneStateListener callStateListener;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscore);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		
		mAdView = (AdView)findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
	    activity=this;
	    NoNetIntent=new Intent(this,NoNet.class);
	    
	    tMgr =(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
	       
        list=(ListView)findViewById(R.id.list_simple_one);
        
        db=new dbManager(this);
        db.open();
	    Cursor c=db.getHighScores();
	       // On an empty cursor moveToFirst is false, so scores stays null, no adapter is set and
	       // the list stays empty.
	       if (c.moveToFirst())                			
     	    {
     			int len=c.getCount();
     	    	scores=new String[len];
     	    	
     			for(int i=0;i<len;i++)
     			{
     				// Column 1 goes on the first line and the integer in column 2 on the second,
     				// so a row ("Player", 7) becomes " Player\n 7".
     				scores[i]=" "+c.getString(1)+"\n "+c.getInt(2);
     				// If the cursor runs out before len rows, the loop stops and the remaining
     				// entries stay null.
     				if (!c.moveToNext())break;
     			}
     		}
	       // The cursor and the database are closed once every row has been copied into scores, so
	       // the adapter never reads from the database.
	       c.close();
     	   db.close();
     		
        if(scores!=null)
        {
        	list.setAdapter( new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, scores));
        }
	}
	
	 @Override
	    protected void onPause() {
	        // The ad pauses before super.onPause and resumes after super.onResume, so it runs only
	        // while this screen is in the foreground.
	        mAdView.pause();
	        super.onPause();
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        mAdView.resume();
	    }

	    @Override
	    protected void onDestroy() {
	        mAdView.destroy();
	        super.onDestroy();
	    }
}
