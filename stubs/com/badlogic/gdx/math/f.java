/* Stand-in for the engine's Plane (obfuscated libGDX build): normal a, distance b, n.p + b = 0. */
package com.badlogic.gdx.math;

public final class f {
   public final j a = new j();
   public float b;

   public f(j normal, j point) {
      a.a(normal).d();
      b = -(a.a * point.a + a.b * point.b + a.c * point.c);
   }

   public g a(j p) {
      float s = a.a * p.a + a.b * p.b + a.c * p.c + b;
      return s > 0 ? g.Front : s < 0 ? g.Back : g.OnPlane;
   }
}
