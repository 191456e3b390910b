/* Stand-in for the engine's ModelInstance: what the render batch reads from a placed model. */
package com.badlogic.gdx.graphics.a;

public interface a_2 {
   String a();

   float b();

   boolean c();

   com.badlogic.gdx.math.Matrix4 d();

   com.badlogic.gdx.math.j e();

   float f();

   com.badlogic.gdx.graphics.a.c.e[] g();
}
