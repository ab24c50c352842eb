/*
 * Base class for the app's Robolectric tests: before each test it resets the app's static fields
 * by reflection, starts a LotteryServer on a free port and points the app's request URLs at it,
 * and after each test it stops that server. The order in startServer matters, because the reset
 * nulls the singletons that the URL lines then fetch, so those lines work on new objects and not
 * on objects left over from an earlier test. Subclasses drive screens through the helpers. These
 * idle the main looper until a condition holds, read toast and view texts, set network state
 * through the ConnectivityManager shadow, put a connected Bluetooth printer into SessionCache and
 * save screenshots.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.constant.SharedPreferenceConstant;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.LotteryServer;

/**
 * Starts the replacement server for each test, points the app at it through its own ip_list
 * setting, and puts back the app's static state, which Robolectric keeps from test to test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LotteryTestCase {
	/**
	 * The server for the current test, created anew in startServer; OrdersTest also stops it and
	 * replaces it on the same port.
	 */
	protected LotteryServer server;

	@Before
	public void startServer() throws Exception {
		// Runs first so that the getInstance calls below build fresh objects instead of returning
		// ones that still point at an earlier test's port.
		resetAppState();
		// Port 0 lets the server choose a free port; every URL below is built from what getPort
		// then reports.
		server = LotteryServer.start(0);
		SharedPreferenceUtil.getInstance().savePreference(SharedPreferenceConstant.IP_LIST, "127.0.0.1:" + server.getPort());
		// switchUrl runs after the save, so whatever it reads from ip_list is already the local
		// address.
		ExcuteHttpRequestUtil.getInstance().switchUrl();
		// This URL is a plain static field, so it is set directly and does not go through ip_list.
		RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL = "http://127.0.0.1:" + server.getPort() + "/PalmHallServer/";
		// AnnouncementActivity keeps its own static copy of the picture URL, which would otherwise
		// still hold the previous test's port; it is copied from the RequestUrlConstant instance
		// that was just rebuilt.
		setStatic("com.ixsarex.lottery.activity.AnnouncementActivity", "MOTO_PICTURE_URL",
				com.ixsarex.lottery.constant.RequestUrlConstant.getInstance().getMotoPictureUrl());
	}

	@After
	public void stopServer() {
		// JUnit calls this after a failing test too, so each server started in startServer is
		// stopped.
		server.stop();
	}

	/**
	 * Sets every static field these tests depend on back to a fixed starting value: singletons to
	 * null, flags, counters and dates to their start values, and lists to new empty ones.
	 */
	private static void resetAppState() throws Exception {
		String session = "com.ixsarex.lottery.session.SessionCache";
		setStatic(session, "instance", null);
		setStatic(session, "isChangeLanguage", true);
		setStatic(session, "currentTab", 1);
		// The three red-packet lists are all cleared to null in the same way.
		for (String name : new String[] {"usedRedPacket", "unUsedRedPacket", "expireRedPacket"}) {
			setStatic(session, name, null);
		}
		setStatic(session, "isUpdateProduct", true);
		setStatic(session, "userPhone", "");
		setStatic(session, "simplePhone", "");
		setStatic(session, "searchDate", 0L);
		setStatic(session, "searchSpecialDate", 0L);
		setStatic(session, "periodsList", new ArrayList<Object>());
		setStatic(session, "specialPeriodsList", new ArrayList<Object>());
		setStatic(session, "subsID", "");
		// ExcuteHttpRequestUtil gets a new object instead of null, built through its declared
		// no-argument constructor; setAccessible opens that constructor even if it is not public.
		Constructor<ExcuteHttpRequestUtil> http = ExcuteHttpRequestUtil.class.getDeclaredConstructor();
		http.setAccessible(true);
		setStatic("com.ixsarex.lottery.util.ExcuteHttpRequestUtil", "instance", http.newInstance());
		setStatic("com.ixsarex.lottery.constant.RequestUrlConst", "urlIndex", 0);
		setStatic("com.ixsarex.lottery.constant.RequestUrlConstant", "instance", null);
		setStatic("com.ixsarex.lottery.db.DataBaseOperate", "instance", null);
		setStatic("com.ixsarex.lottery.operate.MainActivityOperate", "instance", null);
		setStatic("com.ixsarex.lottery.util.PublicUtil", "instance", null);
		setStatic("com.ixsarex.lottery.util.PublicUtil", "firstClickTime", 0L);
		setStatic("com.ixsarex.lottery.activity.MainActivity", "productList", null);
		setStatic("com.ixsarex.lottery.activity.MainActivity", "CURRENT_SELECT_TYPE", 1000);
		setStatic("com.ixsarex.lottery.activity.HeadActivity", "loginTime", 0);
		setStatic("com.ixsarex.lottery.view.keyboard.SoftKeyBoardView", "softkeys", null);
		setStatic("com.ixsarex.lottery.view.keyboard.SoftKeyBoardView", "listKeys", new ArrayList<String>());
		setStatic("com.ixsarex.lottery.adapter.OffLineAdapter", "isCheckedMap", null);
	}

	/**
	 * Passing null as the target is what makes Field.set write a static field. A wrong class or
	 * field name throws here and fails the setup instead of being ignored.
	 */
	protected static void setStatic(String className, String fieldName, Object value) throws Exception {
		Field field = Class.forName(className).getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds, as the app's threads and tasks finish. */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is 15 seconds of wall-clock time, because the app's background threads run
		// for real and do not follow the paused looper.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// The looper is idled before each check, so that results posted by those threads reach
			// the UI before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws AssertionError, which ends the loop.
				fail("condition not reached in time");
			}
			try {
				// The short sleep gives background threads time to post their work before the next
				// idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The text of the app's latest toast (PublicUtil shows it in a view of its own). */
	protected static String latestToast() {
		// Returns null when no toast has been shown during this test.
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		View view = ShadowToast.getLatestToast().getView();
		// A toast with a custom view is read from its coogame_toast_content TextView; a plain text
		// toast falls back to the text the shadow recorded.
		return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.coogame_toast_content)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Up: mobile connected. Down: no active network, mobile and WiFi disconnected (all that NetWorkUtil.isNetworkConnected reads). */
	protected static void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// One NetworkInfo serves both as the active network and as the mobile entry, and its
		// detailed state and state are set together to CONNECTED or to DISCONNECTED.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// When the network is down there is no active network at all; OfflineTest relies on this
		// to move orders offline.
		shadowOf(cm).setActiveNetworkInfo(up ? mobile : null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		// WiFi is always disconnected, so when up is false no connection type reports itself as
		// connected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** Connects the printer stand-in and hands it to SessionCache, as Settings does. */
	protected static BlueToothUtil connectPrinter(Context context) {
		BlueToothUtil printer = new BlueToothUtil(context);
		// The default adapter's shadow is enabled before connect is called.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		printer.connect("00:11:22:33:44:55");
		// The printer is stored in the session, so app screens that print use this connected
		// object.
		SessionCache.getInstance().setBluetooth(printer);
		return printer;
	}

	/** Draws the screen into target/<file> (needs @GraphicsMode(NATIVE) to show real pixels). */
	protected static void screenshot(Activity a, String file) throws Exception {
		View screen = a.getWindow().getDecorView();
		// The bitmap takes the decor view's current size, so the activity must already be laid
		// out; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The file is written into a target folder relative to the working directory, and that
		// folder must already exist.
		try (FileOutputStream out = new FileOutputStream(new File("target", file))) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
