/*
 * Robolectric tests that drive MainActivity's buy screen against the stub LotteryServer held in
 * server. Private helpers find views by id, press soft keys, read the product grid and cart, and
 * tap confirm or submit. Tests chain them in order: launch, pick products, type, confirm (the
 * typed bet becomes cart rows), then submit (the cart goes to the server). Tests change the
 * server's store inside synchronized blocks on server.store(). Toast and dialog shadows are reset
 * before each action, so latestToast and the latest dialog belong to that action.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.LoginActivity;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.bean.LotterySubmitInfo;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;
import com.ixsarex.lottery.bean.OrderInfo;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.operate.GetSubmitInfo;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.CaculatePrizeUtil;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.LotteryServer;
import stubserver.Store;

/** The buy screen: products, numbers on the soft keyboard, cart, submit and ticket. */
public class BuyTest extends LotteryTestCase {

	/** Launches the buy screen (signed in first when a user is given) and waits for its products. */
	private MainActivity launch(String user, String password) {
		// Signing in through the service before the activity is built means the screen starts with
		// a session already set.
		if (user != null) CooDrawServiceFactory.getLoginOptService().authUserInfo(user, password, 3);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A count above one means real products arrived, since the list also holds the extra "All"
		// entry; the failure text is the other way the load can end.
		waitFor(() -> grid(a).getCount() > 1 || a.findViewById(R.id.buy_load_product_fail).getVisibility() == View.VISIBLE);
		// Without a user there is nothing to wait for; with one, the session's subscriber id must
		// be filled before the tests use it.
		waitFor(() -> user == null || !SessionCache.getInstance().getSubsID().isEmpty());
		return a;
	}

	private static GridView grid(MainActivity a) {
		return (GridView) a.findViewById(R.id.buy_product_gridView);
	}

	private static List<String> products(MainActivity a) {
		List<String> codes = new ArrayList<String>();
		// Each grid item is a LuckDrawProduct, and its product code is what the tests compare.
		for (int i = 0; i < grid(a).getCount(); i++) codes.add(((LuckDrawProduct) grid(a).getItemAtPosition(i)).getProductCode());
		return codes;
	}

	private static void pick(MainActivity a, int position) {
		// A null view is enough, because the grid's item click listener only needs the position.
		grid(a).performItemClick(null, position, position);
	}

	/** Digits, x and w on the soft keyboard; E is its Enter key, D its delete key. */
	private static void keys(MainActivity a, String typed) {
		for (char c : typed.toCharArray()) {
			// Maps each character to a resource name, for example '7' to lottery_key_7, 'E' to
			// lottery_key_enter and 'x' to lottery_buy_select_x.
			String key = c == 'x' || c == 'w' ? "lottery_buy_select_" + c : "lottery_key_" + (c == 'E' ? "enter" : c == 'D' ? "del" : c);
			// Ids are looked up by name at run time, so one loop covers every key without listing
			// each R.id.
			a.findViewById(a.getResources().getIdentifier(key, "id", a.getPackageName())).performClick();
		}
	}

	private static void tap(MainActivity a, int id) {
		a.findViewById(id).performClick();
	}

	private static ListView cartView(MainActivity a) {
		return (ListView) a.findViewById(R.id.list_view);
	}

	private static View cartRow(MainActivity a, int position) {
		// Asks the adapter for a new row view instead of an on-screen child, so a row can be read
		// whether or not it has been laid out.
		return cartView(a).getAdapter().getView(position, null, cartView(a));
	}

	private static List<OnlineSubscribeInfo> cart(MainActivity a) {
		List<OnlineSubscribeInfo> rows = new ArrayList<OnlineSubscribeInfo>();
		for (int i = 0; i < cartView(a).getCount(); i++) rows.add((OnlineSubscribeInfo) cartView(a).getItemAtPosition(i));
		return rows;
	}

	private static List<String> numbers(List<OnlineSubscribeInfo> rows) {
		List<String> out = new ArrayList<String>();
		// Each entry reads "code number phone", for example "A2 14AAA-56AAA" followed by the agent
		// phone.
		for (OnlineSubscribeInfo r : rows) out.add(r.getProductCode() + " " + r.getLucky_num() + " " + r.getAgentedPhone());
		return out;
	}

