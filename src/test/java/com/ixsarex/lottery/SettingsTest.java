/*
 * Covers the settings screen: the Bluetooth switch and its periodic status poll, finding and
 * connecting a printer through the device list, switching between English and Khmer, and the
 * update check. Every activity is started through launch so that the @After method can pause, stop
 * and destroy any screen not yet destroyed, which also halts the status timer. Update checks run
 * on their own threads, so a helper waits for the server's requests and for those threads to end
 * before running what they posted. Screens that another screen starts are built by hand from the
 * intent it started.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.BlueToothDeviceListActivity;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.activity.SettingActivity;
import com.ixsarex.lottery.service.UpdateService;
import com.ixsarex.lottery.session.SessionCache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Settings: printer over Bluetooth, English/Khmer, version and update check. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h960dp")
public class SettingsTest extends LotteryTestCase {
	/**
	 * The request line as the server records it.
	 */
	private static final String VERSION_XML = "GET /updateversion_kl/version.xml";
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@After
	public void stopScreens() {
		for (ActivityController<?> c : screens) {
			// Controllers whose activity is already destroyed are skipped.
			if (!c.get().isDestroyed()) c.pause().stop().destroy(); // stops the settings status timer
		}
	}

	private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		screens.add(c);
		return c;
	}

	/** The header's settings button on the given screen. */
	private ActivityController<SettingActivity> openSettings(Activity from) {
		from.findViewById(R.id.navigation_setting).performClick();
		// The intent the button started is built into a running settings screen by hand.
		return launch(SettingActivity.class, shadowOf(from).getNextStartedActivity());
	}

	private static long count(List<String> requests, String request) {
		// Only exact matches count, so "request" must include the method and the path.
		return requests.stream().filter(request::equals).count();
	}

	private static List<AlertDialog> updateDialogs(String message) {
		List<AlertDialog> out = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// String.valueOf turns a missing message into "null", so dialogs without a message are
			// skipped rather than failing.
			if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) out.add((AlertDialog) d);
		}
		return out;
	}

	/** Waits until the server has seen the update checks, their threads have ended and what they posted (the dialog) has run. */
	private void updateChecksAnswered(long checks) {
		// Done when the server has seen at least "checks" version requests and no live thread has
		// a frame in UpdateService or its nested classes; the main looper then runs the dialog
		// those threads posted.
		waitFor(() -> count(server.requests(), VERSION_XML) >= checks && Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> Arrays.stream(t.getStackTrace()).anyMatch(e -> e.getClassName().startsWith(UpdateService.class.getName()))));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void printerIsSwitchedOnFoundAndConnected() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter starts off, and the bonded device is set before settings open, so the device
		// list shows it among the paired devices.
		adapter.disable();
		BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(paired).setName("Paired");
		shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

		ActivityController<SettingActivity> settings = openSettings(launch(MainActivity.class, null).get());
		SettingActivity s = settings.get();
		CheckBox box = s.findViewById(R.id.check_box);
		// Clicking the box switches the adapter on straight away.
		box.performClick();
		assertTrue(adapter.isEnabled());
		// a status poll while the radio is still coming on shows it off, but leaves it coming on
		shadowOf(adapter).setState(BluetoothAdapter.STATE_TURNING_ON);
		waitFor(() -> !box.isChecked());
		assertEquals(BluetoothAdapter.STATE_TURNING_ON, adapter.getState());
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		waitFor(box::isChecked);
		s.findViewById(R.id.search_textview).performClick();
		Intent search = shadowOf(s).getNextStartedActivity();
		// Settings is paused and stopped while the device list is in front, as it would be in use.
		settings.pause().stop();

		BlueToothDeviceListActivity list = launch(BlueToothDeviceListActivity.class, search).get();
		// A paired entry is its name and address separated by a newline.
		assertEquals("Paired\n00:11:22:33:44:55", ((ListView) list.findViewById(R.id.paired_device)).getItemAtPosition(0));
		list.findViewById(R.id.button_ser).performClick();
		assertTrue(adapter.isDiscovering());
		BluetoothDevice found = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
		shadowOf(found).setName("Printer");
		// An ACTION_FOUND broadcast adds the device to the list of new devices.
		list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		ListView newDevices = list.findViewById(R.id.new_device);
		waitFor(() -> newDevices.getCount() == 1);
		screenshot(list, "settings-devices.png");
		// Tapping a found device ends the list screen with a result.
		shadowOf(newDevices).performItemClick(0);
		assertTrue(list.isFinishing());

		// Hands the list's result back to settings for the search intent's request, then brings
		// settings to the front again, which leads to the connection.
		shadowOf(s).receiveResult(search, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		settings.restart().resume();
		waitFor(() -> text(s, R.id.bluetooth_status).equals("Connected"));
		assertEquals("Printer connected", latestToast());
		assertEquals(3, SessionCache.getInstance().getBluetooth().mBTService.getState());
		screenshot(s, "settings-connected.png");
	}

	@Test
	public void languageSwitchRestartsInKhmerAndBack() throws Exception {
		SettingActivity s = openSettings(launch(MainActivity.class, null).get()).get();
		assertEquals("Settings", text(s, R.id.title));
		// The language switch starts MainActivity again; the test builds that intent itself and
		// opens settings from it.
		s.findViewById(R.id.activity_setting_change_language).performClick();
		MainActivity main = launch(MainActivity.class, shadowOf(s).getNextStartedActivity()).get();
		SettingActivity km = openSettings(main).get();
		screenshot(km, "settings-khmer.png");
		assertEquals("ការកំណត់", text(km, R.id.title));
		assertEquals("ពិនិត្យកំណែថ្មី", text(km, R.id.update));
		assertEquals("មិនបានភ្ជាប់", text(km, R.id.bluetooth_status));

		km.findViewById(R.id.activity_setting_change_language).performClick();
		SettingActivity en = openSettings(launch(MainActivity.class, shadowOf(km).getNextStartedActivity()).get()).get();
		assertEquals("Settings", text(en, R.id.title));
		assertEquals("Not connected", text(en, R.id.bluetooth_status));
	}

	@Test
	public void newerVersionIsOfferedOnceAtStartAndFromSettings() throws Exception {
		// The server now offers a version newer than the app's "1.0".
		server.setVersion(2);
		String ask = "Version 2.0 is available. Update now?";
		MainActivity main = launch(MainActivity.class, null).get();
		waitFor(() -> ((GridView) main.findViewById(R.id.buy_product_gridView)).getAdapter().getCount() > 1);
		// Expects one version check for each product query MainActivity made at start.
		updateChecksAnswered(count(server.requests(), "POST /PalmHallServer_kl/coodraw/coodraw!queryAllProduct.action"));
		// Only one dialog is offered at start, and the negative button dismisses it.
		assertEquals(1, updateDialogs(ask).size());
		updateDialogs(ask).get(0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		SettingActivity s = openSettings(main).get();
		assertEquals("1.0", text(s, R.id.text_vesion));
		s.findViewById(R.id.update).performClick();
		// The settings button runs a further check, which adds a second dialog.
		waitFor(() -> updateDialogs(ask).size() == 2);
		// Accepting starts an ACTION_VIEW on the server's download URL for the app.
		updateDialogs(ask).get(1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://" + server.getAddress() + "/updateversion_kl/lottery.apk", view.getDataString());
	}

	@Test
	public void sameVersionChangesNothing() {
		// Settings is opened with no intent, independently of MainActivity.
		SettingActivity s = launch(SettingActivity.class, null).get();
		s.findViewById(R.id.update).performClick();
		updateChecksAnswered(1);
		// An equal version shows no dialog and starts nothing.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));
		assertNull(shadowOf(s).getNextStartedActivity());
	}

	@Test
	public void searchWithTheAdapterOffOnlyAsksToSwitchItOn() {
		// With the adapter off, the search button only shows a toast and starts no device list.
		BluetoothAdapter.getDefaultAdapter().disable();
		SettingActivity s = openSettings(launch(MainActivity.class, null).get()).get();
		s.findViewById(R.id.search_textview).performClick();
		assertEquals("Please turn on Bluetooth first", latestToast());
		assertNull(shadowOf(s).getNextStartedActivity());
	}

	@Test
	public void withoutBluetoothTheSwitchSpringsBackAndSearchIsRefused() {
		// Without Bluetooth support, a toast appears when settings open; the box stays checked
		// after a click until the next status poll clears it.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		SettingActivity s = openSettings(launch(MainActivity.class, null).get()).get();
		assertEquals("This device does not support Bluetooth", latestToast());
		CheckBox box = s.findViewById(R.id.check_box);
		box.performClick();
		assertTrue(box.isChecked());
		waitFor(() -> !box.isChecked()); // the status poll
		s.findViewById(R.id.search_textview).performClick();
		assertEquals("Please turn on Bluetooth first", latestToast());
		assertNull(shadowOf(s).getNextStartedActivity());
	}
}
