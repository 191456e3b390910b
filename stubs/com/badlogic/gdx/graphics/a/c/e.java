/* Stand-in for the engine's Material: a name, a shader and its attributes; a(e) copies them (pooled copies). */
package com.badlogic.gdx.graphics.a.c;

import java.util.ArrayList;
import java.util.Collections;

public class e {
   private String name;
   private com.badlogic.gdx.graphics.glutils.j shader;
   private final ArrayList<f> attributes = new ArrayList<f>();

   public e() {}

   public e(String name, f... attributes) {
      this.name = name;
      Collections.addAll(this.attributes, attributes);
   }

   public void a(com.badlogic.gdx.graphics.glutils.j shader) { this.shader = shader; }

   public com.badlogic.gdx.graphics.glutils.j d() { return shader; }

   public void a(e other) {
      name = other.name;
      shader = other.shader;
      attributes.clear();
      for (f attribute : other.attributes) attributes.add(attribute.c());
   }

   /* blended when it holds a BlendingAttribute */
   public boolean c() {
      for (f attribute : attributes) if (attribute instanceof a) return true;
      return false;
   }

   public int b() { return attributes.size(); }

   public f a(int index) { return attributes.get(index); }

   public void a() { attributes.clear(); }

   public void e() { shader = null; }
}
