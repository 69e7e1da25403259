/*
 * Walks the About screen's three action-bar tabs in order. For each tab, it checks that the
 * address text matches that tab's string resource and that the contact button starts a dial intent
 * for that tab's number. App.loaded after each switch makes sure any loading bar is gone before
 * the text is read.
 */
package com.garberix.mpi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void eachTabShowsItsOwnProfileAndDialsItsNumber() {
		AboutActivity about = App.menu(R.id.about);
		ActionBar bar = about.getSupportActionBar();
		int[] addresses = { R.string.mpi_address, R.string.garberix_address, R.string.nextdor_address };
		String[] numbers = { "+60300000001", "+60300000002", "+60300000003" };
		for (int i = 0; i < 3; i++) {
			bar.selectTab(bar.getTabAt(i));
			App.loaded(about);
			assertEquals(about.getString(addresses[i]), App.text(about, R.id.textView2));
			// getNextStartedActivity removes the intent it returns, so each tab's check sees only
			// its own dial.
			about.findViewById(R.id.contact).performClick();
			Intent dial = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + numbers[i], dial.getDataString());
		}
	}
}
