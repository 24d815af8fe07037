/*
 * Runs the app's startup sequence on the main thread, with worker threads for the slow parts.
 * onCreate calls proceed(), which starts the frame animation and, if the tables are missing, fills
 * the database on a worker thread before calling checkUser(). checkUser() either opens the terms
 * screen or calls launchRequest(); onActivityResult resumes the same path after the terms are
 * accepted. launchRequest() posts the response to launchH, which parses it with msgForMe() and
 * listApps() and picks the next screen. Fields such as launchResp, docLauncher and the parsed app
 * arrays carry data between these steps, and the status label's tag ("Y"/"N") decides whether the
 * network listeners may restart the sequence.
 */
package com.velsarel.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarel.common.AnimationsContainer;
import com.velsarel.common.CSVReader;
import com.velsarel.common.CustomizedExceptionHandler;
import com.velsarel.common.Internet;
import com.velsarel.common.XMLParser;
import com.velsarel.common.dbManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Splash screen that seeds the local database on first run, sends one launch request and then
 * hands off to HomeScreen or Appdialog. Every path out of launchH calls finish(), so this activity is
 * never kept on the back stack.
 */
public class LaunchActivity extends Activity implements MediaPlayer.OnCompletionListener {

	/**
	 * Static, so one player outlives this activity. startMusic releases an earlier player,
	 * onBackPressed releases and nulls it, and launchH only detaches the completion listener, so
	 * the music keeps playing into the next screen.
	 */
	static MediaPlayer mp;
	Resources r;
	/**
	 * REQ_CODE_TERMS links the startActivityForResult call in checkUser to the check in
	 * onActivityResult.
	 */
	int REQ_CODE_USERINFO = 1, REQ_CODE_UPDATER = 2, REQ_CODE_NEWAPP = 3,
			REQ_CODE_MSG = 4, RES_CODE_FORCE = 169, REQ_CODE_TERMS = 5;
	Intent userInfo, appStarter, updater, newAppIntent, msgIntent, termsIntent;
	String user_name, bdate;
	int skipValue, newAppVcode;
	String newAppVname;
	String msg_for_me;
	int msg_id;
	/**
	 * Public and static, so other classes can read it. Each launchH path that gets past the "F"
	 * check sets it to true just before finish(); the "F" path leaves it unchanged.
	 */
	public static boolean this_finish = false;
	boolean onPause_active = false;
	String deviceInfo;
	Activity activity;
	boolean sound, is_forced_update;
	int city_id;
	String city_name, image_url;
	ConnectivityManager conMan;
	int syncValue;
	TextView msgLabel;
	ImageView popcorn;
	dbManager db;
	/**
	 * Rows parsed from the bundled quiz CSV; loadDB fills it.
	 */
	List<String[]> list;
	String user_country, imei_no;
	/**
	 * Read from resources in onCreate and sent as app_id and vcode with every launch request.
	 */
	int SELF_APP_ID, SELF_APP_VCODE;
	Intent appdialog;
	SharedPreferences preferences;
	TelephonyManager tMgr;
	String URL_LAUNCH, URL_SAVE_USER;
	XMLParser parserLauncher, parserUser;
	Document docLauncher, docUser;
	/**
	 * Written by the request thread in launchRequest and read by launchH after the message
	 * arrives.
	 */
	String launchResp, userResp;
	/**
	 * Parallel lists filled by listApps; index i in every list describes the same app entry.
	 */
	ArrayList<Integer> al_app_ids, al_vcodes;
	ArrayList<String> al_app_names, al_market_links, al_image_urls;
	int[] vcodes, app_ids;
	String[] app_names, market_links, image_urls;

