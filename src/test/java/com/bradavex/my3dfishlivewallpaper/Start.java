/*
 * Shared helpers for the other tests plus manual start tests that print what a phone would show.
 * startWallpaper brings up the engine, frames advances the main looper so scheduled frames run,
 * and scene, swimmers and field reach private state by reflection. The manual tests use native
 * graphics to draw real screenshots into target/ and print fish positions and fired intents to
 * standard output. scene depends on a scene having been started first, because it reads the
 * processor that the running scene installed.
 */
package com.bradavex.my3dfishlivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.utils.a;
import com.bradavex.my3dfishlivewallpaper.scene.FishBody;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the phone's part for each start command in the README; left out of the default test run.
 * Run one with: mvn -B test -Dtest=Start#openApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void openApp() throws Exception {
		OpenApp app = Robolectric.buildActivity(OpenApp.class).setup().get();
		show(app, "openApp");
		// Each click fires one intent, and getNextStartedActivity takes it off the list so the
		// next pass sees the next control's intent.
		for (int id : new int[] { R.id.wallpaper_button, R.id.wallpaper_settings, R.id.wallpaper_imageMore }) {
			app.findViewById(id).performClick();
			Intent fired = shadowOf(app).getNextStartedActivity();
			System.out.println("click " + app.getResources().getResourceEntryName(id) + " -> " + fired + " " + fired.getExtras());
		}
	}

	@Test
	public void settings() throws Exception {
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		ListView list = settings.getListView();
		// Prints every row the settings list adapter holds, one line each.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println("row " + list.getAdapter().getItem(i));
		show(settings, "settings");
	}

	@Test
	public void wallpaper() throws Exception {
		android.service.wallpaper.WallpaperService.Engine engine = startWallpaper();
		// All three events share the time t: down at (100, 400), move to (300, 300), up there,
		// which is a single drag.
		long t = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, 300, 0));
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 300, 0));
		printFish("wallpaper");
		// Hidden first so the app is paused before onDestroy disposes it.
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	@Test
	public void daydream() throws Exception {
		startWallpaper();
		printFish("wallpaper before the dream");
		// Saved before the dream because once the dream attaches, swimmers() returns the dream's
		// school; this reference is the only way to print the wallpaper's fish meanwhile.
		a wallpaperFish = swimmers();
		Daydream dream = Robolectric.setupService(Daydream.class);
		dream.onAttachedToWindow();
		printFish("daydream");
		System.out.println("wallpaper during the dream:" + positions(wallpaperFish));
		dream.onDetachedFromWindow();
		printFish("wallpaper after the dream");
	}

	/** Binds the wallpaper service, creates its engine, gives it a 480x800 surface and shows it. */
	static android.service.wallpaper.WallpaperService.Engine startWallpaper() {
		// Order matters: WallpaperHost builds its app in onCreate, and onSurfaceChanged and
		// onVisibilityChanged then call that app; a null holder is passed through to the super
		// calls.
		android.service.wallpaper.WallpaperService.Engine engine = Robolectric.setupService(WallpaperService.class).onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Runs a second of frames. */
	static void frames() {
		// Moves the main looper's clock forward one second, running every task posted for that
		// span.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Runs three seconds of frames and prints where each fish of the running scene is, once a second. */
	static void printFish(String what) throws Exception {
		// Three one-second steps, printing after each one.
		for (int second = 1; second <= 3; second++) {
			frames();
			System.out.println(what + " t=" + second + "s:" + positions(swimmers()));
		}
	}

	static String positions(a swimmers) {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < swimmers.b; i++) {
			FishBody fish = (FishBody) swimmers.a(i);
			line.append(String.format(" (%.1f, %.1f, %.1f)", fish.center.a, fish.center.b, fish.center.c));
		}
		return line.toString();
	}

	/** The running scene: FishScene makes itself the input processor. */
	static Object scene() throws Exception {
		// The processor field of g.d, per the existing comment the running FishScene.
		return field(com.badlogic.gdx.g.d, "processor");
	}

	/** The school of the running scene. */
	static a swimmers() throws Exception {
		return (a) field(scene(), "swimmers");
	}

	static Object field(Object owner, String name) throws Exception {
		// Walks up from the object's own class so fields declared in a superclass are found too;
		// the first class that declares the name wins, and if none does, NoSuchFieldException
		// carries the name.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		TextView text = activity.findViewById(R.id.wallpaper_text);
		if (text != null)
			System.out.println("title: " + activity.getTitle() + "\ntext: " + text.getText());
		// Math.max(1, ...) because createBitmap rejects a zero width or height, which a decor view
		// that has not been laid out reports.
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// Creates target/ so the file can be opened on a fresh checkout.
		new java.io.File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/" + name + ".png " + picture.getWidth() + "x" + picture.getHeight());
	}
}
