package com.bradavex.my3dfishlivewallpaper;

import android.view.View;

/**
 * Forwards every click to OpenApp.openWallpaperSettings, whichever view was clicked.
 */
final class SettingsListener implements View.OnClickListener {
   final OpenApp app;

   SettingsListener(OpenApp app) {
      this.app = app;
   }

   @Override
   public final void onClick(View view) {
      this.app.openWallpaperSettings();
   }
}
