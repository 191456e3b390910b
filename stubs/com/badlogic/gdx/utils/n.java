/* Stand-in for the engine's Pool (obfuscated libGDX build): reuses freed objects, else makes one with a(). */
package com.badlogic.gdx.utils;

public abstract class n {
   private final a<Object> free = new a<Object>();

   protected abstract Object a();

   public Object b() { return free.b == 0 ? a() : free.a(); }

   public void a(Object o) { free.a(o); }
}
