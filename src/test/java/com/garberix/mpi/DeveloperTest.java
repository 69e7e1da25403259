/*
 * Opens a developer from the main list and checks each of its three tabs against the data
 * BackendStub serves. open taps a row of MainActivity's list, opens the DetailContent it started,
 * switches the action bar to a tab by index and waits until that tab has loaded. Tabs go 0
 * Overview, 1 Contact, 2 Properties, and rows follow the developers' order in the served list. The
 * last two tests go on from the Properties list into a property's detail screen and its image
 * pager.
 */
package com.garberix.mpi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** A developer opened from the main list: its Overview, Contact and Properties tabs. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

	/** Opens the developer in row `row` of the main list on the given tab. */
	static DetailContent open(int row, int tab) {
		MainActivity main = App.start();
		App.tap(App.list(main), row);
		DetailContent detail = App.next(main);
		// The tab is chosen by navigation index. Its content may arrive after the switch, which is
		// why App.loaded follows.
		detail.getSupportActionBar().setSelectedNavigationItem(tab);
		App.loaded(detail);
		return detail;
	}

	@Test
	public void overviewShowsNameAndOverview() {
		DetailContent detail = open(0, 0);
		assertEquals("Harbour Homes", App.text(detail, R.id.textView1));
		assertEquals("Harbour Homes builds family homes and apartments around the Klang Valley.",
				App.text(detail, R.id.textView2));
	}

	@Test
	public void contactDialsMailsAndBrowses() {
		DetailContent detail = open(0, 1);
		assertEquals("1 Jalan Pelabuhan, 50000 Kuala Lumpur", App.text(detail, R.id.textView2));

		// Each click is read back with getNextStartedActivity, which removes the intent, so the
		// next click's check sees only its own.
		detail.findViewById(R.id.contact).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+60311110001", dial.getDataString());

		detail.findViewById(R.id.mail).performClick();
		Intent mail = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Both the recipient and the BCC are checked as one-element String arrays, the form
		// EXTRA_EMAIL and EXTRA_BCC take.
		assertArrayEquals(new String[] { "sales@harbourhomes.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "sales@appmaker.example" }, mail.getStringArrayExtra(Intent.EXTRA_BCC));

		detail.findViewById(R.id.web).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.harbourhomes.example", web.getDataString());
	}

	@Test
	public void anEmptyWebsiteSaysSo() {
		// Row 2's developer is expected to have no website. The click must then start nothing and
		// show a toast instead.
		DetailContent detail = open(2, 1);
		detail.findViewById(R.id.web).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("Website Unavailable!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void propertiesListsOnlyTheDevelopersOwnAndOpensOne() {
		DetailContent detail = open(0, 2);
		ListView list = App.list(detail);
		// Two rows means the list holds only properties whose dev_id is this developer's, not
		// every property.
		assertEquals(2, list.getCount());
		assertEquals("Harbour Villas", App.row(list, 1, R.id.textView1));
		assertEquals("RM1,500,000", App.row(list, 1, R.id.textView4));
		App.tap(list, 1);
		// peekNextStartedActivity leaves the intent in place, unlike getNextStartedActivity.
		@SuppressWarnings("unchecked")
		HashMap<String, String> property = (HashMap<String, String>) shadowOf(detail).peekNextStartedActivity()
				.getSerializableExtra("PROPERTYDETAIL");
		// The extra is the tapped row's HashMap. property_id 12 and the developer's name show that
		// the property and its developer were joined into one row.
		assertEquals("12", property.get("property_id"));
		assertEquals("Harbour Homes", property.get("dev_name"));
	}

	@Test
	public void propertyDetailShowsItsFieldsAndThreeImages() throws Exception {
		DetailContent detail = open(0, 2);
		App.tap(App.list(detail), 1);
		PropertyDetailActivity property = App.next(detail);
		assertEquals("Harbour Homes", App.text(property, R.id.dev_name));
		assertEquals("Harbour Villas", App.text(property, R.id.textView1));
		assertEquals("Detached villas with gardens.", App.text(property, R.id.textView2));
		assertEquals("Landed Homes", App.text(property, R.id.textView3));
		assertEquals("RM1,500,000", App.text(property, R.id.textView4));
		assertEquals("Central", App.text(property, R.id.textView5));
		assertEquals("Jalan Bukit, Shah Alam", App.text(property, R.id.textView6));
		assertEquals("Selangor", App.text(property, R.id.textView7));
		// The pager's adapter is expected to hold one URL for each of property 12's three images.
		PagerAdapter pages = ((ViewPager) property.findViewById(R.id.pager)).getAdapter();
		assertEquals(3, pages.getCount());
		for (int i = 0; i < 3; i++) {
			// BackendStub.start returns the URL it already started, so this compares against the
			// same host and port the app fetched from. The images are named p12_1.png to
			// p12_3.png.
			assertEquals(BackendStub.start() + "/images/p12_" + (i + 1) + ".png",
					((TestFragmentAdapter) pages).getItem(i).getArguments().getString("image"));
		}
	}
}
