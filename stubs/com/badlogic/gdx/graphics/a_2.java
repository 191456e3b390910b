/* Stand-in for the engine's Camera (obfuscated libGDX build): view/projection math, pick ray and unproject. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.j;

public abstract class a_2 {
   /* position, direction, up */
   public final j a = new j(), b = new j(0, 0, -1), c = new j(0, 1, 0);
   /* combined f = projection d * view e; g is the inverse of f */
   public final Matrix4 f = new Matrix4();
   final Matrix4 d = new Matrix4(), e = new Matrix4(), g = new Matrix4();
   /* near, far, viewport width and height */
   public float h = 1, i = 100, j, k;
   public final com.badlogic.gdx.math.c l = new com.badlogic.gdx.math.c();
   private final com.badlogic.gdx.math.a.d ray = new com.badlogic.gdx.math.a.d();

   /* recompute d, e, f, g and l */
   public abstract void a();

   public void b() {}

   /* the subclass has set d: builds the view e, then f, g and the frustum */
   void c() {
      float[] v = e.a(b, c).b;
      v[12] = -(v[0] * a.a + v[4] * a.b + v[8] * a.c);
      v[13] = -(v[1] * a.a + v[5] * a.b + v[9] * a.c);
      v[14] = -(v[2] * a.a + v[6] * a.b + v[10] * a.c);
      f.a(d, e);
      g.a(f).b();
      l.a(f);
   }

   /* pick ray through screen point (y down) of the j x k viewport */
   public com.badlogic.gdx.math.a.d a(float sx, float sy) {
      a(ray.a.a(sx, sy, 0), j, k);
      a(ray.b.a(sx, sy, 1), j, k);
      ray.b.c(ray.a).d();
      return ray;
   }

   /* unproject in place: (x, y down, depth 0..1) in a w x h viewport to world coordinates */
   public j a(j v, float w, float h) {
      float x = 2 * v.a / w - 1, y = 1 - 2 * v.b / h, z = 2 * v.c - 1;
      float[] m = g.b;
      float iw = 1 / (m[3] * x + m[7] * y + m[11] * z + m[15]);
      return v.a(x, y, z).a(g).a(iw);
   }
}
