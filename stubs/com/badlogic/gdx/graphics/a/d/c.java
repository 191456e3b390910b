/* Stand-in for the engine's Model interface: its sub-meshes. */
package com.badlogic.gdx.graphics.a.d;

public interface c {
   d[] a();
}
