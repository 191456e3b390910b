/* Stand-in for the engine's Matrix4 (obfuscated libGDX build): real 4x4 matrix, column-major, b[12..14] translation. */
package com.badlogic.gdx.math;

public final class Matrix4 {
   public final float[] b = new float[16];

   public Matrix4() { b[0] = b[5] = b[10] = b[15] = 1; }

   public Matrix4 a(Matrix4 m) { System.arraycopy(m.b, 0, b, 0, 16); return this; }

   /* this = l * r */
   public Matrix4 a(Matrix4 l, Matrix4 r) {
      float[] t = new float[16];
      for (int c = 0; c < 4; c++)
         for (int w = 0; w < 4; w++)
            for (int k = 0; k < 4; k++) t[c * 4 + w] += l.b[k * 4 + w] * r.b[c * 4 + k];
      System.arraycopy(t, 0, b, 0, 16);
      return this;
   }

   /* rotation about axis by degrees */
   public Matrix4 a(j axis, float degrees) {
      j n = new j().a(axis).d();
      double r = Math.toRadians(degrees);
      float s = (float)Math.sin(r), c = (float)Math.cos(r), t = 1 - c, x = n.a, y = n.b, z = n.c;
      java.util.Arrays.fill(b, 0);
      b[0] = t * x * x + c; b[4] = t * x * y - s * z; b[8] = t * x * z + s * y;
      b[1] = t * x * y + s * z; b[5] = t * y * y + c; b[9] = t * y * z - s * x;
      b[2] = t * x * z - s * y; b[6] = t * y * z + s * x; b[10] = t * z * z + c;
      b[15] = 1;
      return this;
   }

   /* look-at rotation: rows right, up, -direction */
   public Matrix4 a(j direction, j up) {
      j f = new j().a(direction).d();
      j r = new j(f.b * up.c - f.c * up.b, f.c * up.a - f.a * up.c, f.a * up.b - f.b * up.a).d();
      j u = new j(r.b * f.c - r.c * f.b, r.c * f.a - r.a * f.c, r.a * f.b - r.b * f.a).d();
      java.util.Arrays.fill(b, 0);
      b[0] = r.a; b[4] = r.b; b[8] = r.c;
      b[1] = u.a; b[5] = u.b; b[9] = u.c;
      b[2] = -f.a; b[6] = -f.b; b[10] = -f.c;
      b[15] = 1;
      return this;
   }

   /* transpose */
   public Matrix4 a() {
      for (int c = 0; c < 4; c++)
         for (int w = c + 1; w < 4; w++) { float t = b[c * 4 + w]; b[c * 4 + w] = b[w * 4 + c]; b[w * 4 + c] = t; }
      return this;
   }

   /* inverse (Gauss-Jordan); a singular matrix is left unchanged */
   public Matrix4 b() {
      double[] m = new double[16], r = new double[16];
      for (int k = 0; k < 16; k++) m[k] = b[k];
      r[0] = r[5] = r[10] = r[15] = 1;
      for (int c = 0; c < 4; c++) {
         int p = c;
         for (int w = c + 1; w < 4; w++) if (Math.abs(m[c * 4 + w]) > Math.abs(m[c * 4 + p])) p = w;
         // Only the local copies m and r have been changed so far, so returning here leaves b as
         // it was; libGDX's Matrix4.inv throws a RuntimeException on a non-invertible matrix
         // instead.
         if (m[c * 4 + p] == 0) return this;
         for (int k = 0; k < 4; k++) {
            double t = m[k * 4 + p]; m[k * 4 + p] = m[k * 4 + c]; m[k * 4 + c] = t;
            t = r[k * 4 + p]; r[k * 4 + p] = r[k * 4 + c]; r[k * 4 + c] = t;
         }
         double s = 1 / m[c * 4 + c];
         for (int k = 0; k < 4; k++) { m[k * 4 + c] *= s; r[k * 4 + c] *= s; }
         for (int w = 0; w < 4; w++) {
            double f = m[c * 4 + w];
            if (w == c || f == 0) continue;
            for (int k = 0; k < 4; k++) { m[k * 4 + w] -= f * m[k * 4 + c]; r[k * 4 + w] -= f * r[k * 4 + c]; }
         }
      }
      for (int k = 0; k < 16; k++) b[k] = (float)r[k];
      return this;
   }
}
