/*
 * Robolectric tests of the agent Orders screen, run against the local LotteryServer and its Store.
 * Most tests log in by calling the login service directly and open AgentOrderActivity from the
 * intent that MainActivity's Orders button starts. They wait for four periods to load, tap one by
 * the text it shows, and compare the header, rows and totals as their visible texts joined with
 * "|". Paging is driven by simulated drags on the pull-to-refresh layout, and the store is changed
 * between requests to steer what the server answers. The detail tests cover reprinting through a
 * connected printer and the replies to the claim button.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.AgentOrderActivity;
import com.ixsarex.lottery.activity.AgentOrderDetailActivity;
import com.ixsarex.lottery.activity.LoginActivity;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.BlueToothUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.LotteryServer;
import stubserver.Store;

/** The Orders tab: periods, filters, paging, commission, order detail, reprint and the hidden claim. */
@Config(qualifiers = "w400dp-h800dp")
public class OrdersTest extends LotteryTestCase {
	private MainActivity main;
	private AgentOrderActivity orders;
	private ListView periods;
	private ListView list;

	private void login() {
		// Logs in without the login screen by storing the subscriber uid that authUserInfo returns
		// as SessionCache's subsID; without it the Orders screen goes to login, as
		// notLoggedInOpensLogin shows.
		SessionCache.getInstance().setSubsID(CooDrawServiceFactory.getLoginOptService().authUserInfo("agent1", "agent123", 3).getSubscriberUid());
	}

