/* Stand-in for the engine's Frustum (obfuscated libGDX build): six inward planes from the camera's combined matrix. */
package com.badlogic.gdx.math;

public final class c {
   private final float[] p = new float[24];

   /* planes (left, right, bottom, top, near, far) from row 3 +/- rows 0..2 of the combined matrix */
   public void a(Matrix4 combined) {
      float[] m = combined.b;
      for (int k = 0; k < 6; k++) {
         int r = k / 2;
         float s = k % 2 == 0 ? 1 : -1, l = 0;
         for (int c = 0; c < 4; c++) { p[k * 4 + c] = m[c * 4 + 3] + s * m[c * 4 + r]; if (c < 3) l += p[k * 4 + c] * p[k * 4 + c]; }
         l = (float)Math.sqrt(l);
         if (l > 0) for (int c = 0; c < 4; c++) p[k * 4 + c] /= l;
      }
   }

   /* true when the sphere is at least partly inside */
   public boolean a(j center, float radius) {
      for (int k = 0; k < 24; k += 4)
         if (p[k] * center.a + p[k + 1] * center.b + p[k + 2] * center.c + p[k + 3] < -radius) return false;
      return true;
   }
}
