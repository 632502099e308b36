/*
 * Tests saving and loading levels under Robolectric with the application context. Files go under a
 * gd folder on the shadowed external storage. Each test first marks that storage as mounted. The
 * tests check four things: a track that is too short is refused, a level survives a save and load,
 * a file that is missing or malformed loads as a level with no name, and nothing is saved without
 * storage. Failures are read back from the latest toast text.
 */
package com.branovan.gde;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Level's rules and the level files that LevelFileUtils writes and reads. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Levels land at gd/<package>/<name>.gdlvl, so the fixture below writes Pack/Hill.gdlvl.
	 */
	private final File gd = new File(Environment.getExternalStorageDirectory(), "gd");

	@Before
	public void mount() {
		ShadowEnvironment.setExternalStorageState("mounted");
	}

	/**
	 * Points are flat x, y pairs. The rider and flag are fixed, and the quoted author checks that
	 * quotes survive the round trip.
	 */
	private static Level level(final Integer... points) {
		return new Level("Hill", "Ann \"A\"", "Night", "Pack", "00:01:00", "00:02:00", "00:03:00",
				new Point(260, 335), new Point(60, 135), new ArrayList<Integer>(Arrays.asList(points)));
	}

	@Test
	public void aTrackNeedsTwoPoints() {
		// Two integers make only one point, so the save is refused and no file is created.
		assertFalse(level(10, 20).save(context));
		assertEquals("A track needs at least two points", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(gd, "Pack/Hill.gdlvl").exists());
		assertTrue(level(10, 20, 30, 40).save(context));
	}

	@Test
	public void savingUndoesTheZoomAboutTheCentreAndLoadsBack() {
		// Zoom 2 on a 320x470 level: the centre (160, 235) stays, offsets halve.
		assertTrue(level(160, 235, 360, 35).save(context, 2, 470, 320));
		final Level loaded = LevelFileUtils.loadLevel(new File(gd, "Pack/Hill.gdlvl").getAbsolutePath());
		assertEquals("Hill", loaded.getName());
		assertEquals("Ann \"A\"", loaded.getAuthor());
		assertEquals("Night", loaded.getScheme());
		assertEquals("Pack", loaded.getPackageName());
		// Index 2 returns the second of the three time strings given to the constructor.
		assertEquals("00:02:00", loaded.getStarTime(2));
		// The rider (260, 335) is offset (100, 100) from the centre. Halving gives (50, 50), so it
		// loads at (210, 285). The flag (60, 135) goes the same way to (110, 185).
		assertEquals(new Point(210, 285), loaded.getRiderPosition());
		assertEquals(new Point(110, 185), loaded.getFlagPosition());
		// The second point (360, 35) is offset (200, -200), which halves to (100, -100), giving
		// (260, 135).
		assertEquals(Arrays.asList(160, 235, 260, 135), loaded.getPoints());
	}

	@Test
	public void unreadableFilesGiveALevelWithoutAName() throws Exception {
		// A missing file still yields a Level object, so only its name can be checked.
		assertNull(LevelFileUtils.loadLevel(new File(gd, "Pack/None.gdlvl").getAbsolutePath())
				.getName());
		final File file = new File(gd, "Pack/Bad.gdlvl");
		// The folders must exist before FileWriter can create the file.
		file.getParentFile().mkdirs();
		// One text is cut off mid-JSON; the other parses but holds no more than a name and a
		// start.
		for (final String text : new String[] { "{\"name\":", "{\"name\":\"Bad\",\"start\":[1,2]}" }) {
			try (FileWriter writer = new FileWriter(file)) {
				writer.write(text);
			}
			assertNull(text, LevelFileUtils.loadLevel(file.getAbsolutePath()).getName());
		}
	}

	@Test
	public void nothingIsSavedWithoutACard() {
		// This overrides the mount set in mount() for this test alone.
		ShadowEnvironment.setExternalStorageState("removed");
		assertFalse(level(10, 20, 30, 40).save(context));
		assertEquals("SD-card is not available", ShadowToast.getTextOfLatestToast());
	}
}
