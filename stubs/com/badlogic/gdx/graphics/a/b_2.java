/* Stand-in for the engine's model instance base: transform j, materials k, own joint poses d and animation state. */
package com.badlogic.gdx.graphics.a;

public class b_2 implements a_2 {
   public final com.badlogic.gdx.utils.a d = new com.badlogic.gdx.utils.a();
   public boolean e;
   public float f, g_2;
   public final com.badlogic.gdx.math.Matrix4 j = new com.badlogic.gdx.math.Matrix4();
   public com.badlogic.gdx.graphics.a.c.e[] k;
   public String currentAnimation;
   public float animationTime;
   public boolean looping;
   public float radius;
   private final com.badlogic.gdx.math.j center = new com.badlogic.gdx.math.j();

   public String a() { return currentAnimation; }

   public float b() { return animationTime; }

   public boolean c() { return looping; }

   public com.badlogic.gdx.math.Matrix4 d() { return j; }

   /* translation of j */
   public com.badlogic.gdx.math.j e() { return center.a(j.b[12], j.b[13], j.b[14]); }

   public float f() { return radius; }

   public com.badlogic.gdx.graphics.a.c.e[] g() { return k; }
}
