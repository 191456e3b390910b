/* Stand-in for the engine's Texture.TextureWrap. */
package com.badlogic.gdx.graphics;

public enum s {
   Repeat
}
