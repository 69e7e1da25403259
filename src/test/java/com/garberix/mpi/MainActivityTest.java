/*
 * Checks MainActivity as App.start launches it. It covers the developer list and the extra handed
 * to DetailContent, the toast when no network is active, and an empty list when the backend URL
 * points at a closed port. It also checks that selecting Up finishes a screen.
 */
package com.garberix.mpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Window;
import android.widget.ListView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void listsDevelopersAndOpensTheTappedOne() {
		MainActivity main = App.start();
		ListView list = App.list(main);
		assertEquals(3, list.getCount());
		assertEquals("Seri Land", App.row(list, 1, R.id.textView1));
		App.tap(list, 1);
		DetailContent detail = App.next(main);
		@SuppressWarnings("unchecked")
		HashMap<String, String> developer = (HashMap<String, String>) detail.getIntent().getSerializableExtra("DETAIL");
		assertEquals("2", developer.get("id"));
		assertEquals("Seri Land", developer.get("name"));
		assertEquals("+60422220002", developer.get("contact_no"));
	}

	@Test
	public void noActiveNetworkSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MainActivity is expected to show a toast rather than load.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		App.start();
		assertEquals("Network Unavailable!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBackendThatDoesNotAnswerLeavesAnEmptyList() throws Exception {
		String backend = System.getProperty("mpi.backend");
		// Port 0 asks the system for a free port, and closing the socket at once leaves an address
		// where nothing listens. Connections there are refused rather than left waiting.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("mpi.backend", "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort());
		try {
			assertEquals(0, App.list(App.start()).getCount());
		} finally {
			System.setProperty("mpi.backend", backend);
		}
	}

	@Test
	public void upFinishesTheScreen() {
		CalculatorActivity calculator = App.menu(R.id.calculator);
		// android.R.id.home is the id the action bar gives the Up arrow. Selecting it directly
		// skips building any menu.
		calculator.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		assertTrue(calculator.isFinishing());
	}
}
