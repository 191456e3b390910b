/* Stand-in for the engine's Ray (obfuscated libGDX build): origin a, unit direction b. */
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.j;

public final class d {
   public final j a = new j(), b = new j();
}
