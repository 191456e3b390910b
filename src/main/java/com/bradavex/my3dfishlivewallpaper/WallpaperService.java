/*
 * Wallpaper service whose engines are FishEngine objects, built with this service passed as both
 * arguments.
 */
package com.bradavex.my3dfishlivewallpaper;

import com.bradavex.gdxlw.LibdgxWallpaperService;

public class WallpaperService extends LibdgxWallpaperService {
	@Override
	public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
		return new FishEngine(this, this);
	}
}
