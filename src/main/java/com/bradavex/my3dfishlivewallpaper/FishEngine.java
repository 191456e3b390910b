/*
 * Wallpaper host that opens the preferences file "com.bradavex.my3dfishlivewallpaper.settings" in
 * mode 0 and builds a FishLiveWallpaper from it. It registers that wallpaper as the listener and
 * then initializes the given app with it and a fresh config whose i, j and a flags are set.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.a;
import com.bradavex.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.bradavex.gdxlw.LibgdxWallpaperService;
import com.bradavex.gdxlw.WallpaperHost;

public final class FishEngine extends WallpaperHost {
   /**
    * Kept so createApplication can open preferences through the service given to the constructor.
    */
   final WallpaperService service;

   public FishEngine(WallpaperService service, LibgdxWallpaperService owner) {
      super(service, owner);
      this.service = service;
   }

   @Override
   protected final void createApplication(AndroidApplicationLW app) {
      SharedPreferences preferences = this.service.getSharedPreferences("com.bradavex.my3dfishlivewallpaper.settings", 0);
      FishLiveWallpaper wallpaper = new FishLiveWallpaper(preferences);
      this.setListener(wallpaper);
      a config = new a();
      config.i = false;
      config.j = false;
      config.a = true;
      app.initialize(wallpaper, config);
   }
}
