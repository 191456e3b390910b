/* Stand-in for the engine's collision triangle set (obfuscated libGDX build): positions of a non-indexed mesh, 9 floats per triangle. */
package com.badlogic.gdx.math.a;

public final class c {
   final float[] a;

   public c(com.badlogic.gdx.graphics.i mesh) {
      float[] v = mesh.vertices;
      int s = mesh.stride, n = v.length / s / 3 * 3;
      a = new float[n * 3];
      for (int k = 0; k < n; k++) System.arraycopy(v, k * s, a, k * 3, 3);
   }
}
