/*
 * Collects a name and a birth date typed into two fields and hands both back to the calling screen
 * as result extras when save is pressed.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velsarel.common.CustomizedExceptionHandler;

/**
 * Asks for the user's name and birth date and returns them as "name" and "bdate".
 */
public class UserInfo extends Activity {

	EditText name, bdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		name = (EditText) findViewById(R.id.edit_name);
		bdate = (EditText) findViewById(R.id.edit_bdate);
	}

	/**
	 * The texts go back exactly as typed, even when empty, and each save ends the screen with
	 * RESULT_OK.
	 */
	public void save(View v) {
		Intent data = new Intent();
		data.putExtra("name", name.getText().toString());
		data.putExtra("bdate", bdate.getText().toString());
		setResult(RESULT_OK, data);
		finish();
	}
}
