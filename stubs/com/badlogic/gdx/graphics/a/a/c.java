/* Stand-in for the engine's LightQuality. */
package com.badlogic.gdx.graphics.a.a;

public enum c {
   VERTEX
}
