/* Stand-in for the engine's live-wallpaper engine base: a WallpaperService.Engine. */
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;

public abstract class x extends WallpaperService.Engine {
	public x(WallpaperService service) {
		service.super();
	}
}
