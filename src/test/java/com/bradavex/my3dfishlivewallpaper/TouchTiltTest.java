/*
 * Robolectric tests of how the wallpaper scene answers touches and the accelerometer: drags turn
 * the view within yaw and pitch limits on the axes switched on, a touch turns the first fish close
 * to the pick ray, tilt moves the camera only while acc_pref is on, and display rotations 1 and 3
 * swap the tilt history arrays. start() adds an accelerometer before the engine exists and keeps
 * the SensorManager and settings file, so tests can send sensor events and change preferences
 * mid-test. Scene fields are read by name through Start.field.
 */
package com.bradavex.my3dfishlivewallpaper;

import static com.bradavex.my3dfishlivewallpaper.Start.scene;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;

import com.badlogic.gdx.g;
import com.badlogic.gdx.math.j;
import com.bradavex.my3dfishlivewallpaper.scene.FishBody;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class TouchTiltTest {
	/**
	 * Placed on every fish's turnTarget before a touch; a fish whose target still equals it
	 * afterwards was not turned.
	 */
	static final j AWAY = new j(-99, -99, -99);
	SensorManager sensors;
	SharedPreferences prefs;
	Engine engine;

	@Test
	public void aDragTurnsTheView() throws Exception {
		start();
		// The drag goes right and up on screen, which must raise yaw, lower pitch and move the
		// camera.
		float yaw = f("yaw"), pitch = f("pitch");
		j at = new j().a(cam().a);
		drag(100, 400, 300, 300);
		assertTrue(f("yaw") > yaw);
		assertTrue(f("pitch") < pitch);
		assertFalse(cam().a.g(at));
	}

	@Test
	public void aTouchOnAFishTurnsThatFish() throws Exception {
		start();
		FishBody[] fish = place(0);
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		// Fish 0 sits on the ray, so its target must equal what cam().a gives for (240, 400, 0.6)
		// on the 480x800 surface; fish 1, left at 99 units aside, keeps AWAY.
		assertTrue(fish[0].turnTarget.g(cam().a(new j(240, 400, .6f), 480, 800)));
		assertTrue(fish[1].turnTarget.g(AWAY));
	}

	@Test
	public void tiltMovesTheCameraOnlyWhileAccPrefIsOn() throws Exception {
		start();
		j still = new j().a(cam().a);
		tilt(5);
		// After a tilt of 5 on both axes, g.d.b() reports 5 and the camera has left its resting
		// place.
		assertEquals(5, g.d.b(), 0);
		assertFalse(cam().a.g(still));
		// With acc_pref off, the tilt of 9 leaves g.d.a() at 5 and the camera settles on
		// cameraTarget to within 1e-4.
		prefs.edit().putBoolean("acc_pref", false).commit();
		tilt(9);
		assertEquals(5, g.d.a(), 0);
		assertEquals(0, cam().a.d((j) Start.field(scene(), "cameraTarget")), 1e-4);
	}

	@Test
	public void dragsStopAtTheLimitsAndTurnOnlyTheAxesSwitchedOn() throws Exception {
		start();
		// A huge drag right and up clamps yaw at yawMax and pitch at pitchMin; the reverse drag
		// clamps at yawMin and pitchMax.
		drag(0, 0, 99999, -99999);
		assertEquals(f("yawMax"), f("yaw"), 0);
		assertEquals(f("pitchMin"), f("pitch"), 0);
		drag(99999, -99999, 0, 0);
		assertEquals(f("yawMin"), f("yaw"), 0);
		assertEquals(f("pitchMax"), f("pitch"), 0);
		// With animLR_pref off, the 300-pixel rightward part leaves yaw at yawMin while the upward
		// part still lowers pitch below pitchMax.
		prefs.edit().putBoolean("animLR_pref", false).commit();
		drag(0, 300, 300, 0);
		assertEquals(f("yawMin"), f("yaw"), 0);
		assertTrue(f("pitch") < f("pitchMax"));
		// The mirror case: with animUD_pref off only yaw moves, and pitch stays exactly where it
		// was.
		prefs.edit().putBoolean("animLR_pref", true).putBoolean("animUD_pref", false).commit();
		float pitch = f("pitch");
		drag(0, 0, 300, 300);
		assertTrue(f("yaw") > f("yawMin"));
		assertEquals(pitch, f("pitch"), 0);
	}

	@Test
	public void onlyTheFirstFishWithin3UnitsOfThePickRayTurns() throws Exception {
		start();
		// Offsets 3.5, 2.5, 0: fish 0 is beyond 3 units and stays, fish 1 is within and turns, and
		// fish 2, though right on the ray, stays because only the first fish found turns.
		FishBody[] fish = place(3.5f, 2.5f, 0);
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertTrue(fish[0].turnTarget.g(AWAY));
		assertFalse(fish[1].turnTarget.g(AWAY));
		assertTrue(fish[2].turnTarget.g(AWAY));
		// With no offsets every fish is 99 units aside, so the touch turns none.
		fish = place();
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		for (FishBody b : fish)
			assertTrue(b.turnTarget.g(AWAY));
	}

	@Test
	public void displayRotations1And3SwapTheTiltAxes() throws Exception {
		start();
		// r runs 3, 2, 1, 0; even rotations keep historyX as sampleX, odd ones swap the pair.
		for (int r = 4; r-- > 0;) {
			shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(r);
			// Resizing after setRotation makes the scene pick its tilt axes again for the new
			// rotation.
			engine.onSurfaceChanged(null, 0, 480, 800);
			String x = r % 2 == 0 ? "historyX" : "historyY", y = r % 2 == 0 ? "historyY" : "historyX";
			assertSame(Start.field(scene(), x), Start.field(scene(), "sampleX"));
			assertSame(Start.field(scene(), y), Start.field(scene(), "sampleY"));
		}
	}

	void start() throws Exception {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		sensors = (SensorManager) service.getSystemService(SensorManager.class);
		// Added before the engine is created so the accelerometer is already present when the
		// engine starts.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The same settings file and private mode that WallpaperSettings uses, so edits here reach
		// the scene.
		prefs = service.getSharedPreferences("com.bradavex.my3dfishlivewallpaper.settings", 0);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		idle();
	}

	static float f(String name) throws Exception {
		return (Float) Start.field(scene(), name);
	}

	static com.badlogic.gdx.graphics.j cam() throws Exception {
		return (com.badlogic.gdx.graphics.j) Start.field(scene(), "activeCamera");
	}

	static void idle() {
		// Half a second of main-looper time, enough for posted events to reach the scene.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	void touch(int action, int x, int y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void drag(int x0, int y0, int x1, int y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
		idle();
	}

	void tilt(float v) {
		Sensor s = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The same value on the first two axes and 0 on the third.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] { v, v, 0 }).build());
		idle();
	}

	/** Fish i goes 30 units down the pick ray through (240, 400), off[i] units beside it (99 if not given). */
	static FishBody[] place(float... off) throws Exception {
		com.badlogic.gdx.math.a.d ray = cam().a(240, 400);
		j side = new j(ray.b.c, 0, -ray.b.a).d();
		com.badlogic.gdx.utils.a s = Start.swimmers();
		FishBody[] fish = new FishBody[s.b];
		for (int i = 0; i < s.b; i++) {
			fish[i] = (FishBody) s.a(i);
			fish[i].center.a(side).a(i < off.length ? off[i] : 99).b(new j().a(ray.b).a(30)).b(ray.a);
			// Every target is reset to AWAY, so a later check tells turned fish apart from
			// untouched ones.
			fish[i].turnTarget.a(AWAY);
		}
		return fish;
	}
}
