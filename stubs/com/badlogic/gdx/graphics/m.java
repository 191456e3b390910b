/* Stand-in for the engine's Pixmap.Format. */
package com.badlogic.gdx.graphics;

public enum m {
   RGB565, RGBA8888
}
