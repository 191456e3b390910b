/*
 * Wallpaper service whose engines are FishEngine objects, built with this service passed as both
 * arguments.
 */
package com.bradavex.my3dfishlivewallpaper;

import com.bradavex.gdxlw.LibgdxWallpaperService;

public class WallpaperService extends LibgdxWallpaperService {
	@Override
	public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
		return new FishEngine(this, this);
	}
}
