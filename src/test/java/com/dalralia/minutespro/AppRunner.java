/*
 * Launches MeetingMinutesActivity through Robolectric's full create-start-resume lifecycle and
 * drains the main looper, so work posted during startup has run. It then walks the window's view
 * tree printing visible texts, draws the window into a bitmap, draws any still-showing latest
 * dialog centred on top, and writes the bitmap as a PNG. printTexts recurses depth first and skips
 * a whole subtree once its root is not VISIBLE, so hidden children are never printed.
 */
package com.dalralia.minutespro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as the launcher would, prints the texts on screen and saves a
 * screenshot to target/AppRunner.png. Not part of the plain test run:
 * mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Test
	public void run() throws Exception {
		final MeetingMinutesActivity activity = Robolectric.buildActivity(MeetingMinutesActivity.class).setup().get();
		// Without idling, a dialog or list filled by posted work at launch would be missing from
		// both the printout and the picture.
		shadowOf(Looper.getMainLooper()).idle();
		final View screen = activity.getWindow().getDecorView();
		System.out.println("Screen \"" + activity.getTitle() + "\":");
		printTexts(screen);
		final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog may return a dialog that was already dismissed, so isShowing keeps a
		// closed dialog out of the picture.
		if (dialog != null && dialog.isShowing()) {
			final View top = dialog.getWindow().getDecorView();
			System.out.println("Dialog on top:");
			printTexts(top);
			// Centres the dialog on the screen: a 1080 by 1920 window with a 900 by 600 dialog
			// shifts the canvas by 90 and 660 pixels.
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		final File png = new File("target/AppRunner.png");
		// Creates the target directory when missing, since FileOutputStream fails on a path whose
		// parent does not exist.
		png.getParentFile().mkdirs();
		final FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
