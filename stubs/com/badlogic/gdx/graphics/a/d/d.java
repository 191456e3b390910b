/* Stand-in for the engine's SubMesh: material b, primitive type c, mesh d. */
package com.badlogic.gdx.graphics.a.d;

public class d {
   public com.badlogic.gdx.graphics.a.c.e b;
   public int c;
   public com.badlogic.gdx.graphics.i d;
}
