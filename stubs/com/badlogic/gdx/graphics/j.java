/* Stand-in for the engine's PerspectiveCamera (obfuscated libGDX build): field of view o in degrees. */
package com.badlogic.gdx.graphics;

public class j extends a_2 {
   public float o = 67;

   public j(float fov, float viewportWidth, float viewportHeight) {
      o = fov;
      j = viewportWidth;
      k = viewportHeight;
      a();
   }

   public void a() {
      float fd = (float)(1 / Math.tan(Math.toRadians(o) / 2)), n = h, r = i;
      float[] p = d.b;
      java.util.Arrays.fill(p, 0);
      p[0] = fd / (j / k);
      p[5] = fd;
      p[10] = (r + n) / (n - r);
      p[11] = -1;
      p[14] = 2 * r * n / (n - r);
      c();
   }
}
