/* Stand-in for the engine's ShaderProgram: keeps its sources; use, unbind, reload and uniforms do nothing. */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class j {
   public final String vertexSource, fragmentSource;

   public j(String vertexSource, String fragmentSource) {
      this.vertexSource = vertexSource;
      this.fragmentSource = fragmentSource;
   }

   public void a() {}

   public static void c() {}

   public void d() {}

   public void a(String name, Matrix4 value) {}

   public void b(String name, Matrix4 value) {}

   public void a(String name, com.badlogic.gdx.math.e value) {}

   public void a(String name, float value) {}

   public void a(String name, int value) {}

   public void a(String name, float x, float y, float z) {}
}
