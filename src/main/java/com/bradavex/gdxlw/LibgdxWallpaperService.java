/*
 * Wallpaper service base whose engines are WallpaperHost objects. a() returns the engine that was
 * created or shown last, so a daydream can hide and show it again.
 */
package com.bradavex.gdxlw;

import com.badlogic.gdx.backends.android.x;

public abstract class LibgdxWallpaperService extends android.service.wallpaper.WallpaperService {
	x engine;

	public x a() {
		return engine;
	}
}
