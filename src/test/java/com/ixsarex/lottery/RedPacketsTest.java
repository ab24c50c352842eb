/*
 * Drives the red-packets screen through Robolectric against the test server. A helper logs in
 * through the real login screen, and the screens opened after it in the same test run as that
 * user, so a test must call logIn before open. The tab-bar labels and list rows are read back as
 * plain strings for comparison. Pull gestures, together with a count of recorded packet-list
 * requests, check when a refresh actually reaches the server. Fixture edits are made while holding
 * the store's lock.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.LoginActivity;
import com.ixsarex.lottery.activity.RedPacketsActivity;
import com.ixsarex.lottery.constant.RequestUrlConst;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** The red-packets screen against the replacement server, after a login through LoginActivity. */
public class RedPacketsTest extends LotteryTestCase {

	/**
	 * Submits the login form and returns only once the login screen has finished itself, so any
	 * later open() runs as this user.
	 */
	private void logIn(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Switches the form to username login before the fields are filled, so the values below go
		// into the username form.
		login.findViewById(R.id.login_switch_username).performClick();
		((EditText) login.findViewById(R.id.login_input_cootel)).setText(user);
		((EditText) login.findViewById(R.id.login_input_pwd)).setText(password);
		login.findViewById(R.id.login_submit).performClick();
		waitFor(login::isFinishing);
	}

