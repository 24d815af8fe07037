/*
 * Runs the launcher, its dialogs and the home screen against the local app server on port 8089,
 * which is fed either the stub apps file or a temp file of given lines, and checks what the app
 * takes from the replies. Before each test the country id is reset to "temp", and afterwards any
 * server is stopped. With no server running, the launch ends at HomeScreen. The last test catches
 * an uncaught exception at a local HTTP endpoint on port 80.
 */
package com.velsarel.quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.velsarel.common.Internet;
import com.velsarel.common.NewAppAdapter;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTest extends AppTest {

	private AppServer server;

	/**
	 * The country id in Internet is static and outlives a test, so it is reset here to show
	 * whether a test's reply set it.
	 */
	@Before
	public void noCountryYet() {
		Internet.setCountry("temp");
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Null serves the stub file; any other text is written as UTF-8 to a temp file, and that file
	 * is served instead.
	 */
	private void serve(String data) throws Exception {
		File file = new File("stubs/appserver/apps.txt");
		if (data != null) {
			file = File.createTempFile("apps", ".txt");
			Files.write(file.toPath(), data.getBytes("UTF-8"));
		}
		server = AppServer.start(file, 8089);
	}

	private static String opened(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void acceptedLaunchHandsOffToAppdialogWithTheServersApps() throws Exception {
		serve(null);
		// After terms are accepted, the launcher is expected to start MsgDialog and then
		// Appdialog, finishing itself. Appdialog gets parallel arrays from the server, where index
		// 1 pairs the second name with its version, market link and image, along with the country
		// id from the reply.
		LaunchActivity launch = answerTerms(R.id.btn_accept);
		assertEquals(MsgDialog.class.getName(), opened(next(launch)));
		Intent apps = next(launch);
		assertEquals(Appdialog.class.getName(), opened(apps));
		assertArrayEquals(new String[] { "Road Sign Trainer", "Parking Challenge" }, apps.getStringArrayExtra("names"));
		assertArrayEquals(new int[] { 2, 3 }, apps.getIntArrayExtra("ids"));
		assertArrayEquals(new int[] { 3, 2 }, apps.getIntArrayExtra("vc"));
		assertEquals("market://details?id=com.velsarel.parking", apps.getStringArrayExtra("market")[1]);
		assertTrue(apps.getStringArrayExtra("img")[0].endsWith("/img/app2.png"));
		assertEquals("ca-app-pub-0000000000000000/1111111111", Internet.Countryid);
		assertTrue(launch.isFinishing());
	}

	@Test
	public void noServerLeadsHome() throws Exception {
		// Nothing listens on 8089 here, so the launch is expected to fall through to HomeScreen.
		assertEquals(HomeScreen.class.getName(), opened(next(answerTerms(R.id.btn_accept))));
	}

	@Test
	public void entriesWithoutNameLinkOrNumericIdAreLeftOutAndOnlyCountryOneIsTaken() throws Exception {
		// Fields are separated by "|": the first app line leaves the name empty, the second the
		// link and the third the id. None is kept, so the launch goes home, and the country id
		// stays "temp", so the alink line is not taken.
		serve("app=5|1||market://details?id=a|a.png\napp=6|1|No Link||b.png\napp=|1|No Id|market://details?id=c|c.png\n"
				+ "alink=2|ca-app-pub-2\n");
		assertEquals(HomeScreen.class.getName(), opened(next(answerTerms(R.id.btn_accept))));
		assertEquals("temp", Internet.Countryid);
	}

	@Test
	public void messageShowsOnTopOnceAndIsThenSeen() throws Exception {
		serve(null);
		LaunchActivity launch = answerTerms(R.id.btn_accept);
		// The dialog is opened before next(launch) takes the Appdialog start; its label shows the
		// message from the server's reply.
		MsgDialog dialog = open(next(launch));
		next(launch);
		assertEquals("Welcome! New questions are added every month.",
				((TextView) dialog.findViewById(R.id.label_netmsg)).getText().toString());
		dialog.findViewById(R.id.btn_exit).performClick();
		assertTrue(dialog.isFinishing());

		// A second launch goes straight to Appdialog and then finishes with nothing more started,
		// so the message shows only once.
		LaunchActivity again = open(LaunchActivity.class);
		assertEquals(Appdialog.class.getName(), opened(next(again)));
		await(() -> again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void appdialogShowsStubThenImageAndOpensTheTappedLink() throws Exception {
		serve(null);
		LaunchActivity launch = answerTerms(R.id.btn_accept);
		next(launch);
		// The first next takes the MsgDialog start, and the second opens Appdialog.
		Appdialog dialog = open(next(launch));
		ListView list = (ListView) dialog.findViewById(R.id.list_simple_one);
		// a new adapter, as Appdialog builds it, whose loader has fetched nothing yet
		View row = new NewAppAdapter(dialog, dialog.app_names, dialog.image_urls, R.drawable.stub).getView(1, null, list);
		assertEquals("Parking Challenge", ((TextView) row.findViewById(R.id.label_title)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.app_item_image);
		// The row shows the stub at once; await then waits for the download thread's bitmap to
		// replace it.
		assertEquals(R.drawable.stub, shadowOf(image.getDrawable()).getCreatedFromResId());
		await(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.stub);

		// Tapping row 1 is expected to start a view intent for that app's market link and finish
		// the dialog; the exit button then leads to HomeScreen.
		list.performItemClick(row, 1, 1);
		Intent market = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.velsarel.parking", market.getDataString());
		assertTrue(dialog.isFinishing());
		dialog.findViewById(R.id.btn_app_exit).performClick();
		assertEquals(HomeScreen.class.getName(), opened(next(dialog)));
	}

	@Test
	public void homeScreenShowsTheDaysDataAndLeadsToItsScreens() throws Exception {
		// The reply carries a user line with a name and birth date, and a link line with a button
		// text and a market link.
		serve("user=Dana|01-01-1990\nlink=Parking Challenge|market://details?id=com.velsarel.parking\n");
		// A country id set before HomeScreen opens is expected to become its interstitial id.
		Internet.setCountry("ca-app-pub-3");
		HomeScreen home = open(HomeScreen.class);
		assertEquals("ca-app-pub-3", HomeScreen.interstitialID);
		TextView quizer = (TextView) home.findViewById(R.id.label_uday);
		// The quizer label turns visible only after the day's reply arrives, so the test waits for
		// it; the birthday label stays gone.
		await(() -> quizer.getVisibility() == View.VISIBLE);
		assertEquals("Quizer of the day: Dana", quizer.getText().toString());
		assertEquals(View.GONE, home.findViewById(R.id.label_bdays).getVisibility());
		assertEquals("Parking Challenge", ((TextView) home.findViewById(R.id.btn_startAppAd)).getText().toString());

		home.findViewById(R.id.btn_startAppAd).performClick();
		assertEquals("market://details?id=com.velsarel.parking", next(home).getDataString());
		// The buttons and screens are matched by index: each click must start the screen at the
		// same index.
		int[] buttons = { R.id.start, R.id.btn_options, R.id.btn_high_score };
		Class<?>[] screens = { QuizList.class, OptionActivity.class, HighScore.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), opened(next(home)));
		}
		home.findViewById(R.id.btn_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
		home.findViewById(R.id.btnExit).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void dayReplyWithALinkButNoQuizerStillNamesTheButton() throws Exception {
		// With only a link line, the button text must still be set while the quizer label stays
		// gone.
		serve("link=Parking Challenge|market://details?id=com.velsarel.parking\n");
		HomeScreen home = open(HomeScreen.class);
		TextView link = (TextView) home.findViewById(R.id.btn_startAppAd);
		await(() -> link.getText().toString().equals("Parking Challenge"));
		assertEquals(View.GONE, home.findViewById(R.id.label_uday).getVisibility());
	}

	@Test
	public void uncaughtExceptionIsPostedToTheCrashEndpoint() throws Exception {
		BlockingQueue<String> posted = new LinkedBlockingQueue<String>();
		BlockingQueue<Throwable> passedOn = new LinkedBlockingQueue<Throwable>();
		// The current default handler is saved and put back in finally, since this test replaces
		// it and each opened screen installs its crash handler as the new default.
		Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		HttpServer crashes = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// The endpoint records each posted body as UTF-8 text and answers 200 with no body, where
		// a length of -1 means none.
		crashes.createContext("/apps_versions_info/quiz_verhandler.ashx", e -> {
			posted.add(new String(e.getRequestBody().readAllBytes(), "UTF-8"));
			e.sendResponseHeaders(200, -1);
			e.close();
		});
		crashes.start();
		try {
			open(Terms.class);
			open(HighScore.class);
			Thread thread = new Thread(() -> {
				throw new IllegalStateException("quiz crashed");
			});
			thread.start();
			thread.join();
			// Two screens installed the crash handler, yet exactly one post is expected; it is
			// checked right after join, so the post must be done before the dying thread's handler
			// returns, and the exception must still reach the recording handler set earlier.
			assertEquals(1, posted.size());
			assertEquals("quiz crashed", passedOn.poll(20, TimeUnit.SECONDS).getMessage());
			// The body is form-encoded; once decoded, it must carry the stack trace and the app's
			// name and version code, and end with code=crash.
			String form = URLDecoder.decode(posted.poll(20, TimeUnit.SECONDS), "UTF-8");
			assertTrue(form.contains("stack_trace=java.lang.IllegalStateException: quiz crashed"));
			assertTrue(form.contains("app_detail=Road Traffic Quiz \n Manifest versionCode 6"));
			assertTrue(form.endsWith("code=crash"));
		} finally {
			// The endpoint is stopped and the saved default handler restored, even when an
			// assertion fails, so later tests run without either.
			crashes.stop(0);
			Thread.setDefaultUncaughtExceptionHandler(platform);
		}
	}
}
