/*
 * Pool that RenderBatch.render draws items from; its factory builds each new SortedRenderable tied
 * to the owning SceneRenderer.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import com.badlogic.gdx.utils.n;

final class RenderableItemPool extends n {
   final SceneRenderer owner;

   RenderableItemPool(SceneRenderer owner) {
      this.owner = owner;
   }

   @Override
   protected final Object a() {
      return new SortedRenderable(this.owner);
   }
}
