/*
 * Robolectric tests of the main screen's offline ordering. Orders are typed on the soft keyboard,
 * the network is taken down so that submitting offers to move the cart offline, and the result is
 * checked both on screen and in the local database through SQLOperateImpl. Every test builds
 * MainActivity with start, which waits for the product grid to load. The tests then drive the
 * screen with tap, submit, order and yes, idling the main looper after each click. Further tests
 * cover resubmitting through the server as one packet that keeps its sequence code, and how the
 * cart is saved by the exit path and shown again on the next start.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.LoginActivity;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.activity.OffLineDetailActivity;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.PublicUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.List;

import stubserver.Store;

/** Offline orders (save, list, detail, delete, submit) and the cart kept across an exit. */
@Config(qualifiers = "w400dp-h960dp")
public class OfflineTest extends LotteryTestCase {
	/**
	 * The activity built most recently by start; every helper below clicks and reads through it,
	 * so start must run first in each test.
	 */
	private MainActivity a;

	private MainActivity start() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until the grid holds more than one item, because twoOfflineOrders clicks item 1 of
		// it.
		waitFor(() -> m.<GridView>findViewById(R.id.buy_product_gridView).getAdapter().getCount() > 1);
		return a = m;
	}

	private void tap(int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
			// Idling after each click lets the handlers and dialogs posted by one tap settle
			// before the next tap.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Submit, past the 1-s double-tap guard. */
	private void submit() throws Exception {
		// Resets lastClickTime on the PublicUtil singleton, so that several submits in one test
		// are not rejected as double taps.
		java.lang.reflect.Field last = PublicUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.set(PublicUtil.getInstance(), 0L);
		tap(R.id.subscribe_submit);
	}

	private static AlertDialog dialog(String message) {
		// Fails unless the latest AlertDialog is showing and its message matches exactly.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(message, shadowOf(d).getMessage().toString());
		return d;
	}

	private void yes(int message) {
		// Presses the dialog's positive button, then idles so that the effects of its handler are
		// on screen.
		dialog(a.getString(message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the x1000 number and the amount on the soft keyboard (then phone keys, if any) and taps Confirm. */
	private void order(int d1, int d2, int amount, int... phone) {
		// The keys go in this order: two digits, Enter twice, then the amount key followed by
		// three zeros. For example, order(key_1, key_2, key_1) types 12, Enter, Enter, 1000. When
		// phone keys are given, one more Enter comes before them.
		tap(d1, d2, R.id.lottery_key_enter, R.id.lottery_key_enter, amount, R.id.lottery_key_0, R.id.lottery_key_0, R.id.lottery_key_0);
		if (phone.length > 0) {
			tap(R.id.lottery_key_enter);
			tap(phone);
		}
		tap(R.id.main_btn_confirmation);
	}

	/** Offline: A2 "12" 1000 moved offline, then A2+B2 "34" 2000 for phone 55 moved offline. */
	private void twoOfflineOrders() throws Exception {
		order(R.id.lottery_key_1, R.id.lottery_key_2, R.id.lottery_key_1);
		// The network goes down only after the first order is in the cart, so submit offers to
		// move it offline instead of sending it.
		network(false);
		submit();
		yes(R.string.add_to_offline_confirm);
		// Selecting grid item 1 before the second order is what gives it two products, which show
		// up as the A2 and B2 rows that share one local sequence.
		a.<GridView>findViewById(R.id.buy_product_gridView).performItemClick(null, 1, 1);
		order(R.id.lottery_key_3, R.id.lottery_key_4, R.id.lottery_key_2, R.id.lottery_key_5, R.id.lottery_key_5);
		submit();
		yes(R.string.add_to_offline_confirm);
	}

	/**
	 * Reads offline orders by their submitted flag; in these tests 0 selects pending rows and 1
	 * selects rows already sent.
	 */
	private List<OffLineSubscribeInfo> offLine(int submitted) {
		return new SQLOperateImpl(a).searchBySubmit_From_OffLine(submitted);
	}

	private String total() {
		return ((TextView) a.findViewById(R.id.subscribe_total)).getText().toString();
	}

	private ListView list(int id) {
		return a.findViewById(id);
	}

	@Test
	public void noNetworkMovesTheCartOfflineUnderOneLocalSequence() throws Exception {
		start();
		twoOfflineOrders();
		assertEquals(View.VISIBLE, a.findViewById(R.id.linear_offline).getVisibility());
		assertEquals(0, list(R.id.list_view).getAdapter().getCount());
		List<OffLineSubscribeInfo> rows = offLine(0);
		assertEquals(3, rows.size());
		// Bet numbers are stored with an AAA suffix and payments as doubles, cast to int here: 12
		// at 1000, then 34 at 2000 under each of the two products.
		assertEquals("A2 12AAA 1000 A2 34AAA 2000 B2 34AAA 2000", rows.get(0).getProduct_Name() + " " + rows.get(0).getNumber() + " "
				+ (int) rows.get(0).getPayment() + " " + rows.get(1).getProduct_Name() + " " + rows.get(1).getNumber() + " "
				+ (int) rows.get(1).getPayment() + " " + rows.get(2).getProduct_Name() + " " + rows.get(2).getNumber() + " " + (int) rows.get(2).getPayment());
		// Rows 1 and 2 come from one submit of the cart and share a local sequence; row 0 came
		// from an earlier submit, so its sequence differs.
		assertEquals(rows.get(1).getLocal_Suquence(), rows.get(2).getLocal_Suquence());
		assertNotEquals(rows.get(0).getLocal_Suquence(), rows.get(1).getLocal_Suquence());
		// The offline list shows one line per local sequence, so three rows give 2 lines, and the
		// total 5000 is 1000 + 2000 + 2000.
		assertEquals(2, list(R.id.list_view_offline).getAdapter().getCount());
		assertEquals("Total: 5000", total());
	}

	@Test
	public void offlineListShowsARowItsDetailAndDeletesIt() throws Exception {
		start();
		order(R.id.lottery_key_1, R.id.lottery_key_2, R.id.lottery_key_1, R.id.lottery_key_5, R.id.lottery_key_5);
		network(false);
		submit();
		yes(R.string.add_to_offline_confirm);
		tap(R.id.online, R.id.offline);
		ListView off = list(R.id.list_view_offline);
		// The ListView is measured and laid out by hand so that getChildAt returns a real row; a
		// list that has never been laid out has no children.
		off.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		off.layout(0, 0, 400, 600);
		View row = off.getChildAt(0);
		assertTrue(text(row, R.id.order_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("55 1000 5'0\"", text(row, R.id.sub_phoneNo) + " " + text(row, R.id.order_Amount) + " " + text(row, R.id.total_minite));

		long t = SystemClock.uptimeMillis();
		// A raw down and up pair is sent instead of performClick, so the row's own touch handling
		// runs; it shows the action panel and hides the phone number.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, row.findViewById(R.id.offline_lineaer).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.sub_phoneNo).getVisibility());

		row.findViewById(R.id.offline_detail).performClick();
		// The detail screen is built from the intent that the row's detail button started.
		Intent intent = shadowOf(a).getNextStartedActivity();
		ListView detail = Robolectric.buildActivity(OffLineDetailActivity.class, intent).setup().get().findViewById(R.id.offlineListView);
		assertEquals(1, detail.getAdapter().getCount());
		View d = detail.getAdapter().getView(0, null, detail);
		assertEquals("2 12(000-999) 1R 1000 1000R", text(d, R.id.buy_online_draw) + " " + text(d, R.id.buy_online_bet) + " "
				+ text(d, R.id.buy_online_bet_amount) + " " + text(d, R.id.buy_online_total_bet) + " " + text(d, R.id.buy_online_total_bet_amount));

		row.findViewById(R.id.offline_delete).performClick();
		// Deleting asks for confirmation first; after yes, the list row, the database record and
		// the total are all gone.
		yes(R.string.delete_confirm);
		assertEquals(0, off.getAdapter().getCount());
		assertEquals(0, offLine(0).size());
		assertEquals("Total: 0", total());
	}

	@Test
	public void submitSendsAllPendingOrdersInOnePacket() throws Exception {
		// Logs in as agent1 through the real login screen, so the later online submit has a user;
		// waitFor returns once LoginActivity finishes.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_switch_username).performClick();
		((TextView) login.findViewById(R.id.login_input_cootel)).setText("agent1");
		((TextView) login.findViewById(R.id.login_input_pwd)).setText("agent123");
		login.findViewById(R.id.login_submit).performClick();
		waitFor(login::isFinishing);
		start();
		twoOfflineOrders();
		network(true);
		// refused for the balance first: the retry keeps the sequence the first try was given
		server.store().user("1000001").balance = 0;
		submit();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The dialog names the Bluetooth printer, and no printer is connected in this test; its
		// positive button carries on with sending.
		yes(R.string.bluetooth_connect_info);
		waitFor(() -> a.getString(R.string.sub_fail_balance_not_sufficient).equals(latestToast()));
		// After the refusal the rows are still pending but already hold the server sequence from
		// that try, which the retry must reuse.
		String firstTry = offLine(0).get(0).getServer_Suquence();
		server.store().user("1000001").balance = 1000000;
		submit();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		yes(R.string.bluetooth_connect_info);
		waitFor(() -> a.getString(R.string.sub_success).equals(latestToast()));

		// The server may record only one order, which means the refused try left no order and all
		// three pending rows went out in a single packet.
		assertEquals(1, server.submittedOrders().size());
		Store.Order sent = server.submittedOrders().get(0);
		StringBuilder bets = new StringBuilder();
		for (Store.Bet b : sent.bets) {
			bets.append(b.productId).append(' ').append(b.betNumber).append(' ').append((int) b.betMoney).append(';');
		}
		// Product ids come in row order, 10001 then 10002, each with the number and amount typed
		// while offline.
		assertEquals("10001 12AAA 1000;10001 34AAA 2000;10002 34AAA 2000;", bets.toString());
		assertEquals("1000001", sent.uid);
		assertEquals(firstTry, sent.sequenceCode);
		List<OffLineSubscribeInfo> done = offLine(1);
		assertEquals(3, done.size());
		for (OffLineSubscribeInfo r : done) {
			assertEquals(sent.sequenceCode, r.getServer_Suquence());
		}
		// Once accepted, every row moves from pending to sent, and the offline list and the total
		// are empty again.
		assertEquals(0, offLine(0).size());
		assertEquals(0, list(R.id.list_view_offline).getAdapter().getCount());
		assertEquals("Total: 0", total());
	}

	@Test
	public void aPaymentWithCentsIsKeptOffline() throws Exception {
		synchronized (server.store()) {
			// With a discount of 0.975 on the first product, a bet of 100 costs 97.5, and that
			// value must be kept as a double through storage.
			server.store().products.get(0).addProperty("luckDrawDiscount", 0.975);
		}
		start();
		// Typed here key by key: 12, Enter, Enter, then 100 with two zeros, unlike order(), which
		// adds three.
		tap(R.id.lottery_key_1, R.id.lottery_key_2, R.id.lottery_key_enter, R.id.lottery_key_enter, R.id.lottery_key_1, R.id.lottery_key_0,
				R.id.lottery_key_0, R.id.main_btn_confirmation);
		network(false);
		submit();
		yes(R.string.add_to_offline_confirm);
		assertEquals(97.5, offLine(0).get(0).getPayment(), 0);
		String local = offLine(0).get(0).getLocal_Suquence();
		// Reads the order again by its local sequence, to check that this lookup also keeps the
		// cents.
		assertEquals(97.5, new SQLOperateImpl(a).searchByLocalSuquence_From_OffLine(local).get(0).getPayment(), 0);
	}

	@Test
	public void offlineSubmitNeedsOrdersAndANetwork() throws Exception {
		start();
		// With the offline tab empty, submit only shows the no_offline_orders toast.
		tap(R.id.offline);
		submit();
		assertEquals(a.getString(R.string.no_offline_orders), latestToast());
		order(R.id.lottery_key_1, R.id.lottery_key_2, R.id.lottery_key_1);
		network(false);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio, as on a WiFi-only tablet
		submit();
		yes(R.string.add_to_offline_confirm);
		// This submit works on the pending offline order and stops at the network check, so the
		// order stays pending and nothing reaches the server.
		submit();
		assertEquals(a.getString(R.string.checkNetWork), latestToast());
		assertEquals(1, offLine(0).size());
		assertEquals(1, list(R.id.list_view_offline).getAdapter().getCount());
		assertTrue(server.submittedOrders().isEmpty());
	}

	@Test
	public void backSavesTheCartAndTheNextStartShowsIt() throws Exception {
		start();
		order(R.id.lottery_key_1, R.id.lottery_key_2, R.id.lottery_key_1);
		BlueToothUtil printer = connectPrinter(a);
		assertEquals(3, printer.mBTService.getState());

		// Back opens the quit dialog, and answering yes calls System.exit, which would otherwise
		// end the test JVM.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		int[] exit = {-1};
		SecurityManager before = System.getSecurityManager();
		// A temporary SecurityManager records the exit status and refuses the exit;
		// checkPermission is overridden to allow everything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit refused");
			}
		});
		try {
			// The exit can be refused inside yes on the main thread or later on another thread, so
			// both the catch and the waitFor cover it.
			yes(R.string.quit);
			waitFor(() -> exit[0] == 0);
		} catch (SecurityException refused) {
			// System.exit(0) reached, and refused so the JVM lives on
		} finally {
			// The previous manager is restored in finally, so later tests run without the exit
			// hook.
			System.setSecurityManager(before);
		}
		assertEquals(0, exit[0]);
		// The printer service is back at state 0, whereas after connecting it was at state 3.
		assertEquals(0, printer.mBTService.getState());
		// The cart was written to the database before exiting: one online row.
		assertEquals(1, new SQLOperateImpl(a).find_OnLine().size());

		// A second start, on a new activity, must load that saved row back into the cart list.
		start();
		ListView cart = list(R.id.list_view);
		waitFor(() -> cart.getAdapter().getCount() == 1);
		assertEquals("12(000-999)", text(cart.getAdapter().getView(0, null, cart), R.id.buy_online_bet));
		assertEquals("Total: 1000", total());
	}
}
