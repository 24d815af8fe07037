package com.velsarel.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: LaunchActivity first, then each screen that the app opens,
 * printing that screen and its texts. It clicks nothing; it ends when no new screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

	@Test
	public void run() throws Exception {
		Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		while (screen != null) {
			System.out.println("== screen " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
			Activity from = screen;
			screen = null;
			for (int i = 0; i < 1500 && screen == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Intent next = shadowOf(from).getNextStartedActivity();
				if (next != null && next.getComponent() == null) {
					System.out.println("== opens " + next);
				} else if (next != null) {
					screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
				}
				Thread.sleep(10);
			}
		}
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("   " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
