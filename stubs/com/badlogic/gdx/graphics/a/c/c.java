/* Stand-in for the engine's skinning attribute: keeps the skeleton and the model matrix; uploads nothing. */
package com.badlogic.gdx.graphics.a.c;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.n;

public class c extends f {
   private static final n POOL = new n() {
      protected Object a() { return new c(null); }
   };
   private com.badlogic.gdx.graphics.a.d.a.c skeleton;
   private final Matrix4 model = new Matrix4();

   public c(com.badlogic.gdx.graphics.a.d.a.c skeleton) { this.skeleton = skeleton; }

   public void a(Matrix4 modelMatrix) { model.a(modelMatrix); }

   public void a(com.badlogic.gdx.graphics.glutils.j shader) {}

   public void b() {
      skeleton = null;
      POOL.a(this);
   }

   f c() {
      c copy = (c)POOL.b();
      copy.skeleton = skeleton;
      copy.model.a(model);
      return copy;
   }
}
