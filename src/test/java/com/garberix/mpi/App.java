/*
 * Drives the Robolectric tests. The static block sets the system property mpi.backend to
 * BackendStub's server once per JVM. start, menu and next then build real activities through
 * Robolectric, and every opened screen waits in loaded until its loading bar is gone. waitFor
 * alternates running queued main-looper tasks with short sleeps until a condition holds or ten
 * seconds pass. list, row, text and tap read and drive screens by view id.
 */
package com.garberix.mpi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import backend.BackendStub;

/**
 * Starts the app the way its launcher does, pointed at the backend stand-in, and steps through
 * it as a user would: menu items, started activities, list rows.
 */
final class App {
	static {
		try {
			// before any BaseActivity is built, since its fields read the setting
			System.setProperty("mpi.backend", BackendStub.start());
		} catch (Exception e) {
			// An exception thrown from a static initializer reaches the first test that touches
			// App as an ExceptionInInitializerError.
			throw new IllegalStateException(e);
		}
	}

	/** MainActivity from the manifest's launcher intent, with its list loaded. */
	static MainActivity start() {
		// The cast assumes that the manifest's launcher activity is MainActivity.
		return (MainActivity) open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garberix.mpi"));
	}

	/** Builds and shows the activity that the intent names, and waits until it has loaded. */
	static Activity open(Intent intent) {
		try {
			// Only the component's class name is used to pick the class. The intent itself is
			// passed on, so getIntent and its extras see what the caller sent.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible. The view tree therefore
			// exists before loaded looks for the loading bar.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			loaded(activity);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity removes the intent it returns. Calling next twice for one started
		// activity therefore finds nothing the second time.
		return (T) open(shadowOf(from).getNextStartedActivity());
	}

	/**
	 * Starts the app, picks an item of MainActivity's options menu, as the action bar hands it to
	 * the activity, and opens the screen that the item starts.
	 */
	static <T extends Activity> T menu(int id) {
		MainActivity main = start();
		RoboMenu menu = new RoboMenu(main);
		// The menu must be filled by onCreatePanelMenu first, or findItem(id) has no item to
		// select.
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
		return next(main);
	}

	/** Waits until the loading bar, where the screen has one, is gone again. */
	static void loaded(Activity activity) {
		waitFor(() -> {
			// A screen without R.id.linearLayout counts as loaded at once.
			View loading = activity.findViewById(R.id.linearLayout);
			return loading == null || loading.getVisibility() == View.GONE;
		});
	}

	static void waitFor(BooleanSupplier done) {
		// The deadline is ten seconds from the first pass. The condition is checked before the
		// time, so a condition met on the last pass still returns.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Queued main-looper tasks run first, so UI updates posted since the last pass land
			// before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The 20 ms pause gives other threads time to post their results between passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The list of the screen, as its adapter fills it. */
	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	/** The text of a view in a row of the list, as the list's adapter draws that row. */
	static String row(ListView list, int position, int id) {
		// Asks the adapter for a fresh row view with no recycled view, so this works for rows that
		// are not on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a row of the list. */
	static void tap(ListView list, int position) {
		// Passes null as the view and the position as the id. The click listener sees only the
		// position and the id.
		list.performItemClick(null, position, position);
	}
}