	private static String confirm(MainActivity a) {
		// Resetting first makes confirm return null when the tap shows no toast, which is how a
		// successful confirm is detected.
		ShadowToast.reset();
		tap(a, R.id.main_btn_confirmation);
		return latestToast();
	}

	/** Taps Submit; the one-second guard against double taps is let pass. */
	private void submit(MainActivity a) throws Exception {
		setStatic("com.ixsarex.lottery.util.PublicUtil", "instance", null);
		// Cleared so the submit helpers wait only for a dialog opened by this submit, not one left
		// from earlier.
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		tap(a, R.id.subscribe_submit);
	}

	/** With no printer "submit without printing?" comes first: yes. */
	private void submitWithoutPrinter(MainActivity a) throws Exception {
		submit(a);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The first dialog must be the printer-connection question. Its positive button chooses to
		// go on without printing.
		assertEquals(a.getString(R.string.bluetooth_connect_info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A toast is the signal that the submit has finished, because submit cleared the toasts
		// beforehand.
		waitFor(() -> latestToast() != null);
	}

	private static OnlineSubscribeInfo row(long productId, String code, String number, double amount, String seq) {
		OnlineSubscribeInfo r = new OnlineSubscribeInfo();
		r.setProductID(productId);
		r.setProductCode(code);
		r.setLucky_num(number);
		r.setAmount(amount);
		// Payment is amount times ticket count. For example 12AAA-15AAA counts 4 tickets, so 1000
		// gives 4000.
		r.setPayment(amount * new CaculatePrizeUtil().caculateBetNumSize(number));
		r.setOnnet("");
		r.setAgentedPhone("012777888");
		r.setDate(seq);
		// The same string is used as both the date and the local sequence. Each seeded row
		// therefore needs a distinct value.
		r.setLocal_Suquence(seq);
		return r;
	}

	/** Gives the app an HTTP client that shows the hook each exchange (the hook may throw after it). */
	private interface Hook {
		void seen(HttpUriRequest request, CloseableHttpResponse response) throws IOException;
	}

	private static void interceptHttp(Hook hook) throws Exception {
		// Reflection swaps the private client inside the ExcuteHttpRequestUtil singleton, so every
		// later app request goes through the wrapper.
		java.lang.reflect.Field f = ExcuteHttpRequestUtil.class.getDeclaredField("httpClient");
		f.setAccessible(true);
		f.set(ExcuteHttpRequestUtil.getInstance(), new DefaultHttpClient() {
			@Override
			public CloseableHttpResponse execute(HttpUriRequest request) throws IOException {
				// The real exchange completes before the hook runs. If the hook then throws, the
				// server has still handled the request.
				CloseableHttpResponse response = super.execute(request);
				hook.seen(request, response);
				return response;
			}
		});
	}

	@Test
	public void productsComeFromTheServerThenFromTheDatabase() throws Exception {
		server.setVersion(2);
		MainActivity a = launch(null, null);
		List<String> shown = new ArrayList<String>(server.visibleProductNames());
		// The grid ends with an "All" entry after the server's visible products.
		shown.add("All");
		assertEquals(shown, products(a));
		assertEquals("20-01-2017 16:30", text(a, R.id.sub_list_periods));
		// the update check runs beside the load: it offers the new version and the load went on
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		// a server list of hidden products only, then no server: the list stored in the database
		synchronized (server.store()) { server.store().products.removeIf(p -> p.get("productId").getAsLong() < 80000); }
		assertEquals(shown, products(launch(null, null)));
		// The port is kept so the server can be restarted on the same address that the app is
		// already using.
		int port = server.getPort();
		server.stop();
		assertEquals(shown, products(launch(null, null)));

		// the database fails as well: the "load failed" text shows and retries
		new SQLOperateImpl(a).exec_SQL("drop table product;");
		MainActivity broken = launch(null, null);
		// Neither source gave products, so not even the "All" entry is shown.
		assertEquals(0, grid(broken).getCount());
		server = LotteryServer.start(port);
		// Tapping the failure text starts the load again, and this time it reaches the restarted
		// server.
		tap(broken, R.id.buy_load_product_fail);
		waitFor(() -> grid(broken).getCount() > 1);
	}

	@Test
	public void typedNumbersGoIntoTheCartOneRowPerProduct() throws Exception {
		// This discount on the first product is applied to the whole cart total checked below.
		synchronized (server.store()) { server.store().products.get(0).addProperty("luckDrawDiscount", 0.9); }
		MainActivity a = launch(null, null);
		pick(a, 1);
		// x1000: once the two cells are full the cursor stays on the last one, which the next digit replaces
		keys(a, "1234");
		assertEquals("1", text(a, R.id.luckNum_1));
		assertEquals("4", text(a, R.id.luckNum_2));
		// With these keys the rows get the range 14AAA-56AAA, the amount 1000 and, last, the
		// phone.
		keys(a, "E56E1000E012345678");
		assertNull(confirm(a));
		tap(a, R.id.buy_check_x100);
		keys(a, "123xE500E");
		confirm(a);
		tap(a, R.id.buy_check_x1);
		keys(a, "1w345E100E");
		confirm(a);
		// Each confirm adds one row per selected product, A2 and B2 here. The total checked next
		// works out as: 43 tickets for 14 to 56 at 1000 (43000), plus 6 for 123x at 500, plus 10
		// for 1w345 at 100. That is 47000, times 0.9, times 2 products, giving 84600.
		assertEquals(Arrays.asList("A2 14AAA-56AAA 012345678", "B2 14AAA-56AAA 012345678", "A2 AA123x 012345678",
				"B2 AA123x 012345678", "A2 1w345 012345678", "B2 1w345 012345678"), numbers(cart(a)));
		// tickets x amount x the first product's discount; the inputs but the phone are cleared
		assertEquals("Total: " + (int) ((43000 + 6 * 500 + 10 * 100) * 0.9 * 2), text(a, R.id.subscribe_total));
		assertEquals("012345678", text(a, R.id.luckNum_1) + text(a, R.id.lottery_buy_input_amount) + text(a, R.id.lottery_buy_input_agent_phone));

		// Selecting the last entry, "All", makes the next confirm add one row for each visible
		// product.
		pick(a, grid(a).getCount() - 1);
		// The phone is not typed again because it survives confirm, as checked just above.
		keys(a, "99999EE100");
		confirm(a);
		assertEquals(6 + server.visibleProductNames().size(), cart(a).size());
	}

	@Test
	public void numberChecksShowTheirToasts() throws Exception {
		// minMoney raises the lower bound quoted in the range toast to 500.
		synchronized (server.store()) { server.store().products.get(0).addProperty("minMoney", 500); }
		MainActivity a = launch(null, null);
		// One tap on position 0 leaves no product selected, and the second tap selects it again,
		// as the next two toasts show.
		pick(a, 0);
		assertEquals(a.getString(R.string.prod_isnot_select), confirm(a));
		pick(a, 0);
		assertEquals(a.getString(R.string.betnumber_cannot_null), confirm(a));
		keys(a, "1");
		assertEquals("The number must have 2 digits", confirm(a));
		// The pair 12 followed by 01 in the next cells is refused as an incorrect number.
		keys(a, "2E01");
		assertEquals(a.getString(R.string.betnumber_incorrectness), confirm(a));
		tap(a, R.id.main_btn_delete);
		keys(a, "12");
		assertEquals(a.getString(R.string.betmoney_cannot_null), confirm(a));
		String range = "The amount must be from 500.0 to 2000000.0 and a multiple of 100";
		keys(a, "EE200");
		assertEquals(range, confirm(a));
		// The amount becomes 20050: above 500, but not a multiple of 100.
		keys(a, "50");
		assertEquals(range, confirm(a));
		keys(a, "999999999999999999");
		assertEquals(a.getString(R.string.lottery_check_input_number), confirm(a));
		tap(a, R.id.buy_check_x1);
		// In x1 mode the range 10000 to 11000 would be 1001 tickets, and it is refused as too
		// large.
		keys(a, "10000E11000");
		assertEquals(a.getString(R.string.betnumber_size_too_long), confirm(a));
		// None of the refused confirms added a row.
		assertEquals(0, cart(a).size());

		tap(a, R.id.main_btn_delete);
		keys(a, "12345EE500E011");
		confirm(a);
		// DDD erases the kept phone one digit at a time before the new one is typed. A different
		// phone on a new row triggers the question about existing orders.
		keys(a, "54321EE600EDDD012");
		confirm(a);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The cart already has orders for 011. Change them to 012?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog's button before the cart is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("A2 12345 012", "A2 54321 012"), numbers(cart(a)));
	}

	@Test
	public void cartRowsShowAndATappedRowDeletes() throws Exception {
		// Rows written to the database before launch are what the screen loads into its cart.
		new SQLOperateImpl(RuntimeEnvironment.getApplication()).addListToOnline(Arrays.asList(
				row(10001, "A2", "12AAA-15AAA", 1000, "20170120090000001"), row(10005, "A3", "AA123", 500, "20170120090000002")));
		MainActivity a = launch(null, null);
		waitFor(() -> cartView(a).getCount() == 2);
		// 4000 for the four-ticket range plus 500 for AA123 gives 4500.
		assertEquals("Total: 4500", text(a, R.id.subscribe_total));
		List<String> shown = new ArrayList<String>();
		for (int id : new int[] {R.id.buy_online_draw, R.id.buy_online_bet, R.id.buy_online_bet_amount, R.id.buy_online_total_bet,
				R.id.buy_online_total_bet_amount}) shown.add(text(cartRow(a, 0), id));
		// The row shows the AAA placeholders spelled out as (000-999).
		assertEquals(Arrays.asList("2", "12(000-999)-15(000-999)", "1R", "4000", "4000R"), shown);

		// Tapping row 1 reveals the delete bar on that row only.
		cartView(a).performItemClick(null, 1, 1);
		View second = cartRow(a, 1);
		assertEquals(View.VISIBLE, second.findViewById(R.id.buy_delete_linear).getVisibility());
		assertEquals(View.GONE, cartRow(a, 0).findViewById(R.id.buy_delete_linear).getVisibility());
		second.findViewById(R.id.delete_item).performClick();
		assertEquals(Arrays.asList("A2 12AAA-15AAA 012777888"), numbers(cart(a)));
		// Deleting removes the row from the stored cart as well as from the list.
		assertEquals(Arrays.asList("A2 12AAA-15AAA 012777888"), numbers(new SQLOperateImpl(a).find_OnLine()));
		assertEquals("Total: 4000", text(a, R.id.subscribe_total));
	}

	@Test
	public void aSubmittedCartIsStoredAndItsTicketPrinted() throws Exception {
		new SQLOperateImpl(RuntimeEnvironment.getApplication()).addListToOnline(
				Arrays.asList(row(10001, "A2", "12AAA-15AAA", 1000, "20170120090000001")));
		MainActivity a = launch("agent1", "agent123");
		waitFor(() -> cartView(a).getCount() == 1);
		tap(a, R.id.buy_check_x100);
		keys(a, "123xE500E012777888");
		confirm(a);
		// With a printer connected, submit asks no question and goes straight to sending.
		BlueToothUtil printer = connectPrinter(a);

		submit(a);
		waitFor(() -> a.getString(R.string.sub_success).equals(latestToast()));
		Store.Order order = server.submittedOrders().get(0);
		List<String> bets = new ArrayList<String>(Arrays.asList(order.uid, order.agentedNumber));
		for (Store.Bet b : order.bets) bets.add(b.productId + " " + b.betNumber + " " + (int) b.betMoney);
		// Both cart rows are sent in one order, under the signed-in user's uid and the agent
		// phone.
		assertEquals(Arrays.asList("1000001", "012777888", "10001 12AAA-15AAA 1000", "10001 AA123x 500"), bets);
		assertEquals(0, cart(a).size());
		assertEquals(0, new SQLOperateImpl(a).find_OnLine().size());
		assertEquals("Total: 0", text(a, R.id.subscribe_total));

		// The print time changes from run to run, so the regex masks it. Total bets 4600 is 4000
		// plus 600, and 7000R is 4000 plus 3000, where 3000 is 6 tickets at 500.
		assertEquals("Khmer Lottery\nDealer: 012345678\nTime: T\nTrans. no: " + order.sequenceCode + "\nTel: 012777888\nDraw: 01/20/2017 16:30\n"
				+ "2 12-15(000-999)4000 1R   4000R \n2 (00-99)123x 600 5R   3000R \n\nTotal bets: 4600   \nTotal: 7000R\n\n\n\n",
				printer.mBTService.getReceivedText().replaceFirst("Time: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d", "Time: T"));
	}

	@Test
	public void aCartOfTenMillionIsSubmittedAndPrintsItsWholeTotal() throws Exception {
		new SQLOperateImpl(RuntimeEnvironment.getApplication()).addListToOnline(
				Arrays.asList(row(10001, "A2", "12AAA-16AAA", 2000000, "20170120090000001")));
		// The balance is raised so the server accepts a payment this large.
		server.store().user("1000001").balance = 20000000;
		MainActivity a = launch("agent1", "agent123");
		waitFor(() -> cartView(a).getCount() == 1);
		BlueToothUtil printer = connectPrinter(a);
		submit(a);
		waitFor(() -> a.getString(R.string.sub_success).equals(latestToast()));
		// The message shows the whole ticket text when the check fails.
		assertTrue(printer.mBTService.getReceivedText(), printer.mBTService.getReceivedText().contains("\nTotal: 10000000R\n"));
	}

	@Test
	public void theServersAnswersToASubmit() throws Exception {
		// This user's balance is too low for the first submit.
		MainActivity a = launch("agent2", "secret2");
		keys(a, "12E34E1000E");
		confirm(a);
		submitWithoutPrinter(a);
		assertEquals(a.getString(R.string.sub_fail_balance_not_sufficient), latestToast());

		// 8032: the server no longer knows the cart's sequence; the app resubmits with a new one
		synchronized (server.store()) {
			// users.get(1) is the record of the signed-in agent. The raised balance lets the retry
			// pass.
			server.store().users.get(1).balance = 1e6;
			server.store().issuedSequences.clear();
		}
		submitWithoutPrinter(a);
		assertEquals(a.getString(R.string.sub_success), latestToast());
		// A successful submit empties the cart.
		assertEquals(0, cart(a).size());

		// records already stored under the cart's sequence: not sent again
		keys(a, "56EE100");
		confirm(a);
		// With a zero balance this submit fails and the row stays in the cart.
		synchronized (server.store()) { server.store().users.get(1).balance = 0; }
		submitWithoutPrinter(a);
		Store.Order earlier = server.submittedOrders().get(0);
		// The stored order is given the cart row's server sequence, so the next submit finds
		// records already under it.
		synchronized (server.store()) { earlier.sequenceCode = cart(a).get(0).getServer_Suquence(); }
		submitWithoutPrinter(a);
		assertEquals(a.getString(R.string.sub_success_order_already_submit), latestToast());
		assertEquals(0, cart(a).size());

		// the session ends while the printer question is open: the server's loginFlag opens login
		keys(a, "56EE100");
		confirm(a);
		submit(a);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Sessions are cleared while the question is still open, so the server rejects the session
		// once the user says yes.
		synchronized (server.store()) { server.store().sessions.clear(); }
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// no session at all: login before anything is sent
		submit(a);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, cart(a).size());
		// The cart row stays in place, and no new order reaches the server.
		assertEquals(1, server.submittedOrders().size());
	}

	@Test
	public void aReadTimeOutIsSettledByTheSequencesRecords() throws Exception {
		MainActivity a = launch("agent1", "agent123");
		keys(a, "12E34E200E");
		confirm(a);
		// the server stores the order, but its answer is lost
		interceptHttp((request, response) -> {
			// Only the subscribe call is failed; the app's other requests pass unchanged.
			if (request.getURI().getPath().endsWith("subscribeLuckDrawBin.action")) {
				// The response body is consumed before throwing, so the connection is freed even
				// though the answer is discarded.
				EntityUtils.consume(response.getEntity());
				throw new SocketTimeoutException("Read timed out");
			}
		});
		submitWithoutPrinter(a);
		waitFor(() -> cart(a).isEmpty());
		assertEquals(a.getString(R.string.sub_success), latestToast());
		// The order exists exactly once on the server, so the timeout did not cause a second
		// submit.
		assertEquals(1, server.submittedOrders().size());
		assertEquals("Total: 0", text(a, R.id.subscribe_total));
	}

	@Test
	public void theOrderPacketDecodesThroughGetSubmitInfo() throws Exception {
		// Signs in through the service directly, with no screens involved.
		CooDrawServiceFactory.getLoginOptService().authUserInfo("agent1", "agent123", 3);
		String seq = CooDrawServiceFactory.getCooDrawOptService().getSubscribeSequenceId();
		String[] numbers = {"12345", "12345-12399", "AA123", "AA123-AA456", "12AAA-15AAA", "12345x", "AA123x", "12AAAx", "1w345", "1wAAA"};
		List<FreeResSubscribeReqLuckdraw> rows = new ArrayList<FreeResSubscribeReqLuckdraw>();
		for (int i = 0; i < numbers.length; i++) {
			FreeResSubscribeReqLuckdraw r = new FreeResSubscribeReqLuckdraw();
			// Products alternate between the two ids and amounts run 100, 200 and so on up to
			// 1000, so every decoded row can be matched to its input.
			r.setProductId(i % 2 == 0 ? 10001L : 20001L);
			r.setLuckNum(numbers[i]);
			r.setMoney(100 * (i + 1));
			r.setAgentedNumber("012777888");
			r.setSequenceCode(seq);
			rows.add(r);
		}
		List<byte[]> sent = new ArrayList<byte[]>();
		interceptHttp((request, response) -> {
			// Captures the body of each request that has one; the submit packet is the first.
			if (request instanceof HttpEntityEnclosingRequestBase) sent.add(EntityUtils.toByteArray(((HttpEntityEnclosingRequestBase) request).getEntity()));
		});
		assertEquals(0, CooDrawServiceFactory.getCooDrawOptService().submitLuckDraw("1000001", rows).getLuckDrawSubscribeResp().getResult());

		byte[] packet = sent.get(0);
		LotterySubmitInfo info = GetSubmitInfo.getSubmitInfo(packet, false);
		assertEquals("1000001", info.getUserID());
		assertEquals(seq, info.getSeqCode());
		assertEquals("012777888", info.getAgentNumber());
		// The decoded length counts every byte of the packet except 4.
		assertEquals(packet.length - 4, info.getAllLength());
		List<String> decoded = new ArrayList<String>();
		for (OrderInfo o : info.getOrderInfo()) decoded.add(o.getProductID() + " " + o.getBetNumber() + " " + (int) o.getBetAmount());
		// Letters come back in lower case, and 12AAAx comes back reordered as 12xaaa.
		assertEquals(Arrays.asList("10001 12345 100", "20001 12345-12399 200", "10001 aa123 300", "20001 aa123-aa456 400",
				"10001 12aaa-15aaa 500", "20001 12345x 600", "10001 aa123x 700", "20001 12xaaa 800", "10001 1w345 900",
				"20001 1waaa 1000"), decoded);
		assertEquals(numbers.length, server.submittedOrders().get(0).bets.size());

		// the check byte: a changed byte fails it, and the server refuses the packet
		packet[12] ^= 0x01;
		assertNull(GetSubmitInfo.getSubmitInfo(packet, false));
		String reply = ExcuteHttpRequestUtil.getInstance().execute(RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/subscribeLuckDrawBin.action", packet).getResultMsg();
		// The tampered packet is posted as it is, and the server answers with result 8005.
		assertTrue(reply, reply.contains("\"result\":8005"));
	}

	@Test
	public void ticketCounts() {
		CaculatePrizeUtil count = new CaculatePrizeUtil();
		String[] numbers = {"12345", "12345-12399", "AA123-AA125", "12AAA-15AAA", "112x", "123x", "1w345", "1ww45", "05-123", "15-12",
				"36-", "3b-4c", "1bx"};
		// Counts pair with the strings by index. For example 12345-12399 spans 55 numbers, and the
		// last five strings are malformed and count 0.
		int[] tickets = {1, 55, 3, 4, 3, 6, 10, 100, 0, 0, 0, 0, 0};
		for (int i = 0; i < numbers.length; i++) assertEquals(numbers[i], tickets[i], count.caculateBetNumSize(numbers[i]));
	}
}
