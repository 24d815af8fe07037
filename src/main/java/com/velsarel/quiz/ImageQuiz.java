/*
 * Runs one image quiz. A question set is loaded from the database as a cursor, and each row shows
 * an image with three text options. Tapping an option compares its view tag with the answer in
 * column 1: a right answer adds to the static score and moves to the next row, a wrong one ends
 * the run with "Fail", and running out of rows ends it with "Comp". ShowResult hands score, status
 * and level 1 to Result and finishes. Sound and vibration follow the "snd" and "vbr" preferences,
 * read once in onCreate.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.dbManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ImageQuiz  extends Activity implements MediaPlayer.OnCompletionListener{

	TextView btn_option_A,btn_option_B,btn_option_C;
	TextView  btn_next;
	Activity   activity;
	/**
	 * Static handle on the quiz created last, which onBackPressed also finishes.
	 */
	public static Activity activityImageQuiz;
	ImageView imageView;
	 Intent     resultIntent,NoNetIntent;
	 Cursor       questionSet;
	 dbManager   db;
	 /**
	  * Static, so the value outlives a single instance; LoadQues sets it back to 0 at the start of
	  * each run.
	  */
	 private static int score=0;
	 RatingBar  ratingBar;
	 TextView   ratingText;
	 Dialog dialog;
	 SharedPreferences preferences;
	 TelephonyManager tMgr;
	 PhoneStateListener callStateListener;
	 Vibrator 	mVibrator;
	 boolean vibrate,sound;
	 /**
	  * The option number of the current row's right answer, compared with the tapped view's tag.
	  */
	 int correctAnswer;
	 private AdView mAdView;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_quiz);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
			
		mAdView = (AdView)findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		activity=this;
		activityImageQuiz=this;
		NoNetIntent=new Intent(this,NoNet.class);
		
		resultIntent=new Intent(this, Result.class);	
		
		btn_option_A=(TextView)findViewById(R.id.btn_option_A);
		btn_option_B=(TextView)findViewById(R.id.btn_option_B);
		btn_option_C=(TextView)findViewById(R.id.btn_option_C);
		
		imageView=(ImageView)findViewById(R.id.imageView1);
		
		db=new dbManager(this);
					
		tMgr =(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		// Both settings count as on when they were never stored.
		vibrate=preferences.getBoolean("vbr",true);
		sound=preferences.getBoolean("snd",true);
		
		// The vibrator is fetched only when vibration is on, and getNextQuestion checks vibrate
		// before using it.
		if(vibrate)
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// LoadQues fills the option views and uses db, so those must be assigned above.
		LoadQues();
		
		dialog=new Dialog(this);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			    finish();
			}
	    });
		
		// The volume keys adjust the music stream while this screen is up.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
	}//---------------onCreate Ends ----------
	
	
	 
	public void ShowResult(String status)
	{
		resultIntent.putExtra("score", score);	
		resultIntent.putExtra("status", status);
		resultIntent.putExtra("level", 1);
		
			Log.d("score="+score+" status="+status+" ~~~~~~~~~","*");
		
		// The cursor is closed before Result starts; the finish below is what makes onclick_option
		// ignore any later taps.
		questionSet.close();
		startActivity(resultIntent);
		finish();
	}
	
	public void onclick_option(View v)
	{
		// A tap after the run has ended is ignored: the cursor is closed by then.
		if(isFinishing()) return;
		// Each option view carries its option number as tag text; a tag of "2" parses to 2 and is
		// compared with correctAnswer.
		int buttonSelected = Integer.parseInt(v.getTag().toString());
		
		if(buttonSelected ==correctAnswer)
		{
			++score;
			getNextQuestion();
		}
		else
		{
			ShowResult("Fail");
			// The crash sound starts after Result is launched; its player uses the application
			// context and is released when it finishes playing.
			PlaySound("Fail");
		}
	}
	
	private void getNextQuestion()
	{
		// Past the last row moveToNext is false: with ten rows, the tenth right answer brings
		// score to 10 and ends the run with "Comp".
		if(questionSet.moveToNext())
		{
			
			if(vibrate)mVibrator.vibrate(300);
			PlaySound("Next");		
			btn_option_A.setText(questionSet.getString(2));
			btn_option_B.setText(questionSet.getString(3));
			btn_option_C.setText(questionSet.getString(4));
			// Column 5 holds a drawable resource id; columns 2 to 4 hold the option texts.
			imageView.setImageResource(questionSet.getInt(5));			
			correctAnswer=Integer.parseInt(questionSet.getString(1));	
		}
		else
		{
			ShowResult("Comp");
		}
	}	
	
	/**
	 * Each call creates a new player, released by onCompletion when it has played. Unknown result
	 * strings play nothing.
	 */
	public void PlaySound(String result)
	{
		MediaPlayer mp;
		if(sound)
		{
			if("Comp".equals(result))
			{
				mp = MediaPlayer.create(getApplicationContext(), R.raw.music_guitar );
				mp.setOnCompletionListener(this);
				mp.start();
			}
			if("Fail".equals(result))
			{
				mp = MediaPlayer.create(getApplicationContext(), R.raw.music_crash );
				mp.setOnCompletionListener(this);
				mp.start ();
			}
			if("Next".equals(result))
			{
				mp = MediaPlayer.create(getApplicationContext(), R.raw.music_next );
				mp.setOnCompletionListener(this);
				mp.start();
			}
		}
		
	}//---------------- End of PlaySound ------------
	
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Frees the player that PlaySound created, once its clip has ended.
		mp.release();
	}
		
		public void LoadQues()
		{
			score=0;
			db.open();
			questionSet = db.getQuestionSet(10);
			// On an empty set a toast appears, the views keep their layout text and correctAnswer
			// keeps its default of 0.
			if (questionSet.moveToFirst())
			{
				btn_option_A.setText(questionSet.getString(2));
				btn_option_B.setText(questionSet.getString(3));
				btn_option_C.setText(questionSet.getString(4));
				imageView.setImageResource(questionSet.getInt(5));			
				correctAnswer=Integer.parseInt(questionSet.getString(1));
			}
			else
			{
				Toast.makeText(activity,"Error in fetching questions" , Toast.LENGTH_SHORT).show();
			}
			db.close();
		}
		
		
		/**
		 * Stars are half the score: 7 gives 3.5 and "Good Driver", 0 gives 0, 10 gives 5. Scores 0
		 * to 3 rate "Beginner Driver", 4 to 7 "Good Driver", and anything higher "Safe Driver".
		 */
		public void ratePlayer()
		{
			
			if(score>=0 && score<=3)
			{
				if(score==0)ratingBar.setRating(0);
				else ratingBar.setRating(score/2.0f);
				ratingText.setText("Beginner Driver");
			}
			else if(score>=4 && score<=7)
			{
				ratingBar.setRating(score/2.0f);
				ratingText.setText("Good Driver");
			}
			else
			{
				if(score==10)ratingBar.setRating(5);
				else ratingBar.setRating(score/2.0f);
				ratingText.setText("Safe Driver");
			}
		}
		
		public void onBackPressed()
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
 
			alert.setTitle("Exit"); 
			alert.setMessage("Are you sure you want to Exit?");
 
			alert.setPositiveButton
			("YES", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Finishes this activity and also the quiz held in activityImageQuiz, the
						// instance created last.
						finish();
						if(activityImageQuiz!=null)
						{
							activityImageQuiz.finish();
						}
					}
				});		
			
			alert.setNegativeButton("NO",new DialogInterface.OnClickListener()
			{
 
				public void onClick(DialogInterface dialog,int whichButton)
				{
					dialog.dismiss();
				}
				});	
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		}
		
		@Override
	    protected void onPause() {
	        // As on the other screens, the ad runs only between onResume and onPause.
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
	        questionSet.close();
	        super.onDestroy();
	    }
	 
}
