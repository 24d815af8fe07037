/*
 * Robolectric tests that drive the app's own dbManager, dbHelper and Internet helpers and pin what
 * they return: the defaults and first-row behaviour of the user table, blacklist and seen-message
 * marks, the table-filled check, a schema version change, HTTP requests against a local server,
 * and the connection and country checks. Each database test opens a dbManager on the Robolectric
 * application context and closes it when done.
 */
package com.velsarel.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.velsarel.common.Internet;
import com.velsarel.common.dbHelper;
import com.velsarel.common.dbManager;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void userRowCallsReadAndWriteTheFirstRowOnly() {
		dbManager db = new dbManager(context).open();
		// With no user row yet, skipped and sync read as 1, the name reads as null and updateUser
		// reports false.
		assertEquals(1, db.getSkipped());
		assertEquals(1, db.getSync());
		assertNull(db.getUserName());
		assertFalse(db.updateUser("a", "b"));

		db.insertUser("imei-1", 0);
		// Two rows go in, and the later asserts (getIMEI giving "imei-1") show that every getter
		// and setter here acts on the first row only.
		db.insertUser("imei-2", 0);
		assertEquals(0, db.getSkipped());
		assertEquals(0, db.getSync());
		assertTrue(db.updateUser("Lee", "01-02-2003"));
		assertTrue(db.setSkipped(1));
		assertTrue(db.setSync(1));
		assertEquals("Lee", db.getUserName());
		assertEquals("01-02-2003", db.getBday());
		assertEquals("imei-1", db.getIMEI());
		assertEquals(1, db.getSkipped());
		assertEquals(1, db.getSync());
		db.close();
	}

	@Test
	public void blacklistKeepsAppAndVersionEntriesApartAndForcedUpdatesIgnoreIt() {
		dbManager db = new dbManager(context).open();
		db.blackList(7, 3, 1);
		db.blackList(8, 1, 2);
		// A third argument of 1 marks only that exact version as a seen update, and a forced check
		// (true) still reports it unseen. A third argument of 2 marks the app as seen but not as a
		// seen update.
		assertTrue(db.isSeenUpdate(7, 3, false));
		assertFalse(db.isSeenUpdate(7, 3, true));
		assertFalse(db.isSeenUpdate(7, 4, false));
		assertFalse(db.isSeenApp(7));
		assertTrue(db.isSeenApp(8));
		assertFalse(db.isSeenUpdate(8, 1, false));

		assertFalse(db.isSeenMsg(5));
		db.markAsSeenMsg(5);
		assertTrue(db.isSeenMsg(5));
		assertFalse(db.isSeenMsg(6));
		db.close();
	}

	@Test
	public void aTableCountsAsFilledOnlyWithItsFirstRow() {
		dbManager db = new dbManager(context).open();
		// Both checks start false on empty tables and turn true once rows are inserted.
		assertFalse(db.isTableFilled("Theory_test"));
		assertFalse(db.isExistsTables());
		db.insertTables("q1", "a", "b", "c", "1", "Theory_test");
		db.insertTables("q2", "a", "b", "c", "2", "Theory_test");
		db.insertRTO_Quiz("1", "a", "b", "c", R.drawable.sign_2);
		assertTrue(db.isTableFilled("Theory_test"));
		assertTrue(db.isExistsTables());
		db.close();

		SQLiteDatabase raw = new dbHelper(context).getWritableDatabase();
		// Removing only the row with ques_id 1 while q2 stays makes isTableFilled false, so the
		// check looks for that first row rather than any row.
		raw.delete("Theory_test", "ques_id=1", null);
		raw.close();
		db.open();
		assertFalse(db.isTableFilled("Theory_test"));
		db.close();
	}

	@Test
	public void versionUpgradeRebuildsQuizTablesAndKeepsUserTables() throws Exception {
		dbManager db = new dbManager(context).open();
		db.insertUser("imei", 0);
		db.insertScores("Traffic Signs", 4);
		db.markAsSeenMsg(9);
		db.insertRTO_Quiz("1", "a", "b", "c", R.drawable.sign_2);
		db.close();
		SQLiteDatabase raw = new dbHelper(context).getWritableDatabase();
		// Storing version 11 makes the next open go through the helper's upgrade path. The asserts
		// after it show the quiz rows gone, while the user, seen-message and score rows survive.
		raw.setVersion(11);
		raw.close();

		// isDBupdated is static, since it is written with a null target. It is reset in finally so
		// that whatever this test's upgrade leaves in it does not carry into other tests run in
		// the same JVM.
		Field upgraded = dbHelper.class.getDeclaredField("isDBupdated");
		upgraded.setAccessible(true);
		try {
			db.open();
			assertFalse(db.isExistsTables());
			assertEquals("imei", db.getIMEI());
			assertTrue(db.isSeenMsg(9));
			Cursor scores = db.getHighScores();
			assertTrue(scores.moveToFirst());
			// Column index 2 of the high-score cursor holds the stored score.
			assertEquals(4, scores.getInt(2));
			scores.close();
			db.close();
		} finally {
			upgraded.setBoolean(null, false);
		}
	}

	@Test
	public void requestsPostFormsGetPagesAndGiveFWhenNothingAnswers() throws Exception {
		// Port 0 lets the system choose a free port. The handler echoes the request method, a
		// newline and the body, so each reply shows exactly what the helper sent.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", e -> {
			byte[] body = (e.getRequestMethod() + "\n" + new String(e.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
			e.sendResponseHeaders(200, body.length);
			e.getResponseBody().write(body);
			e.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			// The reply shows a POST whose form is URL-encoded, with the space in "x y" sent as
			// "+".
			assertEquals("POSTa=1&b=x+y", Internet.serverRequest(url,
					Arrays.<NameValuePair>asList(new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "x y"))));
			assertEquals("GET", Internet.justRequest(url));
		} finally {
			server.stop(0);
		}
		// Once the server has stopped nothing answers on that port, and both helpers return "F"
		// instead of throwing.
		assertEquals("F", Internet.serverRequest(url, Arrays.<NameValuePair>asList()));
		assertEquals("F", Internet.justRequest(url));
	}

	@Test
	public void connectionAndCountryChecks() {
		Activity activity = open(Terms.class);
		assertTrue(Internet.isOn(activity));
		// Clearing the active network in the shadow connectivity manager is enough to turn isOn
		// false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Internet.isOn(activity));

		HomeScreen.interstitialID = "ad-unit";
		// HomeScreen.interstitialID is static shared state. With country "temp" serverCountry
		// leaves it unchanged, while any other value tested here replaces it with the stored
		// country.
		Internet.setCountry("temp");
		Internet.serverCountry();
		assertEquals("ad-unit", HomeScreen.interstitialID);
		Internet.setCountry("ad-unit-1");
		Internet.serverCountry();
		assertEquals("ad-unit-1", HomeScreen.interstitialID);
	}
}
