/*
 * Covers the rules and search screens, each built directly by the test. Rules are shown from the
 * server's product list when it answers, and otherwise from a local database; counting product
 * requests shows which source was used. The search screen queries the typed sequence code, lists
 * the records it returns, clears the list for an unknown code, and fills it again on a later
 * search.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.RuleActivity;
import com.ixsarex.lottery.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The rules and search screens, which the host starts directly (nothing in the app does). */
public class RulesSearchTest extends LotteryTestCase {

	/** Each row of the list as its texts joined by "|". */
	private static List<String> rows(Activity a, int listId, int... ids) {
		// Texts are joined in the order the ids are given, which sets the order of the columns.
		ListView list = (ListView) a.findViewById(listId);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder s = new StringBuilder();
			for (int id : ids) {
				// A separator is added only once the builder has text, so an empty first field
				// means the next field gets no leading "|".
				s.append(s.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
			}
			out.add(s.toString());
		}
		return out;
	}

	private static List<String> rules(RuleActivity a) {
		return rows(a, R.id.ruls_list_view, R.id.ruls_product, R.id.ruls_product_detail);
	}

	private static List<String> searchRows(SearchActivity a) {
		return rows(a, R.id.activity_search_list, R.id.exchange_produces, R.id.exchange_bet_number, R.id.exchange_single,
				R.id.exchange_winning, R.id.exchange_prize_level);
	}

	private static RuleActivity openRules() {
		RuleActivity a = Robolectric.buildActivity(RuleActivity.class).setup().get();
		// Blocks until the list has rows, whichever source supplied them.
		waitFor(() -> ((ListView) a.findViewById(R.id.ruls_list_view)).getAdapter().getCount() > 0);
		return a;
	}

	private long productQueries() {
		return server.requests().stream().filter(r -> r.endsWith("queryAllProduct.action")).count();
	}

	@Test
	public void rulesListTheServersProductsAndBuyNowCloses() {
		RuleActivity a = openRules();
		List<String> expected = new ArrayList<String>();
		synchronized (server.store()) {
			// Builds the expected rows in the store's own order, keeping only the products the
			// server reports as visible.
			for (JsonObject p : server.store().products) {
				if (server.visibleProductNames().contains(p.get("productCode").getAsString())) {
					expected.add(p.get("productCode").getAsString() + "|" + p.get("productDesc").getAsString());
				}
			}
		}
		assertEquals(expected, rules(a));
		assertEquals("Rules", ((TextView) a.findViewById(R.id.title)).getText().toString());
		a.findViewById(R.id.buy_now).performClick();
		// "Buy now" simply finishes the rules screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void offlineOrOnAFailedReplyRulesComeFromTheLocalDatabase() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are reported disconnected and there is no active network, so the
		// app reads the device as offline however it checks.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		List<String> offline = rules(openRules());
		// Offline, the screen sends no product request at all.
		assertEquals(0, productQueries());
		assertEquals(4, offline.size());
		assertTrue(offline.get(0), offline.get(0).startsWith("DRAW1|"));

		// Wi-Fi comes back, but the server's product list is cleared, so the reply has nothing
		// usable and the screen falls back to the same local rows.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		synchronized (server.store()) {
			server.store().products.clear();
		}
		assertEquals(offline, rules(openRules()));
		// One request shows that the second screen tried the server before falling back.
		assertEquals(1, productQueries());
	}

	@Test
	public void searchListsTheRecordsOfTheTypedSequenceCodeAndNoneForAnUnknownOne() {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// A search with the field empty must send no record query.
		a.findViewById(R.id.activity_search_button).performClick();
		waitFor(() -> true);
		assertTrue(server.requests().stream().noneMatch(r -> r.contains("BetRecordBySenqenceCode")));

		((EditText) a.findViewById(R.id.activity_search_sequence_code)).setText("201701180930000001");
		a.findViewById(R.id.activity_search_button).performClick();
		ListView list = (ListView) a.findViewById(R.id.activity_search_list);
		waitFor(() -> list.getAdapter().getCount() > 0);
		List<String> rows = searchRows(a);
		// Each record gives product, bet number, single amount, winnings and prize-level text.
		assertEquals("[A2|12345|100|9000|Lucky you!, A3|(00-99)123|200|0|Try again]", rows.toString());

		((EditText) a.findViewById(R.id.activity_search_sequence_code)).setText("201701019999999999");
		a.findViewById(R.id.activity_search_button).performClick();
		// An unknown code produces a toast and clears the rows of the previous search.
		waitFor(() -> "Order not found".equals(latestToast()));
		assertEquals(0, list.getAdapter().getCount());

		((EditText) a.findViewById(R.id.activity_search_sequence_code)).setText("201701180930000001");
		a.findViewById(R.id.activity_search_button).performClick();
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Searching the first code again refills the list with the same rows.
		assertEquals(rows, searchRows(a));
	}
}
