/* Stand-in for the engine's Vector3 (obfuscated libGDX build): real 3D vector math. */
package com.badlogic.gdx.math;

public final class j {
   public float a, b, c;

   public j() {}

   public j(float x, float y, float z) { a(x, y, z); }

   public j a(float x, float y, float z) { a = x; b = y; c = z; return this; }

   public j a(j v) { return a(v.a, v.b, v.c); }

   public j a(float s) { return a(a * s, b * s, c * s); }

   public j b(j v) { return a(a + v.a, b + v.b, c + v.c); }

   public j c(j v) { return a(a - v.a, b - v.b, c - v.c); }

   public float c() { return (float)Math.sqrt(a * a + b * b + c * c); }

   public j d() { float l = c(); return l == 0 ? this : a(1 / l); }

   public float d(j v) { float x = v.a - a, y = v.b - b, z = v.c - c; return (float)Math.sqrt(x * x + y * y + z * z); }

   public boolean g(j v) { return a == v.a && b == v.b && c == v.c; }

   /* lerp toward v by t */
   public j a(j v, float t) { return a(a + (v.a - a) * t, b + (v.b - b) * t, c + (v.c - c) * t); }

   /* transform as a point (w = 1) */
   public j a(Matrix4 m) {
      float[] M = m.b;
      return a(M[0] * a + M[4] * b + M[8] * c + M[12], M[1] * a + M[5] * b + M[9] * c + M[13], M[2] * a + M[6] * b + M[10] * c + M[14]);
   }
}
