/*
 * Stand-in for the wallpaper backend's Application: one per engine. It builds the graphics (render
 * loop), input and files, installs them into g, and runs the listener's lifecycle.
 */
package com.bradavex.gdx.backends.android.livewallpaper;

import android.view.MotionEvent;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.android.a;
import com.badlogic.gdx.backends.android.w;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.g;
import com.bradavex.gdxlw.LibgdxWallpaperService;

public class AndroidApplicationLW extends w {
	private final LibgdxWallpaperService service;
	private c_2 listener;
	private WallpaperAppHost graphics;
	private WallpaperSensors input;
	private Files files;

	public AndroidApplicationLW(LibgdxWallpaperService service) {
		this.service = service;
	}

	@Override
	public LibgdxWallpaperService g() {
		return service;
	}

	/** installs the backend into g and creates the listener; frames start on resume() */
	public void initialize(c_2 listener, a config) {
		this.listener = listener;
		graphics = new WallpaperAppHost(service, listener, config);
		input = new WallpaperSensors(service, config);
		files = new Files(service.getAssets());
		install();
		listener.a();
	}

	private void install() {
		g.a = this;
		g.b = graphics;
		g.d = input;
		g.e = files;
		g.f = graphics.d();
	}

	public void resize(int width, int height) {
		graphics.resize(width, height);
	}

	/** shown: back into g, sensors on, frames running (listener.d() after a pause) */
	public void resume() {
		install();
		input.resume();
		graphics.resume();
	}

	/** hidden: frames stopped, sensors off, listener.c() */
	public void pause() {
		graphics.pause();
		input.pause();
	}

	public void dispose() {
		pause();
		listener.e();
		if (g.a == this)
			g.a = null;
	}

	/** runs r on the render loop before the next frame */
	public void post(Runnable r) {
		graphics.post(r);
	}

	public void onTouch(MotionEvent event) {
		input.onTouch(event);
	}
}
