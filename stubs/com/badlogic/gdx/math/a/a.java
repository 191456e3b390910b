/* Stand-in for the engine's BoundingBox (obfuscated libGDX build): corners b (min) and c (max). */
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.j;

public final class a {
   public final j b = new j(), c = new j();

   /* transform the eight corners and rebuild the box around them */
   public a a(Matrix4 m) {
      j lo = new j(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE), hi = new j(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE), p = new j();
      for (int k = 0; k < 8; k++) {
         p.a((k & 1) == 0 ? b.a : c.a, (k & 2) == 0 ? b.b : c.b, (k & 4) == 0 ? b.c : c.c).a(m);
         lo.a(Math.min(lo.a, p.a), Math.min(lo.b, p.b), Math.min(lo.c, p.c));
         hi.a(Math.max(hi.a, p.a), Math.max(hi.b, p.b), Math.max(hi.c, p.c));
      }
      b.a(lo);
      c.a(hi);
      return this;
   }

   /* dimensions, max - min */
   public j a() { return new j().a(c).c(b); }
}
