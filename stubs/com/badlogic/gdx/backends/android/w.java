/* Stand-in for the engine's live-wallpaper Application: g() gives the wallpaper service. */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Application;
import com.bradavex.gdxlw.LibgdxWallpaperService;

public abstract class w implements Application {
	public abstract LibgdxWallpaperService g();
}
