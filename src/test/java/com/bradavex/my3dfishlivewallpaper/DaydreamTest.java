/*
 * Robolectric tests that attaching a Daydream while the wallpaper runs starts a separate scene and
 * stops the wallpaper's fish, and that detaching brings the wallpaper back. Movement is judged by
 * comparing fish centres before and after one simulated second of frames. Start supplies the
 * wallpaper start-up, the frame clock and reflective field access. Start.scene returns whichever
 * scene is running now, so each check must read it right after the attach or detach it is meant to
 * observe.
 */
package com.bradavex.my3dfishlivewallpaper;

import static com.bradavex.my3dfishlivewallpaper.Start.frames;
import static org.junit.Assert.*;

import com.badlogic.gdx.backends.android.w;
import com.badlogic.gdx.g;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.utils.a;
import com.bradavex.my3dfishlivewallpaper.scene.FishBody;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaydreamTest {

	/** Where the fish of the scene are now. */
	static float[] fish(Object scene) throws Exception {
		a school = (a) Start.field(scene, "swimmers");
		// Three floats per fish, the three centre fields laid side by side, so a school of 7 gives
		// an array of 21.
		float[] at = new float[school.b * 3];
		for (int i = 0; i < school.b; i++) {
			j c = ((FishBody) school.a(i)).center;
			at[3 * i] = c.a; at[3 * i + 1] = c.b; at[3 * i + 2] = c.c;
		}
		return at;
	}

	/** Runs a second of frames; tells whether the scene's fish moved. */
	static boolean moves(Object scene) throws Exception {
		float[] before = fish(scene);
		frames();
		// Exact array comparison: a change in any field of any fish counts as movement, so only a
		// school that stands fully still for the whole second gives false.
		return !Arrays.equals(before, fish(scene));
	}

	@Test
	public void dreamPausesTheWallpaperAndDetachResumesIt() throws Exception {
		Start.startWallpaper();
		frames();
		// g.a is kept from before the dream so the detach check can prove the very same object is
		// back, not a new one.
		Object wallpaperApp = g.a, wallpaper = Start.scene();
		Daydream dream = Robolectric.setupService(Daydream.class);
		dream.onAttachedToWindow();
		// Read after the attach, so it is the dream's scene, which must be a different object from
		// the wallpaper's.
		Object dreamScene = Start.scene();
		assertNotSame(wallpaper, dreamScene);
		assertTrue(moves(dreamScene));
		assertFalse(moves(wallpaper));

		dream.onDetachedFromWindow();
		assertSame(wallpaperApp, g.a);
		assertTrue(g.a instanceof w);
		assertTrue(moves(wallpaper));
	}

	@Test
	public void withoutWallpaperTheDreamRunsAloneAndASecondDetachResumesNothing() throws Exception {
		// Clearing g.a gives the case where no wallpaper ran before the dream; the dream itself
		// must then be g.a.
		g.a = null;
		Daydream dream = Robolectric.setupService(Daydream.class);
		dream.onAttachedToWindow();
		assertSame(dream, g.a);
		assertTrue(moves(Start.scene()));
		dream.onDetachedFromWindow();
		// The second detach has nothing left to resume and must neither throw nor start anything.
		dream.onDetachedFromWindow();

		// A wallpaper paused by someone else stays paused when a dream detaches twice.
		android.service.wallpaper.WallpaperService.Engine engine = Start.startWallpaper();
		frames();
		Object wallpaper = Start.scene();
		dream = Robolectric.setupService(Daydream.class);
		dream.onAttachedToWindow();
		dream.onDetachedFromWindow();
		// Hidden after the first detach, so the second detach must leave it hidden and its fish
		// must not move.
		engine.onVisibilityChanged(false);
		dream.onDetachedFromWindow();
		assertFalse(moves(wallpaper));
	}
}