	/**
	 * setup() runs the activity through create, start and resume, so each call yields a fresh
	 * screen in its resumed state.
	 */
	private static RedPacketsActivity open() {
		return Robolectric.buildActivity(RedPacketsActivity.class).setup().get();
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.activity_red_packets_list);
	}

	/** The rows as "amount|dates|icon colour". */
	private static String rows(Activity a) {
		StringBuilder out = new StringBuilder();
		ListView list = list(a);
		// Each row is asked from the adapter with no recycled view, so rows past the visible area
		// are read too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The colour comes from the resource the icon was created from: any resource other
			// than the gray icon is reported as "red".
			int icon = shadowOf(((ImageView) row.findViewById(R.id.activity_red_packet_image)).getDrawable()).getCreatedFromResId();
			out.append(text(row, R.id.activity_red_packets_amount)).append('|').append(text(row, R.id.activity_red_packets_date))
					.append('|').append(icon == R.drawable.activity_red_packets_list_item_icon_gray ? "gray" : "red").append(';');
		}
		return out.toString();
	}

	/** A finger drawn down the view by dp, in four moves (each past the touch slop), then lifted. */
	private static void pull(View v, float dp) {
		// The pull is converted from dp to pixels and reached in four equal steps from y=5; for
		// example, px 200 gives moves at y 55, 105, 155 and 205, and the lift at 205.
		float px = dp * v.getResources().getDisplayMetrics().density;
		// Every event shares one timestamp, so the view sees a single gesture with no elapsed
		// time.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		for (int i = 1; i <= 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 5 + px * i / 4, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 5 + px, 0));
	}

	/**
	 * Tests compare counts taken before and after an action, because login and opening may already
	 * have sent some of these requests.
	 */
	private long packetQueries() {
		return server.requests().stream().filter(r -> r.endsWith("bonusInfoList.action")).count();
	}

	@Test
	public void loginThenEachTabListsItsPackets() {
		// Opened before any login, the screen finishes at once and starts LoginActivity instead.
		RedPacketsActivity out = open();
		assertTrue(out.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

		logIn("agent1", "agent123");
		RedPacketsActivity a = open();
		// The tab labels change only when the asynchronous reply arrives, so they serve as the
		// sign that loading is done.
		waitFor(() -> text(a, R.id.activity_red_packets_bar_unuse).equals("Unused (2)"));
		assertEquals("Expired (1)", text(a, R.id.activity_red_packets_bar_expire));
		assertEquals("Used (1)", text(a, R.id.activity_red_packets_bar_used));
		assertEquals("Amount: 500.0|Valid: 2017-01-01—2017-02-28|red;Amount: 1000.0|Valid: 2017-01-10—2017-03-10|red;", rows(a));

		// The tab switches are asserted without waiting, so a switch must show data that is
		// already loaded.
		a.findViewById(R.id.activity_red_packets_bar_expire).performClick();
		assertEquals("Amount: 300.0|Valid: 2016-11-01—2016-12-01|gray;", rows(a));
		a.findViewById(R.id.activity_red_packets_bar_used).performClick();
		assertEquals("Amount: 200.0|Valid: 2016-12-01—2017-01-01|gray;", rows(a));
		// A tab with rows keeps the pull-to-refresh layout visible.
		assertTrue(shown(a, R.id.activity_red_packet_ref_layout));
	}

	@Test
	public void aTabWithNoneShowsTheEmptyText() {
		logIn("agent2", "secret2");
		RedPacketsActivity a = open();
		waitFor(() -> text(a, R.id.activity_red_packets_bar_unuse).equals("Unused (1)"));
		assertEquals("Used (0)", text(a, R.id.activity_red_packets_bar_used));
		a.findViewById(R.id.activity_red_packets_bar_used).performClick();
		waitFor(() -> shown(a, R.id.activity_red_packet_null));
		assertEquals("No red packets", text(a, R.id.activity_red_packet_null));
		// An empty tab shows only the empty text: the refresh layout and the error text are both
		// hidden.
		assertTrue(!shown(a, R.id.activity_red_packet_ref_layout) && !shown(a, R.id.activity_red_packet_erro));
	}

	@Test
	public void aFailedReplyShowsTheErrorTextWhoseTapRetries() {
		logIn("agent1", "agent123");
		String base = RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL;
		// Points the static packet URL at a path the server does not serve, so the first query
		// fails; it is restored before the retry tap.
		RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL = base + "gone/";
		RedPacketsActivity a = open();
		waitFor(() -> shown(a, R.id.activity_red_packet_erro));
		// After the failure the counts read zero.
		assertEquals("Unused (0)", text(a, R.id.activity_red_packets_bar_unuse));

		RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL = base;
		a.findViewById(R.id.activity_red_packet_erro).performClick();
		waitFor(() -> text(a, R.id.activity_red_packets_bar_unuse).equals("Unused (2)"));
		assertEquals(2, list(a).getAdapter().getCount());
		assertTrue(shown(a, R.id.activity_red_packet_ref_layout) && !shown(a, R.id.activity_red_packet_erro));
	}

	@Test
	public void pullingDownPast60dpRefreshesForTheLoggedInUser() {
		logIn("agent1", "agent123");
		// Opened offline: no query, and no session reply reaches the screen.
		network(false);
		RedPacketsActivity a = open();
		// The offline toast is the sign that the open has finished.
		waitFor(() -> "No network connection. Please check your network.".equals(latestToast()));
		network(true);
		// The server thread reads the store concurrently, so the added packet is inserted under
		// its lock.
		synchronized (server.store()) {
			Store.RedPacket p = new Store.RedPacket();
			// A type 1 packet for this uid is counted in the Unused tab, taking it from 2 to 3.
			p.uid = "1000001"; p.bonusId = "300000000000009"; p.amount = 50; p.validTime = "2017-01-20"; p.inValidTime = "2017-04-20"; p.type = 1;
			server.store().redPackets.add(p);
		}
		View layout = a.findViewById(R.id.activity_red_packet_ref_layout);
		long before = packetQueries();
		pull(layout, 110); // a 55dp pull: short of 60dp, no query
		// Only this second pull passes the threshold; a single extra request shows that the first
		// pull sent none.
		pull(layout, 130);
		waitFor(() -> text(a, R.id.activity_red_packets_bar_unuse).equals("Unused (3)"));
		assertEquals(3, list(a).getAdapter().getCount());
		assertEquals(before + 1, packetQueries());

		// all of them used up elsewhere: the refresh empties the tab, which stays empty
		synchronized (server.store()) {
			// Removes every type 1 packet for this user, so the next refresh empties the Unused
			// tab.
			server.store().redPackets.removeIf(r -> r.uid.equals("1000001") && r.type == 1);
		}
		pull(layout, 130);
		waitFor(() -> text(a, R.id.activity_red_packets_bar_unuse).equals("Unused (0)"));
		// Switching away and back shows that the emptied tab renders the empty text rather than
		// its earlier rows.
		a.findViewById(R.id.activity_red_packets_bar_expire).performClick();
		a.findViewById(R.id.activity_red_packets_bar_unuse).performClick();
		waitFor(() -> shown(a, R.id.activity_red_packet_null));
		assertEquals("Unused (0)", text(a, R.id.activity_red_packets_bar_unuse));
	}
}
