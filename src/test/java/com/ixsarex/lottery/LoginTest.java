/*
 * Robolectric tests for signing in and out against the stub LotteryServer. The login helper builds
 * a fresh LoginActivity, switches mode, fills the form, taps login and reports either "finished"
 * or the toast. Other helpers read the login saved in the database and the sessions the server
 * holds. newStart resets SessionCache statics to mimic a new app start, so later screens must sign
 * in again from the remembered login. Server state changes go inside synchronized blocks on
 * server.store().
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.LoginActivity;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.activity.SettingActivity;
import com.ixsarex.lottery.bean.LoginInfo;
import com.ixsarex.lottery.constant.SharedPreferenceConstant;
import com.ixsarex.lottery.contry.CountryActivity;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.LotteryServer;
import stubserver.Store;

/** Sign in and out: the three login modes, the country picker, remembered login, session restore, logout. */
public class LoginTest extends LotteryTestCase {
	/**
	 * PHONE is 0 because phone mode is the screen's default, so no switch is tapped; the other two
	 * are the switch buttons' ids.
	 */
	private static final int PHONE = 0, USER = R.id.login_switch_username, UID = R.id.login_switch_uid;

	/** Fills a fresh login screen in the given mode and taps login: "finished" or the toast shown. */
	private static String login(int mode, String code, String user, String password, boolean remember) {
		ShadowToast.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		if (mode != PHONE) login.findViewById(mode).performClick();
		if (code != null) ((EditText) login.findViewById(R.id.login_country_code)).setText(code);
		((EditText) login.findViewById(R.id.login_input_cootel)).setText(user);
		((EditText) login.findViewById(R.id.login_input_pwd)).setText(password);
		// The remember box starts checked, so a tap turns remembering off.
		if (!remember) login.findViewById(R.id.check_box).performClick();
		login.findViewById(R.id.login_submit).performClick();
		// A finished login closes the screen; a refused login shows a toast instead.
		waitFor(() -> login.isFinishing() || latestToast() != null);
		return login.isFinishing() ? "finished" : latestToast();
	}

	private static LoginInfo savedLogin() {
		return new SQLOperateImpl(RuntimeEnvironment.getApplication()).find_Last_Login_Info();
	}

	/** A new start of the app: the session cookie and the user held in memory are gone. */
	private static void newStart() throws Exception {
		setStatic("com.ixsarex.lottery.session.SessionCache", "instance", null);
		// Clearing both the instance and the static subscriber id removes the signed-in user from
		// memory.
		setStatic("com.ixsarex.lottery.session.SessionCache", "subsID", "");
	}

	private List<String> sessionUids() {
		List<String> uids = new ArrayList<String>();
		for (Store.Session s : server.sessions().values()) uids.add(s.user.uid);
		return uids;
	}

