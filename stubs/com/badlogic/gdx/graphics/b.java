/* Stand-in for the engine's Color (obfuscated libGDX build): o, p, q are red, green, blue; white by default. */
package com.badlogic.gdx.graphics;

public class b {
   public float o = 1, p = 1, q = 1;

   public b a(float r, float g, float b) {
      o = r;
      p = g;
      q = b;
      return this;
   }
}
