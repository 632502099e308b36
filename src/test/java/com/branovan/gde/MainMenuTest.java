/*
 * Drives MainActivity and the Help pages through Robolectric by tapping their content view at
 * fixed coordinates with Gestures.tap. It then reads from the ShadowActivity which activity each
 * tap started. getNextStartedActivity takes the intent it returns off the queue, so each check
 * sees only what the latest tap started, and a null shows that nothing was started.
 */
package com.branovan.gde;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.branovan.gde.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu and the help pages on a 320x470 screen: the menu's buttons are centred at x 160
 * and y 117, 235 and 352; the help arrows at (22, 235) and (298, 235).
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private static View content(final Activity activity) {
		// The first child of the content frame is the view the activity set as its content, so it
		// is the view that receives the taps.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String next(final ShadowActivity activity) {
		// This is used only where a start is expected, since a null intent here would throw.
		return activity.getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachButtonStartsItsActivity() {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ShadowActivity shadow = shadowOf(activity);
		// A tap away from every button must start nothing.
		tap(content(activity), 20, 20);
		assertNull(shadow.getNextStartedActivity());
		tap(content(activity), 160, 117);
		assertEquals(EditorActivity.class.getName(), next(shadow));
		tap(content(activity), 160, 235);
		assertEquals(BrowserActivity.class.getName(), next(shadow));
		tap(content(activity), 160, 352);
		assertEquals(Help.class.getName(), next(shadow));
	}

	@Test
	public void helpPagesOnToTheEditor() {
		final Help activity = Robolectric.buildActivity(Help.class).setup().get();
		final ShadowActivity shadow = shadowOf(activity);
		// Three taps on the right arrow page through the help and start nothing.
		for (int page = 1; page < 4; page++) {
			tap(content(activity), 298, 235);
		}
		assertNull(shadow.getNextStartedActivity());
		// A fourth right tap leaves the last page for the editor.
		tap(content(activity), 298, 235);
		assertEquals(EditorActivity.class.getName(), next(shadow));
	}

	@Test
	public void helpGoesBackToTheMenu() {
		final Help activity = Robolectric.buildActivity(Help.class).setup().get();
		// The left arrow on the first page returns to the main menu.
		tap(content(activity), 22, 235);
		assertEquals(MainActivity.class.getName(), next(shadowOf(activity)));
	}
}
