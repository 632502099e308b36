/*
 * Starts MainActivity under Robolectric with native graphics and a mounted card, and lets the main
 * looper run its queued work. It then draws the window's decor view into an ARGB_8888 bitmap and
 * writes it out as a PNG.
 */
package com.branovan.gde;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device with a card would, and writes a picture of its main menu to
 * target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState("mounted");
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// createBitmap throws on a zero width or height, so the decor view must be laid out before
		// its size is read.
		shadowOf(Looper.getMainLooper()).idle();
		final View root = activity.getWindow().getDecorView();
		final Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(picture));
		final File file = new File("target/screens/main.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main menu drawn to " + file.getAbsolutePath());
	}
}
