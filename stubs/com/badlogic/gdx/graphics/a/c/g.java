/* Stand-in for the engine's render-group holder made by RenderBatch; nothing reads it. */
package com.badlogic.gdx.graphics.a.c;

public class g {
   public g(com.badlogic.gdx.graphics.a.a.b lights) {}
}
