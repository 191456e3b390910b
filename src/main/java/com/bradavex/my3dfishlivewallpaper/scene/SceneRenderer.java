/*
 * Holds the two queues that RenderBatch.render fills, opaque and blended, plus the pools their
 * items and materials come from. flush runs at the end of RenderBatch.flush and empties both lists
 * back into the pools, so the same objects are reused on the next frame. Opaque items are released
 * before blended ones.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import com.badlogic.gdx.utils.n;

final class SceneRenderer {
   final RenderBatch owner;
   n itemPool;
   n partPool;
   com.badlogic.gdx.utils.a opaqueItems;
   com.badlogic.gdx.utils.a blendItems;

   SceneRenderer(RenderBatch owner) {
      this.owner = owner;
      this.itemPool = new RenderableItemPool(this);
      this.partPool = new RenderPartPool(this);
      this.opaqueItems = new com.badlogic.gdx.utils.a();
      this.blendItems = new com.badlogic.gdx.utils.a();
   }

   // empties the list, returning every item and its materials to their pools
   private void releaseAll(com.badlogic.gdx.utils.a items) {
      while(items.b > 0) {
         SortedRenderable item = (SortedRenderable)items.a();

         while(item.parts.b > 0) {
            com.badlogic.gdx.graphics.a.c.e material = (com.badlogic.gdx.graphics.a.c.e)item.parts.a();

            for(int i = 0; i < material.b(); ++i) {
               com.badlogic.gdx.graphics.a.c.f attribute = material.a(i);
               attribute.b();
            }

            material.a();
            material.e();
            this.partPool.a(material);
         }

         // The item goes back to itemPool only after its parts list has been drained, so a reused
         // item starts without the previous frame's materials.
         this.itemPool.a(item);
      }

   }

   public final void flush() {
      this.releaseAll(this.opaqueItems);
      this.releaseAll(this.blendItems);
   }
}