	ProgressDialog waitScreen;
	/**
	 * Built with the no-argument constructor during field initialisation, on the main thread, so
	 * handleMessage runs there and can start activities. The message's what value is ignored; the
	 * result is read from launchResp.
	 */
	private Handler launchH = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// "F" is treated as a failed request. The response is not parsed and the flow goes
			// straight to HomeScreen. A null launchResp would throw here.
			if (launchResp.equals("F")) {
				clearAnim();
				startActivity(newAppIntent);
				finish();
			} else {
				Log.e("In launchH", "*******");
				parserLauncher = new XMLParser();
				// A null document skips both msgForMe and listApps, so no message dialog is opened
				// on that path.
				docLauncher = parserLauncher.getDomElement(launchResp);

				if (docLauncher != null) {
					Log.e("check msgForMe", "*******");
					// msgForMe runs first because it sets msg_id, which showMsg sends along with
					// the text.
					msg_for_me = msgForMe();
					if (listApps()) {

						Log.e("NEw Apps selected", "*******");
						// The five arrays come from listApps and have the same length, one slot
						// per kept app entry.
						appdialog.putExtra("ids", app_ids);
						appdialog.putExtra("vc", vcodes);
						appdialog.putExtra("names", app_names);
						appdialog.putExtra("market", market_links);
						appdialog.putExtra("img", image_urls);
						clearAnim();
						if (mp != null) {
							mp.setOnCompletionListener(null);
						}
						Log.e("call appdialog ", "*************");
						startActivity(appdialog);
						// Started after appdialog so the message screen opens on top of it.
						showMsg();
						this_finish = true;
						finish();
					} else {
						clearAnim();
						if (mp != null) {
							mp.setOnCompletionListener(null);
						}
						startActivity(newAppIntent);
						showMsg();
						Log.d("**********finish LaunchActivitry******",
								"****Start HomeScreen Activity");
						this_finish = true;
						finish();
					}
				} else {
					clearAnim();
					if (mp != null) {
						mp.setOnCompletionListener(null);
					}
					startActivity(newAppIntent);
					Log.d("**********finish LaunchActivitry******",
							"****Start HomeScreen Activity");
					this_finish = true;
					finish();
				}
			}
		}
	};
	/**
	 * Opens the message that msgForMe() found above the screen just started.
	 */
	private void showMsg() {
		if (msg_for_me != null) {
			msgIntent.putExtra("msg", msg_for_me);
			msgIntent.putExtra("msg_id", msg_id);
			startActivity(msgIntent);
		}
	}

	/**
	 * nameValuePairs2 is rebuilt by each launchRequest and read by its worker thread.
	 */
	ArrayList<NameValuePair> nameValuePairs2;
	ArrayList<NameValuePair> nameValuePairs1;
	PhoneStateListener callStateListener;
	/**
	 * Restarts proceed() while the label tag is "N", when Wi-Fi is disabled and mobile data is not
	 * connected, or when Wi-Fi comes up. onCreate and Start() set the tag to "Y" before they call
	 * proceed(), so the Wi-Fi state that registering delivers does not start the launch twice.
	 * Any exception, such as a null network info or tag, is swallowed.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@SuppressWarnings("deprecation")
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				boolean isSimNetOn = conMan.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).isConnected();
				int extraWifiState = intent.getIntExtra(
						WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

				switch (extraWifiState) {
				case WifiManager.WIFI_STATE_DISABLED:
					if (!isSimNetOn && msgLabel.getTag().equals("N")) {
						msgLabel.setText("Loading...");
						msgLabel.setTag("Y");
						proceed();
					}
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					if (msgLabel.getTag().equals("N")) {
						if (!isSimNetOn) {
							msgLabel.setText("Loading...");
							msgLabel.setTag("Y");
							proceed();
						}
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}

		}
	};
	/**
	 * Serves both as the splash animation frames and as the image for quiz row i in loadDB. It has
	 * 50 entries, so a CSV with more than 50 rows would index past its end.
	 */
	int[] images_array = { R.drawable.sign_78, R.drawable.sign_95,
			R.drawable.sign_6, R.drawable.sign_36, R.drawable.sign_76,
			R.drawable.sign_59, R.drawable.sign_93, R.drawable.sign_40,
			R.drawable.sign_16, R.drawable.sign_64, R.drawable.sign_41,
			R.drawable.sign_32, R.drawable.sign_58, R.drawable.sign_26,
			R.drawable.sign_85, R.drawable.sign_37, R.drawable.sign_86,
			R.drawable.sign_94, R.drawable.sign_52, R.drawable.sign_46,
			R.drawable.sign_62, R.drawable.sign_82, R.drawable.sign_28,
			R.drawable.sign_70, R.drawable.sign_63, R.drawable.sign_19,
			R.drawable.sign_8, R.drawable.sign_89, R.drawable.sign_77,
			R.drawable.sign_29, R.drawable.sign_30, R.drawable.sign_81,
			R.drawable.sign_90, R.drawable.sign_69, R.drawable.sign_24,
			R.drawable.sign_11, R.drawable.sign_67, R.drawable.sign_57,
			R.drawable.sign_2, R.drawable.sign_80, R.drawable.sign_5,
			R.drawable.sign_75, R.drawable.sign_97, R.drawable.sign_23,
			R.drawable.sign_10, R.drawable.sign_79, R.drawable.sign_38,
			R.drawable.sign_53, R.drawable.sign_98, R.drawable.sign_91 };
	/**
	 * loadDB inserts a score row of 0 for each of these nine names.
	 */
	String quiz_names_array[] = { "Traffic Signs", "Driving Attitude",
			"Motorway Rules", "Alertness", "Passenger", "Pressure",
			"Environment", "Safety", "Theory" };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.processing);
		// Replaces the process-wide handler for uncaught exceptions on every thread, not just this
		// activity's.
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		Log.d("In vegetable", "********");
		activity = this;
		msgLabel = (TextView) findViewById(R.id.statustag);
		popcorn = (ImageView) findViewById(R.id.popcorn);
		btn_retry = (Button) findViewById(R.id.btn_retry);
		
		btn_retry.setVisibility(View.GONE);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound is on unless "snd" has been stored as false.
		sound = preferences.getBoolean("snd", true);

		// interstitial flag
		SharedPreferences.Editor editor = preferences.edit();
		preferences.getBoolean("interadd", true);

		// The interstitial flag is reset to true on every launch, whatever value was stored
		// before.
		editor.putBoolean("interadd", true);
		editor.commit();

		// create intents
		userInfo = new Intent(this, UserInfo.class);
		appStarter = new Intent(this, HomeScreen.class);
		newAppIntent = new Intent(this, HomeScreen.class);
		msgIntent = new Intent(this, MsgDialog.class);
		termsIntent = new Intent(this, Terms.class);
		appdialog = new Intent(this, Appdialog.class);

		// get resources
		r = this.getResources();
		Log.d("after getResources", "********");
		URL_LAUNCH = r.getString(R.string.url_launch);
		URL_SAVE_USER = r.getString(R.string.url_user_day);
		SELF_APP_ID = r.getInteger(R.integer.self_app_id);
		SELF_APP_VCODE = r.getInteger(R.integer.self_vcode);

		Log.d("before TelephonyManager", "********");
		tMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// The device id is the user key: loadDB stores it with insertUser and launchRequest sends
		// it as IMEI.
		imei_no = tMgr.getDeviceId();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Country code falls back from the network ISO to the SIM ISO, then to "N.A." when both
		// are blank or a call throws.
		user_country = "N.A.";
		try {
			String c = tMgr.getNetworkCountryIso();
			if (c.trim().length() > 0) {
				user_country = c;
			} else {
				c = tMgr.getSimCountryIso();
				if (c.trim().length() > 0) {
					user_country = c;
				}
			}
		} catch (Exception e) {
		}

		db = new dbManager(this);

		Log.d("before Internet.isOn(activity)", "********");

		// Both branches are identical, so proceed() runs whether or not a connection is present.
		// The listeners registered below call proceed() again only while the tag is "N".
		if (Internet.isOn(activity)) {
			msgLabel.setText("Loading...");
			msgLabel.setTag("Y");
			Log.d("goto proceed()", "********");
			proceed();
		} else {
			msgLabel.setText("Loading...");
			msgLabel.setTag("Y");
			Log.d("goto proceed()", "********");
			proceed();
		}

		// Registered after proceed() has set the tag to "Y", so these listeners do nothing until
		// the tag is "N" again.
		NetListener();
		this.registerReceiver(this.receiver, new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION));

		if (sound)
			startMusic();
	}

	// Parser for CSV
	public List<String[]> parseCSV(String filename) {
		// On IOException the rows read so far are returned. A missing asset gives an empty list,
		// and loadDB then inserts no quiz rows.
		List<String[]> list = new ArrayList<String[]>();
		try {
			CSVReader reader = new CSVReader(new InputStreamReader(getAssets()
					.open(filename)));
			String[] line;
			while ((line = reader.readNext()) != null) {
				list.add(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	// load Db
	public void loadDB() {

		// Order of seeding: one user row for the device id with 0, a zero score for each quiz
		// name, then one quiz row per CSV line.
		db.open();

		db.insertUser(imei_no, 0);

		int len = quiz_names_array.length;

		for (int i = 0; i < len; i++) {
			db.insertScores(quiz_names_array[i], 0);
		}

		list = parseCSV("RTO_Quiz.csv");
		len = list.size();

		for (int i = 0; i < len; i++) {

			// Columns 1 to 4 are stored and column 0 is skipped, so each row needs at least five
			// fields. Row i = 0 gets images_array[0], which is R.drawable.sign_78.
			String[] column = list.get(i);
			db.insertRTO_Quiz(column[1], column[2], column[3], column[4],
					images_array[i]);

		}

		db.close();

	}

	public void proceed() {

		// The animation starts on every call, and playFrames stops the one already running.
		buildAnimation();
		Log.d("before db open()", "*************");
		db.open();
		Log.d("db open()", "*************");

		// Missing tables mark a first run. The database is closed before the worker opens it again
		// in loadDB.
		if (!db.isExistsTables()) {
			db.close();

			// The dialog is shown on the main thread and dismissed by the worker once loading
			// ends.
			loadingDialog("Initiating...Please Wait");

			// fill the database in the background while the progress dialog shows
			new Thread() {

				public void run() {
					Log.d("before loadDB()", "*************");
					loadDB();
					Log.d("after loadDB()", "*************");
					waitScreen.dismiss();
					// On a first run checkUser, and the launch or terms step after it, is called
					// on this worker thread.
					checkUser();
				}

			}.start();
		} else {
			Log.d("before checkUser()", "*************");
			db.close();
			checkUser();
			Log.d("after checkUser()", "*************");
		}
	}

	public void checkUser() {
		db.open();
		user_name = db.getUserName();
		bdate = db.getBday();
		skipValue = db.getSkipped();
		syncValue = db.getSync();
		db.close();

		// The terms screen appears only when the user never skipped and has no stored name.
		// Otherwise the request goes out directly.
		if (skipValue == 0 && user_name == null) {
			startActivityForResult(termsIntent, REQ_CODE_TERMS);
		} else {
			launchRequest();
		}

	}

	Button btn_retry;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request code or result, such as leaving the terms screen without accepting,
		// ends the launch with finish().
		if (requestCode == REQ_CODE_TERMS && resultCode == RESULT_OK) {

			if (skipValue == 0 && user_name == null) {
				userInfo.putExtra("src", 1);
				// Placeholder name and birth date are stored and sync is set to 1. The first
				// request after accepting therefore takes the four-pair branch of launchRequest
				// and sends no dinfo, uname or bdate.
				user_name = "name";
				bdate = "bdate";

				db.open();
				db.updateUser(user_name, bdate);
				db.setSync(1);
				db.close();
				syncValue = 1;
				launchRequest();
			}

		} else {
			finish();
		}
	}

	public void launchRequest() {

		// Building nameValuePairs2 for the launch request
		if (syncValue == 0) {
			deviceInfo = "";
			deviceInfo += "\n OS Version: " + Build.VERSION.RELEASE;
			deviceInfo += "\n OS API Level: " + Build.VERSION.SDK;
			deviceInfo += "\n Manufacturer: " + Build.MANUFACTURER;
			deviceInfo += "\n Model (and Product): " + Build.MODEL + " ("
					+ Build.PRODUCT + ")";
			deviceInfo += "\n Device: " + Build.DEVICE;
			nameValuePairs2 = new ArrayList<NameValuePair>(7);
			nameValuePairs2
					.add(new BasicNameValuePair("dinfo", deviceInfo));
			nameValuePairs2.add(new BasicNameValuePair("uname", user_name));
			nameValuePairs2.add(new BasicNameValuePair("bdate", bdate));
		} else {
			nameValuePairs2 = new ArrayList<NameValuePair>(4);
		}
		nameValuePairs2.add(new BasicNameValuePair("IMEI", imei_no));
		nameValuePairs2.add(new BasicNameValuePair("app_id", "" + SELF_APP_ID));
		nameValuePairs2.add(new BasicNameValuePair("vcode", ""
				+ SELF_APP_VCODE));
		nameValuePairs2.add(new BasicNameValuePair("ccode", user_country));

		// Create thread for network communication
		new Thread() {
			@Override
			public void run() {
				// The raw reply text is stored; launchH treats "F" as a failed request.
				launchResp = Internet.serverRequest(URL_LAUNCH, nameValuePairs2);
				// Hands control back to the main thread, where launchH reads launchResp.
				launchH.sendEmptyMessage(0);
			}
		}.start();
	}

	public void NetListener() {
		// Mirror of the Wi-Fi receiver for mobile data, also only while the tag is "N".
		// DATA_SUSPENDED calls proceed() with no Wi-Fi check.
		callStateListener = new PhoneStateListener() {
			@SuppressWarnings("deprecation")
			public void onDataConnectionStateChanged(int state) {
				boolean isWifiOn = conMan.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).isConnected();
				switch (state) {
				case TelephonyManager.DATA_DISCONNECTED:
					if (!isWifiOn && msgLabel.getTag().equals("N")) {
						msgLabel.setText("Loading...");
						msgLabel.setTag("Y");
						proceed();
					}
					break;
				case TelephonyManager.DATA_CONNECTED:
					if (msgLabel.getTag().equals("N")) {
						if (!isWifiOn) {
							msgLabel.setText("Loading...");
							msgLabel.setTag("Y");
							proceed();
						}
					}
					break;
				case TelephonyManager.DATA_SUSPENDED:
					if (msgLabel.getTag().equals("N")) {
						msgLabel.setText("Loading...");
						msgLabel.setTag("Y");
						proceed();
					}
					break;

				default:
					break;

				}
			}
		};
		// finish() and onDestroy remove this registration with LISTEN_NONE.
		tMgr.listen(callStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
	}

	@Override
	public void finish() {
		// The activity is marked finishing first. The try block absorbs errors from unregistering,
		// and nulling the fields lets onDestroy skip a second unregister.
		super.finish();
		try {
			tMgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateListener = null;
			if (receiver != null) {
				this.unregisterReceiver(this.receiver);
				receiver = null;
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroyed without finish(), as on rotation: the receiver and listener are let go here.
		if (receiver != null) {
			tMgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateListener = null;
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public void buildAnimation() {
		playFrames(images_array);
	}

	public void startMusic() {
		// A player left by an earlier launch in this process is released first.
		if (mp != null) {
			mp.release();
		}
		// MediaPlayer.create returns a player that is already prepared, so start() can follow
		// directly.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.music_starter);
		mp.setOnCompletionListener(this);
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	/**
	 * Resumes the existing player if there is one, then repeats the start sequence and hides the
	 * button.
	 */
	public void btn_retry(View v) {
		if (R.id.btn_retry == v.getId()) {
			if (mp != null) {
				mp.start();
			}
			Start();
			btn_retry.setVisibility(View.GONE);
		}
	}

	// Animation related
	AnimationsContainer.FramesSequenceAnimation anim;

	public void clearAnim() {
		if (this.anim != null) {
			anim.stop();
		}
	}

	public void playFrames(int frames[]) {
		if (this.anim != null) {
			anim.stop();
		}
		// Two frames a second. Any previous animation is stopped first, so repeated proceed()
		// calls do not stack animations.
		this.anim = AnimationsContainer.getInstance(frames, 2)
				.createSplashAnim(popcorn);
		anim.start();
	}

	@Override
	public void onBackPressed() {
		// The default back action finishes the activity, which removes the listeners through
		// finish(). The player is then stopped and nulled so the next startMusic creates a new
		// one.
		super.onBackPressed();
		if (mp != null) {
			mp.setOnCompletionListener(null);
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	private void loadingDialog(String msg) {
		// Indeterminate progress dialog titled with the app name.
		waitScreen = ProgressDialog.show(this, r.getString(R.string.app_name),
				msg, true);
	}

	/**
	 * Same start sequence as the end of onCreate: the tag is set to "Y", proceed() runs, and the
	 * listeners are registered again.
	 */
	public void Start() {

		if (Internet.isOn(activity)) {
			msgLabel.setText("Loading...");
			msgLabel.setTag("Y");
			proceed();
		} else {
			msgLabel.setText("Loading...");
			msgLabel.setTag("Y");
			proceed();
		}

		NetListener();
		this.registerReceiver(this.receiver, new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION));
	}

	// XML handlers
	public String msgForMe() {
		// Only the first msg element is read, and both text and msg_id must be non-empty. The text
		// is returned only if the id is not yet marked seen. For example, msg_id "12" not yet seen
		// returns the text; once MsgDialog has marked 12 as seen, later launches get null.
		String msg = null;
		String tag = "msg";
		NodeList nl = docLauncher.getElementsByTagName(tag); // fetch the msg elements
		int len = nl.getLength();
		if (len > 0) {
			Element e = (Element) nl.item(0);
			String s = parserLauncher.getValue(e, "text");
			String idmsg = parserLauncher.getValue(e, "msg_id");

			if (!s.equals("") && !idmsg.equals("")) {
				msg_id = Integer.parseInt(idmsg);
				db.open();
				if (!db.isSeenMsg(msg_id)) {
					msg = s;
				}
				db.close();
			}
		}

		// A country value of 1 passes the alink id to Internet.setCountry; any other number leaves
		// it unchanged.
		tag = "alink";
		NodeList n2 = docLauncher.getElementsByTagName(tag); // fetch the alink elements
		if (n2.getLength() > 0) {
			Element e = (Element) n2.item(0);
			String s = parserLauncher.getValue(e, "country");
			String s2 = parserLauncher.getValue(e, "id");

			if (!s.equals("")) {
				if (Integer.parseInt(s) == 1) {
					Internet.setCountry(s2);
				}
			}
		}
		return msg;
	}

	/**
	 * Keeps only app entries with a numeric id and version code and a non-empty name and store
	 * link, then copies them into arrays. For example, three app elements with one empty name give
	 * arrays of length 2, and the method returns true.
	 */
	public boolean listApps() {
		boolean newApps = false;
		String tag = "app";
		NodeList nl = docLauncher.getElementsByTagName(tag); // fetch the
																// elements
																// that are app
																// elements
		int len = nl.getLength();

		if (len > 0) {
			al_app_ids = new ArrayList<Integer>(len);
			al_vcodes = new ArrayList<Integer>(len);
			al_app_names = new ArrayList<String>(len);
			al_market_links = new ArrayList<String>(len);
			al_image_urls = new ArrayList<String>(len);

			for (int i = 0; i < len; i++) {
				Element e = (Element) nl.item(i);
				String app_name = parserLauncher.getValue(e, "app_name");
				String app_addr = parserLauncher
						.getValue(e, "app_playstore_url");
				// Id and version code are parsed before the empty-name check; an entry whose id
				// or version code is not a number is skipped like one without a name.
				int app_id, version_code;
				try {
					app_id = Integer.parseInt(parserLauncher.getValue(e,
							"app_id"));
					version_code = Integer.parseInt(parserLauncher.getValue(e,
							"app_vcode"));
				} catch (NumberFormatException ex) {
					continue;
				}

				if (app_name.length() == 0 || app_addr.length() == 0)
					continue;

				al_app_ids.add(app_id);
				al_vcodes.add(version_code);
				al_app_names.add(app_name);
				al_market_links.add(app_addr);
				al_image_urls.add(parserLauncher.getValue(e, "app_image_url"));

			}

			al_app_names.trimToSize();
			// The kept count is the same in all five lists, because each one gets an element added
			// for every kept entry.
			int newAppFound = al_app_names.size();

			if (newAppFound > 0) {
				newApps = true;
				app_names = new String[newAppFound];
				market_links = new String[newAppFound];
				image_urls = new String[newAppFound];
				app_ids = new int[newAppFound];
				vcodes = new int[newAppFound];

				for (int i = 0; i < newAppFound; i++) {
					vcodes[i] = al_vcodes.get(i);
					app_ids[i] = al_app_ids.get(i);
					app_names[i] = al_app_names.get(i);
					market_links[i] = al_market_links.get(i);
					image_urls[i] = al_image_urls.get(i);
				}
			}

		}

		// The alink element is read here as well, so Internet.setCountry may be called again with
		// the same id.
		tag = "alink";
		NodeList n2 = docLauncher.getElementsByTagName(tag); // fetch the alink elements
		if (n2.getLength() > 0) {
			Element e = (Element) n2.item(0);
			String s = parserLauncher.getValue(e, "country");
			String s2 = parserLauncher.getValue(e, "id");

			if (!s.equals("")) {
				if (Integer.parseInt(s) == 1) {
					Internet.setCountry(s2);
				}
			}
		}

		return newApps;
	}

}
