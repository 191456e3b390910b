/*
 * Click handler that, for any view, asks its OpenApp to open the live wallpaper picker.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.view.View;

final class PickWallpaperListener implements View.OnClickListener {
   final OpenApp app;

   PickWallpaperListener(OpenApp app) {
      this.app = app;
   }

   @Override
   public final void onClick(View view) {
      this.app.openLiveWallpaperPicker();
   }
}
