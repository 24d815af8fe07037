/*
 * Help dialog that shows formatted text about the daily contest and the birth date, and lets the
 * user change their name and birth date. update opens UserInfo with request code 1, and
 * onActivityResult writes the returned "name" and "bdate" into the local database. The exit button
 * and the back key only finish.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.dbManager;

public class DisplayHelp  extends Activity{

	Intent userInfo;
	dbManager db;
	Button btn_exit;
	TextView msg;
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_dialog_help);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		userInfo = new Intent(this,UserInfo.class);
		db=new dbManager(this);
		
		// Html.fromHtml below turns the font tags into coloured spans and each br into a line
		// break.
		String msgText="<font color='#8AAE19'> 1. Quizer of the day contest :</font>" +
							" <br /><br /> Register with us by your name & birth date. A randomly selected Quizer of the day is displayed within the app." +
							"<br /><br /><font color='#8AAE19'>2. Why Birth Date ?</font>" +
							" <br /><br /> App keeps your birth date so that we can celebrate it.";
		
		msg=(TextView)findViewById(R.id.label_idh_msg);
		msg.setText(Html.fromHtml(msgText));
		
		btn_exit=(Button)findViewById(R.id.btn_idh_done);
        activity=this;
	}
	
	public void exit(View v){
		finish();
	}
	public void update(View v){
		
		userInfo.putExtra("src", 2);
		// Request code 1 must match the check in onActivityResult, or the returned data is
		// ignored.
		startActivityForResult(userInfo, 1);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        finish();
			}

			return super.onKeyDown(keyCode, event);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);

	        // Data is read only for an OK result to request 1, so cancelling UserInfo leaves the
	        // stored user unchanged.
	        if(resultCode==RESULT_OK&&requestCode==1)
	        {
	        	Bundle b=data.getExtras();
	        	// The database is opened just for this one update and closed again, so it is not
	        	// held open while the dialog is showing.
	        	db.open();
	  			db.updateUser(b.getString("name"),b.getString("bdate"));
	  			db.close();
	        }

	    }
}
