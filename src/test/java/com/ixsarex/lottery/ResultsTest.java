/*
 * Exercises the lottery-results screen: the period list, the prize numbers of a tapped period,
 * special draws with their photo, a live draw with its countdown, and printing to a stubbed
 * Bluetooth printer. The screen is opened either with the intent the buy screen's results button
 * starts, or with a bare intent naming only the class. The controller is kept so that the @After
 * method destroys the screen and its timers. Prize cells are read only after the main looper has
 * idled for a second, so the rolling numbers have settled. Fixture changes on the server are made
 * under the store's lock.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.AnnouncementActivity;
import com.ixsarex.lottery.activity.LoginActivity;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** The results tab, the special draw, the live draw and printing the results. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h960dp")
public class ResultsTest extends LotteryTestCase {
	/**
	 * Stays null until open() runs; closeScreen checks for this before destroying.
	 */
	private ActivityController<AnnouncementActivity> controller;
	private AnnouncementActivity a;
	private ListView list;

	@After
	public void closeScreen() {
		if (controller != null) controller.destroy();
	}

	/** Taps the header's results button on the buy screen and returns what it started. */
	private Intent tapResultsTab(boolean logged) {
		// Writes the login flag that decides the button's target: false leads to LoginActivity,
		// true to the results screen.
		SharedPreferenceUtil.getInstance().savePreference("is_logged", logged);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The empty loop drains the activities MainActivity started during setup, so the read
		// after the click returns only the one the button started.
		while (shadowOf(main).getNextStartedActivity() != null) { }
		main.findViewById(R.id.navigation_announcement).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Opens the results screen as the tab starts it (the intent names the class only). */
	private void open() {
		open(new Intent(RuntimeEnvironment.getApplication(), AnnouncementActivity.class));
	}

	private void open(Intent intent) {
		// setup() takes the screen to resumed, which is where its first period request begins.
		controller = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup();
		a = controller.get();
		list = a.findViewById(R.id.listView);
	}

	private View view(int id) {
		return a.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The grid shows records: it is visible from the layout on, so its visibility alone is no answer. */
	private boolean resultsShown() {
		GridView grid = a.findViewById(R.id.result_product_gridView);
		// The grid is visible from the layout onward, so an adapter with at least one record is
		// also required.
		return grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() > 0;
	}

	private void tapPeriod(int row) {
		// The position and the id passed are both the row index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Each result cell as "label number", after the numbers have rolled in. */
	private List<String> cells() {
		GridView grid = a.findViewById(R.id.result_product_gridView);
		List<View> views = new ArrayList<>();
		// All cell views are built first, then the looper idles for one second, so every cell's
		// rolling animation advances over the same interval before the texts are read.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) views.add(grid.getAdapter().getView(i, null, grid));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> out = new ArrayList<>();
		for (View v : views) {
			out.add(((TextView) v.findViewById(R.id.announcement_product)).getText() + " "
					+ ((TextView) v.findViewById(R.id.announcement_num)).getText());
		}
		return out;
	}

	private void print() {
		view(R.id.announcement_print).performClick();
		// Each print first asks for confirmation; the message is checked before the positive
		// button is pressed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.exchange_dialog_confirm_print), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the confirmation posts, so the printer has received the text when print()
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void periodsListAndTheTappedPeriodsNumbers() throws Exception {
		// Without the login flag, the results button leads to the login screen.
		assertEquals(LoginActivity.class.getName(), tapResultsTab(false).getComponent().getClassName());
		// Resets PublicUtil's static instance to null, so the next use builds a new one.
		setStatic("com.ixsarex.lottery.util.PublicUtil", "instance", null);
		// With no current draw, the screen shows no countdown and opens on the newest period.
		server.setCurrentDraw(null, 0);
		open(tapResultsTab(true));
		// The no-result view stays visible until the numbers of a period have loaded.
		waitFor(() -> view(R.id.result_no_result).getVisibility() == View.VISIBLE);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.itemText)).getText()
					+ (row.findViewById(R.id.item_moto).getVisibility() == View.VISIBLE ? " moto" : ""));
		}
		assertEquals(Arrays.asList("20-01-2017 16:30", "19-01-2017 16:30", "18-01-2017 16:30", "17-01-2017 16:30",
				"15-01-2017 moto", "31-12-2016 moto"), rows);
		assertEquals("20-01-2017 16:30", text(R.id.announcement_period));

		// Row 2 is the third period in the list above.
		tapPeriod(2);
		waitFor(this::resultsShown);
		assertEquals("18-01-2017 16:30", text(R.id.announcement_period));
		assertEquals(Arrays.asList("Prize1 45", "Prize2 06", "Prize3 345", "Prize4 106", "Prize5 12345"), cells());
		assertEquals(View.GONE, view(R.id.result_no_result).getVisibility());
		screenshot(a, "results-by-period.png");
	}

	@Test
	public void specialDrawShowsItsSequenceAndPhoto() throws Exception {
		server.setCurrentDraw(null, 0);
		open();
		waitFor(() -> view(R.id.result_no_result).getVisibility() == View.VISIBLE);
		// Row 4 is one of the rows the list marks as a special draw.
		tapPeriod(4);
		waitFor(() -> text(R.id.activity_announce_special_number).length() > 0);
		assertEquals("Winning number:201701141010000003", text(R.id.activity_announce_special_number));
		assertEquals(View.VISIBLE, view(R.id.activity_announce_linear).getVisibility());
		assertEquals(View.GONE, view(R.id.activity_announce_scroll).getVisibility());
		ImageView photo = a.findViewById(R.id.activity_result_image_moto);
		// The image loader fades the photo in with a TransitionDrawable; its layer 1 holds the
		// loaded bitmap.
		waitFor(() -> photo.getDrawable() instanceof TransitionDrawable);
		Drawable loaded = ((TransitionDrawable) photo.getDrawable()).getDrawable(1);
		int pixel = ((GlideBitmapDrawable) loaded.getCurrent()).getBitmap().getPixel(1, 1);
		// Checks that the sampled pixel is mostly red, so the bitmap shown is the server's image.
		assertTrue(Color.red(pixel) > 170 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
		screenshot(a, "results-special.png");
		// Advances the clock one second so the fade has finished before the second screenshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screenshot(a, "results-special.png"); // the photo has faded in

		synchronized (server.store()) {
			// With the special-period record removed, row 5 shows the bundled drawable instead of
			// a downloaded photo.
			server.store().specialPeriods.remove(server.store().special("201612311200"));
		}
		tapPeriod(5);
		waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() == R.drawable.prize_honda_2017);
	}

	@Test
	public void liveDrawCountsDownAndShowsNumbersAsDrawn() throws Exception {
		server.setCurrentDraw("201701211630", 1500);
		open();
		waitFor(() -> view(R.id.activity_announcement_count_down_time).getVisibility() == View.VISIBLE);
		// The pattern accepts either second, since time passes between setting the draw and
		// reading the label.
		assertTrue(text(R.id.activity_announcement_count_down_time).matches("00:0[01]"));
		assertEquals("21-01-2017 16:30", text(R.id.announcement_period));
		assertEquals(View.VISIBLE, view(R.id.result_no_result).getVisibility());
		// The print button and its label are hidden while the draw has no results.
		assertEquals(View.INVISIBLE, view(R.id.announcement_print).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.announcement_print_text).getVisibility());

		Store.Draw draw = new Store.Draw();
		draw.periods = "201701211630";
		// Only the first prize is drawn; the other three cells show an empty number until they are
		// drawn.
		draw.numbers.put("10001", "55");
		synchronized (server.store()) {
			server.store().draws.add(draw);
		}
		waitFor(this::resultsShown);
		assertEquals(Arrays.asList("Prize1 55", "Prize2 ", "Prize3 ", "Prize4 "), cells());

		synchronized (server.store()) {
			server.store().draws.remove(draw);
		}
		server.setCurrentDraw(null, 0);
		waitFor(() -> view(R.id.result_no_result).getVisibility() == View.VISIBLE);
		// mTimer is private, so it is read through reflection.
		java.lang.reflect.Field refresh = AnnouncementActivity.class.getDeclaredField("mTimer");
		refresh.setAccessible(true);
		assertNotNull(refresh.get(a)); // the 20-s period refresh is scheduled
	}

	@Test
	public void printsTheShownPeriodsResults() throws Exception {
		open();
		waitFor(this::resultsShown);
		view(R.id.announcement_print).performClick();
		// With no printer connected, print() is refused with a toast, before any dialog appears.
		assertEquals(a.getString(R.string.check_bluetooth_connect), latestToast());

		BlueToothUtil printer = connectPrinter(a);
		print();
		// The ticket has a header line, then each prize name, ten spaces and its number, separated
		// by blank lines, and ends with several newlines.
		String line = "          ", ticket = "Results for draw 201701191630\n" + "A2" + line + "72\n\nB2" + line + "19\n\nA3"
				+ line + "872\n\nB3" + line + "419\n\n5D" + line + "90872\n\n\n\n\n";
		assertEquals(ticket, printer.mBTService.getReceivedText());

		// Row 0 has no results, so printing only shows a toast, and the printer's received text
		// stays as it was.
		tapPeriod(0);
		waitFor(() -> view(R.id.result_no_result).getVisibility() == View.VISIBLE);
		print();
		assertEquals(a.getString(R.string.announcement_no_lottery_results), latestToast());
		assertEquals(ticket, printer.mBTService.getReceivedText());
	}

	@Test
	public void failedPeriodReplyGivesItsToast() throws Exception {
		// With the server stopped, the period request fails; the list stays empty and the failure
		// is reported by toast.
		server.stop();
		open();
		waitFor(() -> a.getString(R.string.agent_order_search_periods_fail).equals(latestToast()));
		assertEquals(0, list.getAdapter().getCount());
	}

}
