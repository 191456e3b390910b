/* Stand-in for the engine's Intersector (obfuscated libGDX build): segment/triangles, segment/plane, ray/sphere. */
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.j;

public final class b {
   /* nearest triangle the segment crosses: hit point into hit, that triangle's plane into plane */
   public static boolean a(c tris, e seg, j hit, com.badlogic.gdx.math.f plane) {
      float[] t = tris.a;
      float best = 2;
      j p0 = new j(), e1 = new j(), e2 = new j(), n = new j(), q = new j();
      j dir = new j().a(seg.b).c(seg.a);
      for (int k = 0; k + 9 <= t.length; k += 9) {
         p0.a(t[k], t[k + 1], t[k + 2]);
         e1.a(t[k + 3], t[k + 4], t[k + 5]).c(p0);
         e2.a(t[k + 6], t[k + 7], t[k + 8]).c(p0);
         n.a(e1.b * e2.c - e1.c * e2.b, e1.c * e2.a - e1.a * e2.c, e1.a * e2.b - e1.b * e2.a);
         float den = dot(n, dir);
         if (den == 0) continue;
         float s = dot(n, q.a(p0).c(seg.a)) / den;
         if (s < 0 || s > 1 || s >= best) continue;
         q.a(dir).a(s).b(seg.a).c(p0); // hit - p0, inside test by barycentric coordinates
         float d11 = dot(e1, e1), d12 = dot(e1, e2), d22 = dot(e2, e2), dq1 = dot(q, e1), dq2 = dot(q, e2), dd = d11 * d22 - d12 * d12;
         if (dd == 0) continue;
         float u = (d22 * dq1 - d12 * dq2) / dd, v = (d11 * dq2 - d12 * dq1) / dd;
         if (u < 0 || v < 0 || u + v > 1) continue;
         best = s;
         hit.a(q).b(p0);
         plane.a.a(n).d();
         plane.b = -dot(plane.a, p0);
      }
      return best <= 1;
   }

   /* segment crosses plane: intersection into out */
   public static boolean a(e seg, com.badlogic.gdx.math.f plane, j out) {
      j dir = new j().a(seg.b).c(seg.a);
      float den = dot(plane.a, dir);
      if (den == 0) return false;
      float s = -(dot(plane.a, seg.a) + plane.b) / den;
      if (s < 0 || s > 1) return false;
      out.a(dir).a(s).b(seg.a);
      return true;
   }

   /* ray hits sphere (ahead of its origin) */
   public static boolean a(f sphere, d ray) {
      j l = new j().a(sphere.b).c(ray.a);
      float tc = dot(l, ray.b), d2 = dot(l, l) - tc * tc, r2 = sphere.a * sphere.a;
      return d2 <= r2 && tc + (float)Math.sqrt(r2 - d2) >= 0;
   }

   private static float dot(j u, j v) { return u.a * v.a + u.b * v.b + u.c * v.c; }
}
