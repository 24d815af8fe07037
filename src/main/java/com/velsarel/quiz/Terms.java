package com.velsarel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velsarel.common.CustomizedExceptionHandler;

/**
 * The terms of use, shown for a result on the first launch.
 */
public class Terms extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
	}

	public void accept(View v) {
		// Only RESULT_OK lets the launcher go on. A decline closes it (see LaunchActivityTest).
		setResult(RESULT_OK);
		finish();
	}

	public void decline(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
