/* Stand-in for the engine's Mesh: keeps a CPU copy of its vertices (read by the collider); GL work does nothing. */
package com.badlogic.gdx.graphics;

public class i {
   public float[] vertices;
   public int stride;

   public i(boolean isStatic, int maxVertices, int maxIndices, v... attributes) {
      for (v attribute : attributes)
         stride += attribute.numComponents;
   }

   public void a(float[] verts) {
      vertices = verts.clone();
   }

   public void a(com.badlogic.gdx.graphics.glutils.j shader, int primitiveType) {}

   public void b() {}

   public void g() {}

   public void i() {}
}
