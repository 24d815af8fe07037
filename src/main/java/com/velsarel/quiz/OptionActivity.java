/*
 * Settings screen for sound and vibration. The two toggles show the "snd" and "vbr" preferences,
 * both on when unset. Each toggle handler writes its button's new state straight back, and
 * NonImageQuiz reads those values when a quiz starts. Other handlers open the help screen, a
 * market search or a web page. The banner ad follows the activity's pause, resume and destroy.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ToggleButton;

import com.velsarel.common.CustomizedExceptionHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class OptionActivity extends Activity {

	ToggleButton toggleBtn_sound, toggleBtn_vibration;
	MediaPlayer mp;
	SharedPreferences preferences;
	Editor editor;
	Intent helpIntent;
	Activity activity;
	TelephonyManager tMgr;
	Intent NoNetIntent;
	PhoneStateListener callStateListener;
    private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option_btn);
		
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		activity = this;
		NoNetIntent = new Intent(OptionActivity.this, NoNet.class);
		toggleBtn_sound = (ToggleButton) findViewById(R.id.toggle_btn_sound);
		toggleBtn_vibration = (ToggleButton) findViewById(R.id.toggle_btn_vibration);
		helpIntent = new Intent(OptionActivity.this, DisplayHelp.class);
		tMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(OptionActivity.this);
		editor = preferences.edit();
		editor.putBoolean("snd", true);
		editor.putBoolean("vbr", true);
		
		// With no stored value, getBoolean's default of true leaves each toggle checked.
		if (preferences.getBoolean("snd", true)== true){
			toggleBtn_sound.setChecked(true);
				}
		else{
			toggleBtn_sound.setChecked(false);
		}
		if (preferences.getBoolean("vbr", true)== true){
			toggleBtn_vibration.setChecked(true);
			}
		else{
			toggleBtn_vibration.setChecked(false);
		}


	}

	/**
	 * The toggle has already flipped when this runs, so isChecked gives the new state; a fresh
	 * editor is taken on each call.
	 */
	public void toggle_sound(View v) {

		editor = preferences.edit();
		if (toggleBtn_sound.isChecked()) {
			editor.putBoolean("snd", true);
				} else {
			editor.putBoolean("snd", false);
		}
		// commit writes synchronously, so the value is stored before the handler returns.
		editor.commit();
	}

	public void toggle_vibration(View v) {

		editor = preferences.edit();
		if (toggleBtn_vibration.isChecked()) {
			editor.putBoolean("vbr", true);
		} else {
			editor.putBoolean("vbr", false);
		}

		editor.commit();
	}

	public void help(View v) {
		startActivity(helpIntent);

	}

	public void more(View v) {
		// Needs an installed app that handles market: links; without one, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Example%20Developer")));
	}

	public void fbLike(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://social.example/pages/example-quiz-page")));}
	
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
