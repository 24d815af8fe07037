/*
 * Drives LaunchActivity under Robolectric and checks what a first run leaves behind: the next
 * screen it starts, the seeded high-score and question tables, the splash frames and music, and
 * how it behaves when the network is off or the terms are declined.
 */
package com.velsarel.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;

import com.velsarel.common.dbManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTest {

	@Test
	public void firstRunSeedsDatabaseAndOpensTerms() throws Exception {
		LaunchActivity launch = open(LaunchActivity.class);

		assertEquals(Terms.class.getName(), next(launch).getComponent().getClassName());
		dbManager db = new dbManager(launch).open();
		Cursor scores = db.getHighScores();
		// Nine high-score rows are expected, each with a zero in column 2.
		assertEquals(9, scores.getCount());
		while (scores.moveToNext()) {
			assertEquals(0, scores.getInt(2));
		}
		scores.close();
		// Question set 50 is expected to hold ten rows once the first launch has run.
		Cursor signs = db.getQuestionSet(50);
		assertEquals(10, signs.getCount());
		signs.close();
		db.close();
	}

	@Test
	public void wifiOffAtRegistrationDoesNotStartTheLaunchAgain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Mobile data is marked disconnected, and a sticky Wi-Fi-disabled broadcast is sent before
		// launch, so a receiver that the launcher registers later still gets that state.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		LaunchActivity launch = firstLaunch();
		// The one-second wait lets any delayed start show up before the test checks that none did;
		// the seeded questions must still be there.
		Thread.sleep(1000);
		assertNull(shadowOf(launch).getNextStartedActivity());
		dbManager db = new dbManager(launch).open();
		Cursor signs = db.getQuestionSet(50);
		assertEquals(10, signs.getCount());
		signs.close();
		db.close();
	}

	@Test
	public void splashAnimatesTheSignsWithMusicAndRetryStartsAgain() throws Exception {
		LaunchActivity launch = firstLaunch();
		ImageView splash = (ImageView) launch.findViewById(R.id.popcorn);
		assertTrue(LaunchActivity.mp.isPlaying());
		// The first frame is sign_78; after 500 ms of main-looper time the view is expected to
		// show sign_95.
		assertEquals(R.drawable.sign_78, shadowOf(splash.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(R.drawable.sign_95, shadowOf(splash.getDrawable()).getCreatedFromResId());

		// Retry is expected to start Terms again.
		launch.findViewById(R.id.btn_retry).performClick();
		assertEquals(Terms.class.getName(), next(launch).getComponent().getClassName());
	}

	@Test
	public void declinedTermsCloseTheApp() throws Exception {
		// answerTerms clicks decline and hands the cancelled result back to the launcher, which
		// must then be finishing.
		assertTrue(answerTerms(R.id.btn_decline).isFinishing());
	}
}
