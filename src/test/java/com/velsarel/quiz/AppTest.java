package com.velsarel.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part that every test shares: the app's sounds are known to the media player, and
 * work that the app hands to other threads is waited for.
 */
public abstract class AppTest {

	@Before
	public void registerSounds() {
		// The shadow player cannot prepare a source it has no info for. Each sound gets a 100 ms
		// length and no preparation delay.
		for (int id : new int[] { R.raw.music_starter, R.raw.music_guitar, R.raw.music_crash, R.raw.music_next }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.velsarel.quiz/" + id),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static <T> T await(Callable<T> condition) throws Exception {
		// 1000 rounds of 10 ms sleep. Any value but null or false ends the wait, so both flags and
		// results such as an intent work.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	static Intent next(Activity a) throws Exception {
		// Takes the intent off the queue, so a second call waits for the next one.
		return await(() -> shadowOf(a).getNextStartedActivity());
	}

	/** Starts the activity that the intent names, as the host does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name a component, and the caller's type must match that class.
		return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * The first launch through Terms, answered with that button; the launcher then starts its
	 * screens, the newest on top.
	 */
	static LaunchActivity answerTerms(int button) throws Exception {
		LaunchActivity launch = open(LaunchActivity.class);
		Intent terms = next(launch);
		Terms screen = open(terms);
		screen.findViewById(button).performClick();
		// Delivered by hand with no data, as the host would on finish.
		shadowOf(launch).receiveResult(terms, shadowOf(screen).getResultCode(), null);
		return launch;
	}

	/** The first launch, up to the Terms screen: it seeds the database. */
	static LaunchActivity firstLaunch() throws Exception {
		LaunchActivity launch = open(LaunchActivity.class);
		next(launch);
		return launch;
	}
}
