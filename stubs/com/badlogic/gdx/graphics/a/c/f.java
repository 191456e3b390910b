/* Stand-in for the engine's MaterialAttribute: binds itself to a shader; materials hold pooled copies. */
package com.badlogic.gdx.graphics.a.c;

public abstract class f {
   public abstract void a(com.badlogic.gdx.graphics.glutils.j shader);

   /* gives a pooled copy back to its pool */
   public abstract void b();

   /* a pooled copy */
   abstract f c();
}
