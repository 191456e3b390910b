/*
 * Stand-in for the wallpaper backend's Graphics: surface size, density, GL, and the render loop.
 * While running, each frame (on the main Looper) runs the queued Runnables, then listener.b(),
 * then waits the frame delay.
 */
package com.bradavex.gdx.backends.android.livewallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.a;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.f;

import java.util.ArrayList;

public class WallpaperAppHost implements Graphics {
	private final c_2 listener;
	private final boolean gl20;
	private final float density;
	private final f gl = new f();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	private final Runnable frame = this::frame;
	private int width, height;
	private long frameDelay = 1, lastFrame;
	private float delta;
	private boolean running, paused;

	public WallpaperAppHost(Context context, c_2 listener, a config) {
		this.listener = listener;
		gl20 = config.a;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		density = metrics.densityDpi;
	}

	@Override
	public boolean a() {
		return gl20;
	}

	@Override
	public f d() {
		return gl;
	}

	@Override
	public int e() {
		return width;
	}

	@Override
	public int f() {
		return height;
	}

	@Override
	public float g() {
		return delta;
	}

	@Override
	public float h() {
		return density;
	}

	/** milliseconds to wait between frames */
	public void setFrameDelay(long ms) {
		frameDelay = ms;
	}

	/** runs r on the render loop, before the next frame's render */
	public void post(Runnable r) {
		queue.add(r);
	}

	public void resize(int w, int h) {
		width = w;
		height = h;
		listener.a(w, h);
	}

	/** starts the frames; calls the listener's resume when it was paused before */
	public void resume() {
		if (running)
			return;
		if (paused)
			listener.d();
		paused = false;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	/** stops the frames and calls the listener's pause */
	public void pause() {
		if (!running)
			return;
		running = false;
		handler.removeCallbacks(frame);
		listener.c();
		paused = true;
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		ArrayList<Runnable> calls = new ArrayList<Runnable>(queue);
		queue.clear();
		for (Runnable r : calls)
			r.run();
		listener.b();
		if (running)
			handler.postDelayed(frame, frameDelay);
	}
}
