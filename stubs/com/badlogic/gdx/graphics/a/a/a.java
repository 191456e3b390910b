/* Stand-in for the engine's DirectionalLight: a direction and a colour. */
package com.badlogic.gdx.graphics.a.a;

public class a {
   public final com.badlogic.gdx.math.j a = new com.badlogic.gdx.math.j();
   public final com.badlogic.gdx.graphics.b b = new com.badlogic.gdx.graphics.b();
}
