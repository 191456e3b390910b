/* Stand-in for the engine's Texture: wraps a pixmap (never disposes it); filter, wrap and bind do nothing. */
package com.badlogic.gdx.graphics;

public class p {
   public final k pixmap;

   public p(k pixmap, m format) {
      this.pixmap = pixmap;
   }

   public void a(r minFilter, r magFilter) {}

   public void a(s uWrap, s vWrap) {}

   public void a(int unit) {}
}
