/* Stand-in for the engine's Sphere (obfuscated libGDX build): radius a, center b. */
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.j;

public final class f {
   public float a;
   public j b;

   public f(j center) { b = center; }
}
