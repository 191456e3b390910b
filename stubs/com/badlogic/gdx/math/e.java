/* Stand-in for the engine's Matrix3 (obfuscated libGDX build): column-major 3x3, used as the normal matrix. */
package com.badlogic.gdx.math;

public final class e {
   public final float[] a = {1, 0, 0, 0, 1, 0, 0, 0, 1};

   /* normal matrix: inverse transpose of m's upper-left 3x3 (columns c1xc2, c2xc0, c0xc1 over det) */
   public e a(Matrix4 m) {
      j c0 = new j(m.b[0], m.b[1], m.b[2]), c1 = new j(m.b[4], m.b[5], m.b[6]), c2 = new j(m.b[8], m.b[9], m.b[10]);
      j[] n = {x(c1, c2), x(c2, c0), x(c0, c1)};
      float det = c0.a * n[0].a + c0.b * n[0].b + c0.c * n[0].c;
      if (det == 0) return this;
      for (int k = 0; k < 3; k++) { a[k * 3] = n[k].a / det; a[k * 3 + 1] = n[k].b / det; a[k * 3 + 2] = n[k].c / det; }
      return this;
   }

   private static j x(j u, j v) { return new j(u.b * v.c - u.c * v.b, u.c * v.a - u.a * v.c, u.a * v.b - u.b * v.a); }
}
