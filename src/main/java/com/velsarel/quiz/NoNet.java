/*
 * Waits while the device has no connection and closes itself once Wi-Fi is switched on or mobile
 * data connects. onCreate shows the text passed in the "msg" extra, then registers a Wi-Fi state
 * receiver and a data-connection listener. Either one calls setSuccess, which sets RESULT_OK and
 * finishes. Cancel or the back key finishes with RESULT_CANCELED instead. finish() and onDestroy
 * both let go of the receiver and listener, and nulling the receiver field lets the later of the
 * two skip that work.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsarel.common.CustomizedExceptionHandler;

public class NoNet extends Activity {
	Button btn_exit;
	Activity activity;
	TextView msg;
	PhoneStateListener callStateListener;
	TelephonyManager tMgr;

	// Wi-Fi being switched on counts as the connection being back
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				int extraWifiState;
				extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
						WifiManager.WIFI_STATE_UNKNOWN);
				
				switch (extraWifiState) {
				case WifiManager.WIFI_STATE_ENABLED:{
					setSuccess();
					break;
					}
				default: break;
				}
				
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog);

		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());

		btn_exit = (Button) findViewById(R.id.btn_exit);
		btn_exit.setText("Cancel");
		msg = (TextView) findViewById(R.id.label_netmsg);
		// The launching intent must carry extras with a "msg" string; with no extras at all,
		// getExtras() returns null and onCreate stops here.
		msg.setText(getIntent().getExtras().getString("msg"));
		activity = this;
		tMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		
		// The listener is registered through tMgr, so this call has to come after tMgr is fetched.
		NetListener();
		registerReceiver(receiver, new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION));
	}

	public void exit(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Dropping both sources here stops later broadcasts or data events from calling setSuccess
		// again; any exception, such as the receiver already being unregistered, is swallowed.
		try {
			tMgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateListener = null;
			if (receiver != null) {
				unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroyed without finish(), as on rotation: the receiver and listener are let go here.
		if (receiver != null) {
			tMgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateListener = null;
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the screen as cancelled, and the key still goes on to the default handling
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// Mobile data coming up also counts as the connection being back
	public void NetListener() {
		callStateListener = new PhoneStateListener() {
			@Override
			public void onDataConnectionStateChanged(int state) {
				switch (state) {
				case TelephonyManager.DATA_CONNECTED:{
					setSuccess();
					break;
					}
				default: break;
				}
			}
		};		
		tMgr.listen(callStateListener,PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
	}
	
	/**
	 * Reached from the Wi-Fi receiver or the phone listener; the result intent carries no extras,
	 * so the caller learns only RESULT_OK.
	 */
	public void setSuccess() {
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		finish();
	}
}
