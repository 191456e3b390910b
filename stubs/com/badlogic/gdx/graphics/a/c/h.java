/* Stand-in for the engine's TextureAttribute: texture, unit b and sampler name c. */
package com.badlogic.gdx.graphics.a.c;

import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.utils.n;

public class h extends f {
   private static final n POOL = new n() {
      protected Object a() { return new h(null, 0, null); }
   };
   public p texture;
   public int b;
   public String c;

   public h(p texture, int unit, String name) {
      this.texture = texture;
      b = unit;
      c = name;
   }

   /* same texture in the same unit */
   public boolean a(h other) { return other != null && other.texture == texture && other.b == b; }

   public void a(com.badlogic.gdx.graphics.glutils.j shader) {
      texture.a(b);
      shader.a(c, b);
   }

   public void b() {
      texture = null;
      c = null;
      POOL.a(this);
   }

   f c() {
      h copy = (h)POOL.b();
      copy.texture = texture;
      copy.b = b;
      copy.c = c;
      return copy;
   }
}
