/* Stand-in for the engine's Texture.TextureFilter. */
package com.badlogic.gdx.graphics;

public enum r {
   MipMap, Linear
}