	@Test
	public void phoneLoginFromTheHeaderShowsTheUserOnMain() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.navigation_login).performClick();
		// The header's login button starts LoginActivity. That intent is then used to build the
		// real screen.
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
		assertEquals("+855", text(login, R.id.login_country_code));
		((EditText) login.findViewById(R.id.login_input_cootel)).setText("012345678");
		((EditText) login.findViewById(R.id.login_input_pwd)).setText("agent123");
		login.findViewById(R.id.login_submit).performClick();
		waitFor(login::isFinishing);
		assertEquals(List.of("1000001"), sessionUids()); // sent as 00855 + 12345678

		// Running the main screen through restart and resume makes it redraw its header with the
		// new session.
		main.pause().stop().restart().start().resume();
		// The header masks the phone and shows only its last four digits.
		waitFor(() -> text(main.get(), R.id.title).equals("Tel ***5678"));
		assertFalse(shown(main.get(), R.id.navigation_login));
		assertTrue(shown(main.get(), R.id.navigation_logout));
		assertEquals("1000001", SessionCache.getInstance().getSubsID());
		assertTrue(SharedPreferenceUtil.getInstance().getSharePreferenceBoolean("is_logged"));
	}

	@Test
	public void userNameAndUidModesLogIn() {
		assertEquals("finished", login(USER, null, "agent2", "secret2", true));
		assertEquals("1000002", SessionCache.getInstance().getSubsID());
		assertEquals("finished", login(UID, null, "1000001", "agent123", true));
		assertEquals("1000001", SessionCache.getInstance().getSubsID());
		assertEquals(List.of("1000002", "1000001"), sessionUids());
	}

	@Test
	public void countryPickerAndTypedCodesFindTheCountry() {
		// A saved login with a +1 code must win over the default code.
		new SQLOperateImpl(RuntimeEnvironment.getApplication()).add_To_LoginInFo(new LoginInfo("+1", 2, "2025550100", "", 0));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("+1", text(login, R.id.login_country_code)); // the saved code, not the default
		assertEquals("United States", text(login, R.id.login_country_name));

		login.findViewById(R.id.login_country_name).performClick();
		// The picker is started for a result, and its intent is reused below to hand that result
		// back.
		Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
		CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
		((EditText) countries.findViewById(R.id.country_search)).setText("thai");
		ListView list = (ListView) countries.findViewById(R.id.country_list);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertTrue(countries.isFinishing());
		// The picker's result is passed back by hand, since the shadows do not route it between
		// the two activities.
		shadowOf(login).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
		assertEquals("Thailand", text(login, R.id.login_country_name));
		assertEquals("+66", text(login, R.id.login_country_code));

		EditText code = (EditText) login.findViewById(R.id.login_country_code);
		String[][] typed = {{"+84", "Vietnam", "+84"}, {"+999", "Unknown country code", "+999"},
				{"84", "Unknown country code", "+999"}, {"+", "Select from list", "+"}};
		for (String[] t : typed) {
			code.setText(t[0]);
			assertEquals(t[0], t[1], text(login, R.id.login_country_name));
			assertEquals(t[0], t[2], code.getText().toString());
		}
	}

	@Test
	public void rememberedLoginFillsTheFormAndSignsInAtTheNextStart() throws Exception {
		assertEquals("finished", login(PHONE, null, "012345678", "agent123", true));
		LoginInfo saved = savedLogin();
		assertEquals("012345678", saved.getUser());
		// The saved password is not the plain text that was typed, yet the next form below shows
		// it decoded.
		assertNotEquals("agent123", saved.getPassWord());
		assertEquals(1, saved.getAutoLogin());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("012345678", text(again, R.id.login_input_cootel));
		assertEquals("agent123", text(again, R.id.login_input_pwd));

		// After the reset, the main screen signs in again from the remembered login.
		newStart();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> text(main, R.id.title).equals("Tel ***5678"));
		assertEquals("1000001", SessionCache.getInstance().getSubsID());
	}

	@Test
	public void eachScreenRestoresTheSessionOnResume() {
		assertEquals("finished", login(USER, null, "agent1", "agent123", false));
		// With remembering off, no password is stored and auto-login is off.
		assertEquals("", savedLogin().getPassWord());
		assertEquals(0, savedLogin().getAutoLogin());
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		waitFor(() -> shown(settings.get(), R.id.navigation_logout));

		synchronized (server.store()) {
			// Only the server forgets the session; the app still believes it is signed in until
			// the next resume.
			server.store().sessions.clear();
		}
		settings.pause().stop().restart().start().resume();
		waitFor(() -> shown(settings.get(), R.id.navigation_login));
		assertFalse(shown(settings.get(), R.id.navigation_logout));
	}

	/** The screen a HeadActivity screen sends the user to after a failed auto-login, and the toast it shows. */
	private static String autoLoginFailure() throws Exception {
		newStart();
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Waits for both the next screen and the toast, because the test reads both.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null && latestToast() != null);
		return shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName() + ": " + latestToast();
	}

	@Test
	public void autoLoginWithAStalePasswordSendsTheUserToLogin() throws Exception {
		assertEquals("finished", login(USER, null, "agent1", "agent123", true));
		synchronized (server.store()) {
			// Changing the password on the server makes the remembered one stale.
			server.store().users.get(0).password = "changed";
		}
		assertEquals("com.ixsarex.lottery.activity.LoginActivity: Wrong user name or password", autoLoginFailure());
	}

	@Test
	public void autoLoginWithoutTheServerSendsTheUserToLogin() throws Exception {
		assertEquals("finished", login(USER, null, "agent1", "agent123", true));
		server.stop();
		assertEquals("com.ixsarex.lottery.activity.LoginActivity: Automatic login failed. Please log in.", autoLoginFailure());
	}

	@Test
	public void logoutFromTheHeaderEndsTheSession() {
		assertEquals("finished", login(USER, null, "agent1", "agent123", true));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shown(main, R.id.navigation_logout));
		main.findViewById(R.id.navigation_logout).performClick();
		// Logout asks for confirmation first, and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.sessions().isEmpty());
		assertFalse(SharedPreferenceUtil.getInstance().getSharePreferenceBoolean("is_logged"));
		assertTrue(shown(main, R.id.navigation_login));
		assertEquals("Buy", text(main, R.id.title));
		assertEquals("", SessionCache.getInstance().getSubsID());
		assertEquals(0, savedLogin().getAutoLogin());
	}

	@Test
	public void loginFormChecksEachWithItsToast() {
		assertEquals("Enter the country code", login(PHONE, "+", "012345678", "agent123", true));
		assertEquals("Enter phone number", login(PHONE, null, "", "agent123", true));
		assertEquals("Enter UID", login(UID, null, "", "agent123", true));
		assertEquals("Enter user name", login(USER, null, "", "agent123", true));
		assertEquals("Enter password", login(USER, null, "agent1", "", true));
		assertEquals("Wrong user name or password", login(USER, null, "agent1", "secret2", true));
		assertEquals("Wrong user name or password", login(PHONE, "+66", "012345678", "agent123", true));
		server.stop();
		assertEquals("Login failed", login(USER, null, "agent1", "agent123", true));
		assertTrue(server.sessions().isEmpty());
	}

	@Test
	public void failedCallSwitchesServerAndLoginStoresTheServerList() throws Exception {
		// Starting on port 0 picks a free address. Stopping the server at once leaves that address
		// unreachable.
		LotteryServer gone = LotteryServer.start(0);
		String goneAddress = gone.getAddress();
		gone.stop();
		// The dead address comes first in the list and the live one second.
		SharedPreferenceUtil.getInstance().savePreference(SharedPreferenceConstant.IP_LIST, goneAddress + "," + server.getAddress());
		setStatic("com.ixsarex.lottery.constant.RequestUrlConst", "urlIndex", 0);
		// Selects the list's first, dead entry as the current address before any request.
		ExcuteHttpRequestUtil.getInstance().switchUrl();

		// The failed call is not repeated on the next address, but it leaves the app on that
		// address, so the second attempt succeeds.
		assertEquals("Login failed", login(USER, null, "agent1", "agent123", true)); // not retried
		assertEquals("finished", login(USER, null, "agent1", "agent123", true));
		// After login the stored list holds only the address the server returned.
		assertEquals(server.getAddress(), SharedPreferenceUtil.getInstance().getSharePreferenceString(SharedPreferenceConstant.IP_LIST));
	}
}
