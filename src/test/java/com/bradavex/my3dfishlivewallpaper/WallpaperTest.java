/*
 * Tests the running wallpaper scene: fish keep moving yet stay inside the tank while a home-screen
 * scroll is handled, resize switches the camera, yaw limits and tilt axes when the display turns,
 * and fish count and frame delay changed while hidden take effect on showing. start() shows the
 * wallpaper, runs one second of frames and returns the scene for field checks.
 */
package com.bradavex.my3dfishlivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService.Engine;
import android.view.Surface;

import com.badlogic.gdx.g;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.utils.a;
import com.bradavex.my3dfishlivewallpaper.scene.FishBody;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	Engine engine;

	Object start() throws Exception {
		engine = Start.startWallpaper();
		Start.frames();
		return Start.scene();
	}

	@Test
	public void fishSwimInsideTheTankWhileTheHomeScreenScrolls() throws Exception {
		start();
		// onOffsetsChanged posts one DrawCall through app.post, so this queue holds exactly 1
		// right after and must be empty after each second of frames.
		List<?> queue = (List<?>) Start.field(g.b, "queue");
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -240, 0);
		assertEquals(1, queue.size());
		a<?> school = Start.swimmers();
		// one axis out of the tank each, so a clamped fish still moves on the other two
		((FishBody) school.a(0)).center.a(30, 20, 0);
		((FishBody) school.a(1)).center.a(0, -5, 0);
		((FishBody) school.a(2)).center.a(0, 20, 20);
		// Five one-second rounds; in each, every fish must have moved and lie within |first| <=
		// 25, 3 <= second <= 35 and third <= 15.
		for (int s = 0; s < 5; s++) {
			j[] was = new j[school.b];
			for (int i = 0; i < school.b; i++)
				was[i] = new j().a(((FishBody) school.a(i)).center);
			Start.frames();
			assertTrue(queue.isEmpty());
			for (int i = 0; i < school.b; i++) {
				j c = ((FishBody) school.a(i)).center;
				assertTrue(c.a != was[i].a || c.b != was[i].b || c.c != was[i].c);
				// The message prints the centre, so a failing check shows where the fish ended up.
				assertTrue(c.a + " " + c.b + " " + c.c, Math.abs(c.a) <= 25 && c.b >= 3 && c.b <= 35 && c.c <= 15);
			}
		}
	}

	@Test
	public void resizePicksTheCameraLimitsAndAxesOfTheOrientation() throws Exception {
		Object scene = start();
		// The 480x800 portrait start uses wideCamera with pitchMax 0.
		assertSame(Start.field(scene, "wideCamera"), Start.field(scene, "activeCamera"));
		assertEquals(0f, Start.field(scene, "pitchMax"));
		Field yaw = scene.getClass().getDeclaredField("yaw");
		yaw.setAccessible(true);
		// Yaw is forced to 40; after rotating to 270 with an 800x480 surface, resize brings it to
		// 23 with yawMin -12.
		yaw.setFloat(scene, 40f);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		engine.onSurfaceChanged(null, 0, 800, 480);
		assertSame(Start.field(scene, "narrowCamera"), Start.field(scene, "activeCamera"));
		assertEquals(23f, Start.field(scene, "yaw"));
		assertEquals(-12f, Start.field(scene, "yawMin"));
		// Rotation 270 is odd, so historyY becomes sampleX and signX is -1.
		assertSame(Start.field(scene, "historyY"), Start.field(scene, "sampleX"));
		assertEquals(-1f, Start.field(scene, "signX"));
	}

	@Test
	public void resumeAppliesTheFishCountAndFrameDelayChangedWhilePaused() throws Exception {
		start();
		engine.onVisibilityChanged(false);
		RuntimeEnvironment.getApplication().getSharedPreferences("com.bradavex.my3dfishlivewallpaper.settings", 0).edit()
				.putString("fishCount_pref", "6").putString("battery_pref", "40").commit();
		engine.onVisibilityChanged(true);
		Start.frames();
		// A fish count of "6" gives a school of 7, one more than the setting, and battery 40 gives
		// frameDelay 40.
		assertEquals(7, Start.swimmers().b);
		assertEquals(40L, Start.field(g.b, "frameDelay"));
	}
}
