/* Stand-in for the engine's Segment (obfuscated libGDX build): start a, end b. */
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.j;

public final class e {
   public final j a = new j(), b = new j();
}
