package com.velsarel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.dbManager;

/**
 * Shows how a quiz ended and its score, and keeps the score as the quiz's high score when it is
 * higher. "level" is the quiz id.
 */
public class Result extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		// Replaces the process-wide handler each time this screen is created.
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());

		Bundle b = getIntent().getExtras();
		// A missing score reads as 0. Any status but "Comp", null included, gets the failure text.
		int score = b.getInt("score");
		((TextView) findViewById(R.id.label_status)).setText(
				"Comp".equals(b.getString("status")) ? "Quiz complete!" : "Wrong answer, quiz over.");
		((TextView) findViewById(R.id.label_score)).setText("Score: " + score);

		dbManager db = new dbManager(this);
		db.open();
		// The score is stored only when it is higher, so a lower score later leaves the stored
		// one.
		db.updateIfHiScore(b.getInt("level"), score);
		db.close();
	}
}
