/*
 * A runnable demo that asserts nothing. It starts the launcher activity the manifest names,
 * advances the main looper 2 s, builds whatever activity the splash started and prints that
 * screen's visible view tree. Native graphics mode makes the decor view really draw, so the screen
 * is also saved as a PNG.
 */
package com.android.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does, with Robolectric as its host: the manifest's launcher activity,
 * the splash's 2 s delay, then the screen that the splash asks for, printed and drawn to
 * target/start.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the Intent rather than a fixed name, so a change of launcher
		// activity is followed.
		Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// This is null if the splash started nothing within the 2 s, and the next line then
		// throws.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();

		System.out.println("Screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		print(root, "  ");
		// Sized from the laid-out decor view; createBitmap throws if the width or height is 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path: FileOutputStream throws FileNotFoundException if the target folder is
		// missing from the working directory.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}

	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/**
	 * Prints each visible view that has an id of the app's own or a text.
	 */
	private static void print(View view, String indent) {
		// Hidden and gone views are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String id = "";
		// The top byte of an id is its package, and 0x7f is the app's own, so framework ids print
		// without a name.
		if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f)
			id = view.getResources().getResourceEntryName(view.getId());
		String text = (view instanceof TextView) ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (id.length() > 0 || text.length() > 0)
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		// Children keep the same indent, so the output is a flat list in tree order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
