/*
 * Menu of quiz topics. When Internet.isOn reports a connection, each topic button sets tableName
 * and index and calls init. The first time, init fills that table on a background thread from the
 * CSV asset of the same name. It then starts NonImageQuiz with "tbl" and "qid" extras; btn_rto
 * starts ImageQuiz instead. With no connection, NoNet opens with a message. dbH carries control
 * back to the UI thread after the fill, and the ad view follows the activity lifecycle.
 */
package com.velsarel.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.velsarel.common.CSVReader;
import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.Internet;
import com.velsarel.common.dbManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class QuizList extends Activity {

	public Activity activity;
	dbManager db;
	Intent NoNetIntent, nonImageQuiz, RtoQuiz, intentHomeScreen;
	TelephonyManager tMgr;
	ProgressDialog waitScreen;
	PhoneStateListener callStateListener;
	/**
	 * Static reference to the latest instance, set in onCreate.
	 */
	public static Activity activityQuizList;
	List<String[]> list;
	String tableName;
	int index;
    private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_list);
		
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		activity = this;
		activityQuizList = this;
		NoNetIntent = new Intent(activity, NoNet.class);
		nonImageQuiz = new Intent(activity, NonImageQuiz.class);
		RtoQuiz = new Intent(activity, ImageQuiz.class);
		intentHomeScreen=new Intent(activity,HomeScreen.class);
		tMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		db = new dbManager(this);

	}

	// Starts the quiz on the UI thread once the background table fill is done
	@SuppressLint("HandlerLeak")
	private Handler dbH = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			nonImageQuiz.putExtra("qid", index);
			nonImageQuiz.putExtra("tbl", tableName);
			startActivity(nonImageQuiz);
		}
	};

	public void btn_onclick(View v) {
		// With no connection, NoNet opens and says so. The log line reports the previous selection,
		// not this tap.
		if (Internet.isOn(activity)) {
			switch (v.getId()) {
			case R.id.btn_rto:
				startActivity(RtoQuiz);
				break;
			case R.id.btn_driving_atti:
				tableName = "Driving_attitude_quiz";
				// index goes to NonImageQuiz as "qid", which passes it on to Result as "level";
				// the values set here run from 2 to 9.
				index = 2;
				init();
				break;
			case R.id.btn_motor:
				tableName = "Motorway_rules_quiz";
				index = 3;
				init();
				break;
			case R.id.btn_alert:	
				tableName = "Alertness_quiz";
				index=4;
				init();
				break;
			case R.id.btn_passgr:	
				tableName = "Passenger_quiz";
				index=5;
				init();
				break;
			case R.id.btn_pressr:	
				tableName = "Pressure_quiz";
				index=6;
				init();
				break;
			case R.id.btn_envr:	
				tableName = "Environment_quiz";
				index=7;
				init();
				break;
			case R.id.btn_safety:	
				tableName = "Safety_quiz";
				index=8;
				init();
				break;
			case R.id.btn_theory:	
				tableName = "Theory_test";
				index=9;
				init();
				break;
			}
		} else {
			Log.d("qid =" + index + " and tableName=" + tableName
					+ " ~~~~~~~~~~~~~~~~~~~~~~~~", "*");
			NoNetIntent.putExtra("msg", "No internet connection. Switch on Wi-Fi or mobile data to go on.");
			startActivity(NoNetIntent);
		}
	}

	// Fills the quiz table from its CSV asset on first use, then opens the quiz
	public void init() {
		boolean f;
		db.open();
		f = db.isTableFilled(tableName);
		db.close();

		// The fill state decides here between showing the wait dialog and starting the quiz at
		// once; the thread checks it again, with the database open, before inserting.
		if (!f) {
			loadingDialog("Initiating...Please Wait");
			new Thread() {
				public void run() {
					db.open();
					if (!db.isTableFilled(tableName)) {
						list = parseCSV(tableName + ".csv");
						String[] s;
						int length = list.size();
						for (int i = 0; i < length; i++) {
							s = list.get(i); // One CSV line split into its fields
							// Field 0 of each line is skipped and fields 1 to 5 are inserted, so
							// every line needs at least six fields or s[5] throws.
							db.insertTables(s[1], s[2], s[3], s[4], s[5],
									tableName);
						}

					}
					db.close();
					waitScreen.dismiss();
					// Starting the quiz is left to dbH, which runs on the UI thread rather than
					// this worker thread.
					dbH.sendEmptyMessage(0);
				}
			}.start();

		} else {
			nonImageQuiz.putExtra("qid", index);
			nonImageQuiz.putExtra("tbl", tableName);
			startActivity(nonImageQuiz);
		}
	}

	private void loadingDialog(String msg) {
		waitScreen = ProgressDialog.show(this,
				getResources().getString(R.string.app_name), msg, true);
	}

	/**
	 * Reads rows from the named asset until readNext returns null. On an IOException, the rows
	 * read so far are returned, and the list is empty if the file could not be opened.
	 */
	public List<String[]> parseCSV(String fileName) {
		List<String[]> lists = new ArrayList<String[]>();
		boolean flag = true;
		try {
			InputStreamReader is = new InputStreamReader(getAssets().open(
					fileName));
			CSVReader reader = new CSVReader(is);
			while (flag) {

				String[] nextLine = reader.readNext();
				if (nextLine == null) {
					break;
				} else {
					lists.add(nextLine);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lists;
	}

	 @Override
	public void onBackPressed() {
		finish();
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

		@Override
		protected void onDestroy() {
			mAdView.destroy();
			super.onDestroy();
		}
}
