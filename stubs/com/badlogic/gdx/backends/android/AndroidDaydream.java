/*
 * Stand-in for the engine's daydream backend: runs a listener in a DreamService with the same
 * graphics (render loop), input and files as the live wallpaper.
 */
package com.badlogic.gdx.backends.android;

import android.service.dreams.DreamService;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.g;
import com.bradavex.gdx.backends.android.livewallpaper.WallpaperAppHost;
import com.bradavex.gdx.backends.android.livewallpaper.WallpaperSensors;

public class AndroidDaydream extends DreamService implements Application {
	private c_2 listener;
	private WallpaperAppHost graphics;
	private WallpaperSensors input;

	protected void a(c_2 listener, a config) {
		this.listener = listener;
		graphics = new WallpaperAppHost(this, listener, config);
		input = new WallpaperSensors(this, config);
		g.a = this;
		g.b = graphics;
		g.d = input;
		g.e = new Files(getAssets());
		g.f = graphics.d();
		listener.a();
		graphics.resize(graphics.e(), graphics.f());
		input.resume();
		graphics.resume();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		input.onTouch(event);
		return true;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		graphics.pause();
		input.pause();
		listener.e();
	}
}
