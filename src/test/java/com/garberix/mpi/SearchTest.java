/*
 * Walks the two search screens from the main menu. way taps a row of SearchActivity, and choose
 * taps a row of the SearchActivity2 that it started. Each test then checks the rows
 * SearchListActivity lists and the header drawable it picked. In SearchActivity, textView1 to
 * textView3 are region, type and price. In SearchActivity2, the expected results tie textView2
 * under type to landed homes, textView3 under price to above a million, and textView4 under region
 * to eastern.
 */
package com.garberix.mpi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the main menu: a way to search, a choice, and the properties found. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Picks a way to search, a row of SearchActivity, and returns its choices. */
	static SearchActivity2 way(int row) {
		SearchActivity search = App.menu(R.id.search);
		search.findViewById(row).performClick();
		return App.next(search);
	}

	/** Picks a choice, a row of SearchActivity2, and returns the properties found. */
	static SearchListActivity choose(SearchActivity2 choices, int row) {
		choices.findViewById(row).performClick();
		return App.next(choices);
	}

	static int header(SearchListActivity found) {
		// getCreatedFromResId gives the resource the ImageView's drawable came from, so the header
		// can be compared with R.drawable ids.
		return shadowOf(((ImageView) found.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void byTypeListsOnlyLandedHomes() {
		SearchListActivity found = choose(way(R.id.textView2), R.id.textView2);
		ListView list = App.list(found);
		assertEquals(2, list.getCount());
		assertEquals("Harbour Villas", App.row(list, 0, R.id.textView1));
		assertEquals("Seri Gardens", App.row(list, 1, R.id.textView1));
		assertEquals("Landed Homes", App.row(list, 1, R.id.textView3));
		assertEquals(R.drawable.landed, header(found));
	}

	@Test
	public void byPriceListsOnlyAboveAMillion() {
		SearchActivity2 choices = way(R.id.textView3);
		// Under price, SearchActivity2 is expected to hide its fourth row.
		assertEquals(View.GONE, choices.findViewById(R.id.textView4).getVisibility());
		SearchListActivity found = choose(choices, R.id.textView3);
		ListView list = App.list(found);
		assertEquals(2, list.getCount());
		// The rows are expected in the served order, 1,500,000 before 1,200,000, not sorted by
		// price.
		assertEquals("RM1,500,000", App.row(list, 0, R.id.textView4));
		assertEquals("RM1,200,000", App.row(list, 1, R.id.textView4));
		assertEquals(R.drawable.millionabove, header(found));
	}

	@Test
	public void byRegionListsOnlyEasternAndOpensOne() {
		SearchListActivity found = choose(way(R.id.textView1), R.id.textView4);
		ListView list = App.list(found);
		assertEquals(2, list.getCount());
		assertEquals("Pahang", App.row(list, 0, R.id.textView2));
		assertEquals("Kelantan", App.row(list, 1, R.id.textView2));
		assertEquals(R.drawable.eastern, header(found));
		// getNextStartedActivity is enough here because only the extra is checked; the detail
		// screen is never opened.
		App.tap(list, 1);
		@SuppressWarnings("unchecked")
		HashMap<String, String> property = (HashMap<String, String>) shadowOf(found).getNextStartedActivity()
				.getSerializableExtra("PROPERTYDETAIL");
		assertEquals("Timur Lots", property.get("property_name"));
		assertEquals("Eastern", property.get("region"));
	}
}
