/*
 * Builds MainActivity through its whole start-up, waits for the product grid, and checks that the
 * grid's labels cover the codes the server serves. It also checks that a period text is showing
 * before the image is saved.
 */
package com.ixsarex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches MainActivity, the manifest's launcher, against the replacement server and
 * saves what the buy screen shows to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h960dp")
public class StartAppTest extends LotteryTestCase {

	@Test
	public void buyScreenShowsTheServersProducts() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.buy_product_gridView);
		// Polls through the base class until the adapter holds more than one cell, so the counts
		// below are never read from an unfilled grid.
		waitFor(() -> grid.getAdapter().getCount() > 1);

		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			shown.add(((TextView) cell.findViewById(R.id.coodraw_product)).getText().toString());
		}
		// The grid has one cell beyond the server's visible products: three codes mean four cells,
		// and containsAll leaves the extra cell's label unchecked.
		assertEquals(server.visibleProductNames().size() + 1, shown.size());
		assertTrue(shown.containsAll(server.visibleProductNames()));
		assertFalse(((TextView) activity.findViewById(R.id.sub_list_periods)).getText().toString().isEmpty());

		screenshot(activity, "start-screen.png");
	}
}
