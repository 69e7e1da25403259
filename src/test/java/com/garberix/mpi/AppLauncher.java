/*
 * Launches the app as its one test. App.start opens the first screen, and print walks its view
 * tree depth-first, printing visible text indented by depth and the rows of any list. The decor
 * view is then drawn into a bitmap and saved as a PNG. Robolectric's NATIVE graphics mode is what
 * makes draw produce real pixels.
 */
package com.garberix.mpi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host here, Robolectric, against the backend stand-in: launches
 * MainActivity from the manifest's launcher intent, prints what the screen shows and writes it
 * to target/screen.png. Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Activity activity = App.start();
		View screen = activity.getWindow().getDecorView();
		print(screen, "");
		// The bitmap takes the decor view's laid-out size. createBitmap throws if either size were
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist for FileOutputStream to open the file.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/screen.png");
	}

	static void print(View view, String indent) {
		// isShown skips text inside hidden parents, such as a loading bar that is gone.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(indent + ((TextView) view).getText());
		}
		// A ListView's rows are printed through its adapter rather than by walking its children.
		// Each row prints its textView1 text, and a row without textView1 would throw.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println(indent + "row " + i + ": " + App.row(list, i, R.id.textView1));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
