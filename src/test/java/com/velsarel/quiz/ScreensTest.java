/*
 * Checks the option, help, no-network and web screens, steering connectivity through Wi-Fi
 * broadcasts and the shadow connectivity manager. The wifi helper sends a plain broadcast and then
 * idles the main looper, so every registered receiver has run before the next assertion.
 * connectivity() returns the manager whose network info the tests replace.
 */
package com.velsarel.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velsarel.common.dbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

	/**
	 * A plain broadcast reaches only receivers already registered, unlike the sticky one in
	 * LaunchActivityTest.
	 */
	private static void wifi(int state) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void optionsPersistTogglesAndOpenTheirScreens() throws Exception {
		// Each toggle click flips a default shared preference: after one click, "snd" and "vbr"
		// read false even with true as the default, and after a second click, "snd" reads true
		// even with false as the default, so both reads prove a value was written.
		OptionActivity options = open(OptionActivity.class);
		options.findViewById(R.id.toggle_btn_sound).performClick();
		options.findViewById(R.id.toggle_btn_vibration).performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(options).getBoolean("snd", true));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(options).getBoolean("vbr", true));
		options.findViewById(R.id.toggle_btn_sound).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(options).getBoolean("snd", false));

		// Help opens DisplayHelp, while More and Page each start an intent whose data string must
		// match exactly.
		options.findViewById(R.id.btn_help).performClick();
		assertEquals(DisplayHelp.class.getName(), next(options).getComponent().getClassName());
		options.findViewById(R.id.btn_more).performClick();
		assertEquals("market://search?q=Example%20Developer", next(options).getDataString());
		options.findViewById(R.id.btn_page).performClick();
		assertEquals("http://social.example/pages/example-quiz-page", next(options).getDataString());
	}

	@Test
	public void helpUpdateSavesTheNameAndBirthDateTypedInUserInfo() throws Exception {
		// firstLaunch seeds the database before help writes the user's details into it.
		LaunchActivity launch = firstLaunch();
		DisplayHelp help = open(DisplayHelp.class);
		help.findViewById(R.id.btn_idh_update).performClick();
		Intent ask = next(help);
		UserInfo info = open(ask);
		((EditText) info.findViewById(R.id.edit_name)).setText("Mira");
		((EditText) info.findViewById(R.id.edit_bdate)).setText("12-12-1999");
		// Save finishes UserInfo with RESULT_OK; the test passes that result intent back to help
		// by hand, as the host would, and help is expected to store both fields.
		info.findViewById(R.id.btn_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		shadowOf(help).receiveResult(ask, Activity.RESULT_OK, shadowOf(info).getResultIntent());

		dbManager db = new dbManager(launch).open();
		assertEquals("Mira", db.getUserName());
		assertEquals("12-12-1999", db.getBday());
		db.close();
		help.findViewById(R.id.btn_idh_done).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void noConnectionOpensNoNetWhichClosesWhenAConnectionComes() throws Exception {
		// With no active network, the theory button is expected to open NoNet instead of a quiz.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		QuizList list = open(QuizList.class);
		list.findViewById(R.id.btn_theory).performClick();
		Intent noNet = next(list);
		assertEquals(NoNet.class.getName(), noNet.getComponent().getClassName());

		NoNet wifiBack = open(noNet);
		assertTrue(((TextView) wifiBack.findViewById(R.id.label_netmsg)).getText().toString().startsWith("No internet"));
		// A Wi-Fi-enabled broadcast is expected to close NoNet with RESULT_OK.
		wifi(WifiManager.WIFI_STATE_ENABLED);
		assertEquals(Activity.RESULT_OK, shadowOf(wifiBack).getResultCode());
		assertTrue(wifiBack.isFinishing());

		// Each NoNet comes from the same intent: this one is released by the telephony listener
		// reporting a data connection, and the next one by the exit button with RESULT_CANCELED.
		NoNet dataBack = open(noNet);
		dataBack.callStateListener.onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED);
		assertEquals(Activity.RESULT_OK, shadowOf(dataBack).getResultCode());

		NoNet cancelled = open(noNet);
		cancelled.findViewById(R.id.btn_exit).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void webPageShowsTheErrorPageReloadsAfterAnOutageAndGoesBackFirst() throws Exception {
		WebActivity web = open(WebActivity.class);
		WebView view = (WebView) web.findViewById(R.id.webView1);
		ShadowWebView shadow = shadowOf(view);
		// The page loads web.URL as soon as the activity is set up.
		assertEquals(web.URL, shadow.getLastLoadedUrl());

		// An error reported for that url is expected to switch to the bundled error page, and
		// opening the asset proves the page exists.
		shadow.getWebViewClient().onReceivedError(view, -2, "offline", web.URL);
		assertEquals("file:///android_asset/html-en/neterror.html", shadow.getLastLoadedUrl());
		web.getAssets().open("html-en/neterror.html").close();

		// Enabling Wi-Fi right after the error leaves the error page up; only once mobile data is
		// marked disconnected and Wi-Fi goes off and then on again does web.URL load anew.
		wifi(WifiManager.WIFI_STATE_ENABLED);
		assertEquals("file:///android_asset/html-en/neterror.html", shadow.getLastLoadedUrl());
		shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		wifi(WifiManager.WIFI_STATE_DISABLED);
		wifi(WifiManager.WIFI_STATE_ENABLED);
		assertEquals(web.URL, shadow.getLastLoadedUrl());

		// Back steps through the web history while there is any, keeping the activity open; with
		// no history left, back finishes it.
		shadow.setCanGoBack(true);
		web.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(web.isFinishing());
		shadow.setCanGoBack(false);
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void webPageTakesWifiNewsWithoutAMobileRadioAndLetsGoOfItsReceiverOnRotation() throws Exception {
		// With no mobile network info at all, a Wi-Fi broadcast must still be handled without
		// trouble; after recreate, exactly one receiver for the Wi-Fi action may remain, so the
		// old instance must have unregistered its own.
		ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class).setup();
		shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		wifi(WifiManager.WIFI_STATE_DISABLED);
		web.recreate();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)).size());
	}
}
