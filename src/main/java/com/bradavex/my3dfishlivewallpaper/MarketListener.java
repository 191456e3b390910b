/*
 * Click handler that ignores which view was clicked and calls openMarketPage on its OpenApp.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.view.View;

final class MarketListener implements View.OnClickListener {
   final OpenApp app;

   MarketListener(OpenApp app) {
      this.app = app;
   }

   @Override
   public final void onClick(View view) {
      this.app.openMarketPage();
   }
}