	/** Starts the app and taps the header's Orders button. */
	private void openOrders() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.navigation_orders).performClick();
		// The Orders activity is built from the intent captured from the button click, not started
		// by the system.
		orders = Robolectric.buildActivity(AgentOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		periods = (ListView) orders.findViewById(R.id.order_periods_listView);
		list = (ListView) orders.findViewById(R.id.agented_order_listview_refresh);
	}

	private void tapPeriod(String shown) {
		// Each period row is rendered through the adapter and matched by the text it shows; the
		// shadow click then runs the list's item listener.
		for (int i = 0; i < periods.getCount(); i++) {
			if (text(periods.getAdapter().getView(i, null, periods), R.id.itemText).equals(shown)) {
				shadowOf(periods).performItemClick(i);
				return;
			}
		}
		throw new AssertionError("no period " + shown);
	}

	/** The texts of the visible children, joined with "|". */
	private static String shown(View row) {
		// A row with a single child is unwrapped to that child, so wrapped and flat layouts read
		// the same way. Only VISIBLE children count, and each one must be a TextView or the cast
		// fails. A visible but empty text still adds a separator, which is where "||" in the rows
		// comes from.
		ViewGroup group = (ViewGroup) (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 1 ? ((ViewGroup) row).getChildAt(0) : row);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
				out.append(out.length() == 0 ? "" : "|").append(((TextView) group.getChildAt(i)).getText());
			}
		}
		return out.toString();
	}

	private String row(int i) {
		return shown(list.getAdapter().getView(i, null, list));
	}

	private String header() {
		return shown(orders.findViewById(R.id.agent_order_header));
	}

	private String totals() {
		return shown(orders.findViewById(R.id.total));
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// x stays at 100; only y changes between events.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
	}

	/** A finger drag on the pull-to-refresh layout. */
	private void drag(float from, float to) {
		// Idling first lets pending layout and earlier loads finish before the gesture starts.
		idle();
		View layout = orders.findViewById(R.id.agent_order_xrefresh);
		touch(layout, MotionEvent.ACTION_DOWN, from);
		// Ten equal steps: drag(400, 100) moves y through 370, 340 and so on down to 100, an
		// upward swipe that loads more. drag(100, 400) pulls down to refresh.
		for (int i = 1; i <= 10; i++) {
			touch(layout, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10);
		}
		touch(layout, MotionEvent.ACTION_UP, to);
	}

	private static void idle() {
		// Advances the paused main looper by one second of its clock, running the delayed tasks
		// that fall due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Nine more orders of agent1 in the 18-01 draw, eleven with the seed's two. */
	private void addNineOrders() {
		synchronized (server.store()) {
			// Each order has one bet of 100 on product 10001 and a sequence code from
			// 201701181200100000 to 201701181200100008, and is priced by the store before it is
			// added.
			for (int i = 0; i < 9; i++) {
				Store.Order o = new Store.Order();
				o.sequenceCode = "201701181200" + (100000 + i);
				o.uid = "1000001";
				o.periods = "201701181630";
				o.betTime = "2017-01-18 12:0" + i + ":00";
				Store.Bet b = new Store.Bet();
				b.productId = 10001;
				b.betNumber = "12";
				b.betMoney = 100;
				o.bets.add(b);
				server.store().price(o);
				server.store().orders.add(o);
			}
		}
	}

	@Test
	public void aTappedPeriodListsItsOrdersAndPullsPageThem() {
		addNineOrders();
		login();
		openOrders();
		waitFor(() -> periods.getCount() == 4);
		tapPeriod("18-01-2017 16:30");
		// The first page holds 10 of the 11 orders: the nine added ones at 100 plus one seed order
		// at 300, giving 1200. The other seed order adds another 300, for 1500.
		waitFor(() -> list.getCount() == 10);
		assertEquals("2017-01-18 12:08:00||100|0|To be announced", row(0));
		assertEquals("Orders:|10|Total paid|1200", totals());

		// a load-more that fails on the network is asked for again by the next one
		int port = server.getPort();
		// Stopping the server makes the next load-more fail.
		server.stop();
		drag(400, 100);
		waitFor(() -> "Could not load orders".equals(latestToast()));
		// Restarted on the same port, because the app's URLs were built with it, and the nine
		// orders are added to its store again.
		server = LotteryServer.start(port);
		addNineOrders();
		drag(400, 100);
		waitFor(() -> list.getCount() == 11);
		assertEquals("2017-01-18 09:30:12|012777888|300|9000|Lucky you!", row(10));
		assertEquals("Orders:|11|Total paid|1500", totals());
		drag(400, 100);
		// A third load-more with nothing left shows a toast and leaves the count at 11.
		waitFor(() -> "No more orders".equals(latestToast()));
		assertEquals(11, list.getCount());

		// Dragging down refreshes the list back to the first page of 10.
		drag(100, 400);
		waitFor(() -> list.getCount() == 10);
		assertEquals("Orders:|10|Total paid|1200", totals());
	}

	@Test
	public void eachFilterShowsItsColumnsAndTotals() {
		login();
		openOrders();
		waitFor(() -> periods.getCount() == 4);
		tapPeriod("19-01-2017 16:30");
		waitFor(() -> list.getCount() == 1);
		assertEquals("Time|Phone|Amount|Total prize|Status", header());
		assertEquals("2017-01-19 08:15:02|012777888|1000|400000|Lucky you!", row(0));
		assertEquals("Orders:|1|Total paid|1000", totals());

		// The prize filter changes the last column to the claim time and the totals to the amount
		// won.
		orders.findViewById(R.id.agent_order_prize).performClick();
		waitFor(() -> totals().endsWith("Total won|400000"));
		assertEquals("Time|Phone|Amount|Total prize|Claim time", header());
		assertEquals("2017-01-19 08:15:02|012777888|1000|400000|2017-01-19 17:02:11", row(0));

		// The special filter loads its own two periods and has its own columns.
		orders.findViewById(R.id.agent_order_special).performClick();
		waitFor(() -> periods.getCount() == 2);
		assertEquals("Time|Phone|Trans. no.|Chances|Total prize", header());
		tapPeriod("15-01-2017");
		waitFor(() -> list.getCount() == 1);
		assertEquals("2017-01-14 10:10:05||201701141010000003|2|0", row(0));
		assertEquals("Orders:|1|Total won|0", totals());
	}

	@Test
	public void notLoggedInOpensLogin() {
		openOrders();
		waitFor(orders::isFinishing);
		Intent next = shadowOf(orders).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void noPeriodsAndAFailingServerSaySo() {
		login();
		openOrders();
		waitFor(() -> periods.getCount() == 4);
		synchronized (server.store()) {
			// With no special periods, choosing that filter empties the period list and shows a
			// toast.
			server.store().specialPeriods.clear();
		}
		orders.findViewById(R.id.agent_order_special).performClick();
		waitFor(() -> "No draw periods found".equals(latestToast()));
		assertEquals(0, periods.getCount());

		// With the server down, the all filter fails and the four periods loaded before stay in
		// the list.
		server.stop();
		orders.findViewById(R.id.agent_order_all).performClick();
		waitFor(() -> "Could not load orders".equals(latestToast()));
		assertEquals(4, periods.getCount());
	}

	@Test
	public void commissionShowsTheDayAndItsRules() {
		login();
		openOrders();
		waitFor(() -> periods.getCount() == 4);
		// the first period, 20-01, has no commission: the server answers 10502
		orders.findViewById(R.id.agent_order_total_amount).performClick();
		// This panel takes the place of the list and the bottom bar when the server has no
		// commission for the chosen day.
		View panel = orders.findViewById(R.id.agent_order_search_fail);
		View bottom = orders.findViewById(R.id.coodraw_agent_order_bottom_view);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals("No sales commission is available for this day", ((TextView) ((ViewGroup) panel).getChildAt(0)).getText().toString());
		assertEquals(View.GONE, orders.findViewById(R.id.agent_order_xrefresh).getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());

		tapPeriod("18-01-2017 16:30");
		waitFor(() -> bottom.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, orders.findViewById(R.id.agent_order_xrefresh).getVisibility());
		assertEquals("Time|Orders|Amount ($)|Total prize ($)", header());
		// The commission row shows the period code, 2 orders, 600.0 paid and 9000.0 in prizes. The
		// footer repeats these figures and adds the commission of 60.0, which is 10% of 600.0.
		assertEquals("201701181630|2|600.0|9000.0", row(0));
		assertEquals(View.GONE, orders.findViewById(R.id.total).getVisibility());
		assertEquals("2", text(bottom, R.id.total_amount_footer_total_order));
		assertEquals("600.0", text(bottom, R.id.total_amount_footer_total_amount));
		assertEquals("9000.0", text(bottom, R.id.total_amount_footer_total_reward));
		assertEquals("Sales commission: 60.0", text(bottom, R.id.total_amount_footer_sales_commission));

		// no remark hides the remark line, and the next remark shows it again
		View remark = bottom.findViewById(R.id.total_amount_footer_cntent);
		synchronized (server.store()) {
			server.store().commissionRemark = "";
		}
		tapPeriod("18-01-2017 16:30");
		// Tapping the same period again reloads the footer with the changed remark.
		waitFor(() -> remark.getVisibility() == View.GONE);
		synchronized (server.store()) {
			server.store().commissionRemark = "2 of 5";
		}
		tapPeriod("18-01-2017 16:30");
		waitFor(() -> remark.getVisibility() == View.VISIBLE);
		assertEquals("Joint purchase: 2 of 5", text(bottom, R.id.total_amount_footer_cntent));

		bottom.findViewById(R.id.total_amount_footer_sales_commission_rules).performClick();
		// The rules dialog is the latest dialog shown, and its positive button closes it.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Sales commission rules", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("you will get 5%"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aRowOpensItsDetailWhichReprints() {
		login();
		openOrders();
		// Also waits for MainActivity.productList to load before the detail screen is opened.
		waitFor(() -> periods.getCount() == 4 && MainActivity.productList != null);
		tapPeriod("19-01-2017 16:30");
		waitFor(() -> list.getCount() == 1);
		idle();
		View layout = orders.findViewById(R.id.agent_order_xrefresh);
		// A tap at y=20 on the refresh layout lands on the only row; the idle that follows
		// delivers the click that starts the detail.
		touch(layout, MotionEvent.ACTION_DOWN, 20);
		touch(layout, MotionEvent.ACTION_UP, 20);
		idle();
		Intent intent = shadowOf(orders).getNextStartedActivity();
		assertNotNull(intent);
		AgentOrderDetailActivity detail = Robolectric.buildActivity(AgentOrderDetailActivity.class, intent).setup().get();
		ListView records = (ListView) detail.findViewById(R.id.exchange_listview);
		// The detail screen has finished loading once it shows two records and the logout button
		// is visible.
		waitFor(() -> records.getCount() == 2 && detail.findViewById(R.id.navigation_logout).getVisibility() == View.VISIBLE);
		assertEquals("Transaction no.: 201701190815000003", text(detail.getWindow().getDecorView(), R.id.exchange_sequence_code));
		assertEquals("Draw: 19-01-2017 16:30", text(detail.getWindow().getDecorView(), R.id.exchange_period_time));
		assertEquals("B3|12419||500|400000|Lucky you!", shown(records.getAdapter().getView(0, null, records)));
		assertEquals("A2|11112x||100|0|Try again", shown(records.getAdapter().getView(1, null, records)));

		View reprint = detail.findViewById(R.id.exchange_re_print);
		reprint.performClick();
		// Without a printer in the session, reprint only shows a toast.
		assertEquals("Please connect the Bluetooth printer", latestToast());

		BlueToothUtil printer = connectPrinter(detail);
		// With a connected printer, reprint asks for confirmation first, and the positive button
		// sends the ticket.
		reprint.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// getReceivedText holds what the printer service was sent. The checks cover the header
		// lines, each bet line and the totals: 1 + 5 = 6 bets and 500R + 100R = 600R.
		String ticket = printer.mBTService.getReceivedText();
		assertTrue(ticket, ticket.startsWith("Khmer Lottery (REPRINT)\nDealer: 012345678\nTime: 01/19/2017 08:15\n"
				+ "Trans. no: 201701190815000003\nTel: 012777888\nDraw: 01/19/2017 16:30\n"));
		assertTrue(ticket, ticket.contains("3    12419   1   500R 500R \n"));
		assertTrue(ticket, ticket.contains("2    11112x   5   100R 100R \n"));
		assertTrue(ticket, ticket.contains("Total bets: 6\nTotal: 600R\n"));
	}

	@Test
	public void theHiddenClaimButtonClaimsThroughTheServer() {
		login();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String seq = "201701180930000001";
		AgentOrderDetailActivity detail = Robolectric.buildActivity(AgentOrderDetailActivity.class,
				new Intent(main, AgentOrderDetailActivity.class).putExtra("seqno", seq)).setup().get();
		View claim = detail.findViewById(R.id.exchange_order_claim);
		// The claim button is hidden but still responds to performClick.
		assertEquals(View.GONE, claim.getVisibility());
		// The store's own order object, so its fields can be read after each claim and changed
		// under the store's lock.
		Store.Order order = server.store().order(seq);

		claim.performClick();
		waitFor(() -> "Prize claimed".equals(latestToast()));
		// A successful claim sets exchangeState to 1 and records a claim time.
		assertEquals(1, order.exchangeState);
		assertNotNull(order.claimTime);
		// A second claim on the same order is refused as already claimed.
		claim.performClick();
		waitFor(() -> "The prize has already been claimed".equals(latestToast()));

		synchronized (server.store()) {
			// Unclaimed again: with every bet's lotteryResult at 0 the reply is that the draw is
			// not yet announced, and at 1 the claim fails.
			order.exchangeState = 0;
			order.bets.forEach(b -> b.lotteryResult = 0);
		}
		claim.performClick();
		waitFor(() -> "The draw has not been announced yet".equals(latestToast()));
		synchronized (server.store()) {
			order.bets.forEach(b -> b.lotteryResult = 1);
		}
		claim.performClick();
		waitFor(() -> "Claim failed".equals(latestToast()));
	}
}
