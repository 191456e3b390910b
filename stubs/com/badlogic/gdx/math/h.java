/* Stand-in for the engine's Quaternion (obfuscated libGDX build): x a, y b_3, z c, w d; results are not normalized. */
package com.badlogic.gdx.math;

public final class h {
   public float a, b_3, c, d = 1;

   public h() {}

   public h a(h q) { a = q.a; b_3 = q.b_3; c = q.c; d = q.d; return this; }

   /* axis (normalized here) and angle in degrees */
   public h a(float ax, float ay, float az, float degrees) {
      float l = (float)Math.sqrt(ax * ax + ay * ay + az * az);
      if (l == 0) { a = b_3 = c = 0; d = 1; return this; }
      double r = Math.toRadians(degrees) / 2;
      float s = (float)Math.sin(r) / l;
      a = ax * s; b_3 = ay * s; c = az * s; d = (float)Math.cos(r);
      return this;
   }

   public h b(j axis, float degrees) { return a(axis.a, axis.b, axis.c, degrees); }

   /* rotation taking direction "from" to direction "to" */
   public h a(j from, j to) {
      float dot = (from.a * to.a + from.b * to.b + from.c * to.c) / (from.c() * to.c());
      double deg = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dot))));
      return a(from.b * to.c - from.c * to.b, from.c * to.a - from.a * to.c, from.a * to.b - from.b * to.a, (float)deg);
   }

   /* this = this * q */
   public h c(h q) {
      return e(d * q.a + a * q.d + b_3 * q.c - c * q.b_3, d * q.b_3 + b_3 * q.d + c * q.a - a * q.c,
            d * q.c + c * q.d + a * q.b_3 - b_3 * q.a, d * q.d - a * q.a - b_3 * q.b_3 - c * q.c);
   }

   /* this = q * this */
   public h b(h q) {
      return e(q.d * a + q.a * d + q.b_3 * c - q.c * b_3, q.d * b_3 + q.b_3 * d + q.c * a - q.a * c,
            q.d * c + q.c * d + q.a * b_3 - q.b_3 * a, q.d * d - q.a * a - q.b_3 * b_3 - q.c * c);
   }

   private h e(float x, float y, float z, float w) { a = x; b_3 = y; c = z; d = w; return this; }
}
