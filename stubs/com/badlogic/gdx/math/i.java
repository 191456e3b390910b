/* Stand-in for the engine's Vector2 (obfuscated libGDX build): the project only constructs it. */
package com.badlogic.gdx.math;

public final class i {
}
