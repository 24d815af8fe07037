package com.velsarel.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would, with the app's server stand-in beside it: LaunchActivity first,
 * then each screen that the app opens, printing that screen and its texts, and handing a result
 * back to the screen below. It taps only the buttons named in the system property "tap"
 * (comma-separated texts, in turn); it ends when no new screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

	@Test
	public void run() throws Exception {
		AppServer server = AppServer.start(new File("stubs/appserver/apps.txt"), 8089);
		// With no property set, the list holds one empty text. A text is taken off only when a
		// view matches it, so an unmatched text waits for a later screen.
		Deque<String> taps = new ArrayDeque<String>(Arrays.asList(System.getProperty("tap", "").split(",")));
		Activity below = null;
		Intent shown = null;
		Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		while (screen != null) {
			System.out.println("== screen " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
			ArrayList<View> button = new ArrayList<View>();
			// Matching is case-insensitive containment, and the first view found is tapped.
			screen.getWindow().getDecorView().findViewsWithText(button, taps.peek(), View.FIND_VIEWS_WITH_TEXT);
			if (!button.isEmpty()) {
				System.out.println("== tap " + taps.poll());
				button.get(0).performClick();
				// Only the screen just below gets the result, with the intent that opened this
				// screen.
				if (screen.isFinishing() && below != null) {
					shadowOf(below).receiveResult(shown, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
				}
			}
			below = screen;
			screen = null;
			// Waits about 15 seconds (1500 rounds of 10 ms) for a screen. Implicit intents are
			// only printed, and the first explicit one ends the wait.
			for (int i = 0; i < 1500 && screen == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Intent next = shadowOf(below).getNextStartedActivity();
				if (next != null && next.getComponent() == null) {
					System.out.println("== opens " + next);
				} else if (next != null) {
					screen = open(next);
					shown = next;
				}
				Thread.sleep(10);
			}
		}
		server.stop();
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
