/*
 * Runs one text quiz of three-option questions, read from the table named in the "tbl" extra.
 * LoadQues loads the rows into a cursor and shows the first. Each right tap adds to the score and
 * moves the cursor to the next row. A wrong tap, or running out of rows, hands the score, the
 * status and the "qid" level to the Result screen and closes this one. Sound and vibration follow
 * the "snd" and "vbr" preferences, both true when unset.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.dbManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NonImageQuiz extends Activity implements MediaPlayer.OnCompletionListener {

	TextView btn_option_A;
	TextView btn_option_B;
	TextView btn_option_C;
	TextView quesLabel;
	TextView btn_next;
	Cursor questionSet;
	int correctAnswer, currentQuizId;
	/**
	 * Static, so it is shared by every instance of this class; LoadQues resets it to 0 at the
	 * start of each quiz.
	 */
	private static int score = 0;
	Dialog dialog;
	RatingBar ratingBar;
	TextView ratingText;
	Bundle b;
	dbManager db;
	Intent NoNetIntent, resultIntent;
	TelephonyManager tMgr;
	boolean noNetThrown;
	PhoneStateListener callStateListener;
	Vibrator mVibrator;
	Activity activity;
	SharedPreferences preferences;
	boolean vibrate, sound;
    private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.non_image_quiz);
		
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		activity = this;

		btn_option_A = (TextView) findViewById(R.id.btn_option_A);
		btn_option_B = (TextView) findViewById(R.id.btn_option_B);
		btn_option_C = (TextView) findViewById(R.id.btn_option_C);
		quesLabel = (TextView) findViewById(R.id.label_question);

		b = this.getIntent().getExtras();
		currentQuizId = b.getInt("qid");
		Log.d("currentQuizId=" + currentQuizId + "~~~~~~~~~~~~~~~~~", "**");
		NoNetIntent = new Intent(NonImageQuiz.this, NoNet.class);
		resultIntent = new Intent(NonImageQuiz.this, Result.class);
		db = new dbManager(this);
		tMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		preferences=PreferenceManager.getDefaultSharedPreferences(NonImageQuiz.this);
		vibrate=preferences.getBoolean("vbr", true);
		sound=preferences.getBoolean("snd", true);
		
		// mVibrator is only fetched when vibration is on, and getNextQuestion uses it only under
		// the same flag.
		if(vibrate){
		mVibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		}
		
		String table = b.getString("tbl");
		Log.d("table=" + table + " ~~~~~~~~~~~~~~~~~~", "*");
		LoadQues(table);

		dialog = new Dialog(this);
		// Cancelling the dialog closes the quiz.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		// The volume keys then adjust the music stream, which the MediaPlayer sounds use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}



	private void getNextQuestion() {
		// Moving past the last row ends the quiz as completed. For example, with a 10-row table
		// answered right throughout, score reaches 10 on the tenth tap and this moveToNext fails.
		if (questionSet.moveToNext()) {
			if(vibrate){
			mVibrator.vibrate(300);
			}
			PlaySound("Next");
			quesLabel.setText("Q." + questionSet.getString(1));
			btn_option_A.setText(questionSet.getString(2));
			btn_option_B.setText(questionSet.getString(3));
			btn_option_C.setText(questionSet.getString(4));
			// Column 5 holds the right option number as text; it must parse as an int, and it is
			// matched against the tapped option's tag.
			correctAnswer = Integer.parseInt(questionSet.getString(5));
		} else {
			ShowResult("Comp");
			questionSet.close();

		}
	}

	public void LoadQues(String tblName) {
		score = 0;
		db.open();
		questionSet = db.getQuestionSetFor(tblName);
		if (questionSet.moveToFirst()) {
			// Columns 1 to 4 hold the question and options A to C, the same layout getNextQuestion
			// reads.
			quesLabel.setText("Q." + questionSet.getString(1));
			btn_option_A.setText(questionSet.getString(2));
			btn_option_B.setText(questionSet.getString(3));
			btn_option_C.setText(questionSet.getString(4));
			correctAnswer = Integer.parseInt(questionSet.getString(5));
		} else {
			Toast.makeText(activity, "Error in fetching questions",
					Toast.LENGTH_SHORT).show();
		}
		db.close();
	}

	public void PlaySound(String result) {

		if(sound){
		MediaPlayer mp;
		// Each call creates a new MediaPlayer, released by onCompletion when it has played.
		if ("Comp".equals(result)) {
			mp = MediaPlayer.create(getApplicationContext(),
					R.raw.music_guitar);
			mp.setOnCompletionListener(this);
			mp.start();
		}
		if ("Fail".equals(result)) {
			mp = MediaPlayer.create(getApplicationContext(), R.raw.music_crash);
			mp.setOnCompletionListener(this);
			mp.start();
		}
		if ("Next".equals(result)) {
			mp = MediaPlayer.create(getApplicationContext(), R.raw.music_next);
			mp.setOnCompletionListener(this);
			mp.start();

		}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}

	/**
	 * The extras go on the one shared resultIntent. finish() comes before startActivity, and from
	 * then on onclick_option's isFinishing check ignores further taps.
	 */
	public void ShowResult(String status) {
		questionSet.close();
		resultIntent.putExtra("score", score);
		resultIntent.putExtra("status", status);
		resultIntent.putExtra("level", currentQuizId);
		finish();
		startActivity(resultIntent);
	}

	// The tapped option's tag holds its answer number. A tap after the quiz has ended is ignored.
	public void onclick_option(View v) {
		if (isFinishing()) {
			return;
		}
		// Tags are parsed as ints: a tag of "2" matches a correctAnswer of 2 read from column 5.
		int buttonSelected = Integer.parseInt(v.getTag().toString());
		if (buttonSelected == correctAnswer) {
			score++;
			getNextQuestion();
		} else {
			ShowResult("Fail");
			// The fail sound starts after finish(); PlaySound builds it on the application
			// context, not on this activity.
			PlaySound("Fail");
		}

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
			// The cursor is closed here as well, so it is let go however the screen ends.
			questionSet.close();
			super.onDestroy();
		}

}
