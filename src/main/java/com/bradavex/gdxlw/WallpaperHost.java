/*
 * Wallpaper engine that runs a libGDX application: onCreate builds an AndroidApplicationLW and
 * hands it to createApplication, and the engine callbacks drive its size, visibility, offsets,
 * touches and disposal.
 */
package com.bradavex.gdxlw;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.x;
import com.bradavex.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public abstract class WallpaperHost extends x {
	final LibgdxWallpaperService owner;
	WallpaperEvents listener;
	AndroidApplicationLW app;

	public WallpaperHost(LibgdxWallpaperService service, LibgdxWallpaperService owner) {
		super(service);
		this.owner = owner;
	}

	/** Calls app.initialize(listener, config); runs once, from onCreate. */
	protected abstract void createApplication(AndroidApplicationLW app);

	/** The object that receives visibility and offset changes. */
	protected void setListener(WallpaperEvents listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
		owner.engine = this;
		app = new AndroidApplicationLW(owner);
		createApplication(app);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		app.resize(width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			owner.engine = this;
			app.resume();
		} else {
			app.pause();
		}
		listener.setVisible(visible);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		app.post(new DrawCall(this, xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset));
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		app.onTouch(event);
	}

	@Override
	public void onDestroy() {
		app.dispose();
		if (owner.engine == this)
			owner.engine = null;
		super.onDestroy();
	}
}
