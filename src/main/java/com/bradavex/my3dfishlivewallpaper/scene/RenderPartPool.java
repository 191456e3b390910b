/*
 * Factory for the pool SceneRenderer returns used materials to; a() builds a new c.e with its
 * no-argument constructor.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import com.badlogic.gdx.utils.n;

final class RenderPartPool extends n {
   final SceneRenderer owner;

   RenderPartPool(SceneRenderer owner) {
      this.owner = owner;
   }

   @Override
   protected final Object a() {
      return new com.badlogic.gdx.graphics.a.c.e();
   }
}
