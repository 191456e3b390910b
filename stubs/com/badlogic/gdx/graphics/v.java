/* Stand-in for the engine's VertexAttribute (usage, component count, shader alias). */
package com.badlogic.gdx.graphics;

public class v {
   public final int numComponents;

   public v(int usage, int numComponents, String alias) {
      this.numComponents = numComponents;
   }
}
