/* Stand-in for the engine's BlendingAttribute: source a and destination b factors, bound with glBlendFunc. */
package com.badlogic.gdx.graphics.a.c;

import com.badlogic.gdx.utils.n;

public class a extends f {
   private static final n POOL = new n() {
      protected Object a() { return new a(0, 0); }
   };
   public int a, b;

   public a(int source, int destination) {
      a = source;
      b = destination;
   }

   public void a(com.badlogic.gdx.graphics.glutils.j shader) { com.badlogic.gdx.g.f.glBlendFunc(a, b); }

   public void b() { POOL.a(this); }

   f c() {
      a copy = (a)POOL.b();
      copy.a = a;
      copy.b = b;
      return copy;
   }
}
