/* Stand-in for the engine's MathUtils (obfuscated libGDX build). */
package com.badlogic.gdx.math;

public final class b {
   /* random value in [0, x) */
   public static float c(float x) { return (float)Math.random() * x; }

   public static float d(float x) { return x; }
}
