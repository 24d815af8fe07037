/*
 * Shows the message text that LaunchActivity passes in the extras and marks its msg_id as seen, so
 * msgForMe stops returning it on later launches. Tapping the button or pressing back closes the
 * dialog with RESULT_CANCELED.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.dbManager;

public class MsgDialog extends Activity {
	TextView msg;
	Bundle b;
	Button btn_exit;
	dbManager db;
	int msg_id;
	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		btn_exit = (Button)findViewById(R.id.btn_exit);
		btn_exit.setText(" O K A Y  ");
		msg = (TextView)findViewById(R.id.label_netmsg); 
				b = getIntent().getExtras();
		msg.setText(b.getString("msg"));
		msg_id = b.getInt("msg_id");
		
		activity = this;
		
		db = new dbManager(this);
		db.open();
		// The id is recorded as soon as the dialog opens, before the user dismisses it.
		if(db.isSeenMsg(msg_id) == false) {
			db.markAsSeenMsg(msg_id);
		}
		db.close();
	}
	
	public void exit(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
