/* Stand-in for the engine's LightManager: ambient colour d and one directional light e (no point lights). */
package com.badlogic.gdx.graphics.a.a;

public class b {
   public final com.badlogic.gdx.graphics.b d = new com.badlogic.gdx.graphics.b();
   public a e;

   public b(int maxLights, c quality) {}

   public void a(float x, float y, float z) {}
}
