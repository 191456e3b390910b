/* Stand-in for the engine's skeletal model: skeleton a, animations, sub-meshes; posing fills the skeleton's joint matrices. */
package com.badlogic.gdx.graphics.a.d.a;

import com.badlogic.gdx.graphics.a.d.a_2;

public class e implements a_2 {
   public final c a;
   final b[] animations;
   final com.badlogic.gdx.graphics.a.d.d[] meshes;
   private final d joint = new d(), key = new d();

   public e(c skeleton, b[] animations, com.badlogic.gdx.graphics.a.d.d[] meshes) {
      a = skeleton;
      this.animations = animations;
      this.meshes = meshes;
   }

   public com.badlogic.gdx.graphics.a.d.d[] a() { return meshes; }

   public b[] c() { return animations; }

   public void a(String animation, float time) { pose(animation, time, null, 1); }

   /* each joint: its own pose (poses, else the bind pose) moved toward the animation's keyframe by weight */
   final void pose(String animation, float time, com.badlogic.gdx.utils.a poses, float weight) {
      b anim = null;
      for (b x : animations) if (x.a.equals(animation)) anim = x;
      for (int i = 0; i < a.d.b; i++) {
         copy(joint, (d)(poses != null ? poses.a(i) : a.d.a(i)));
         if (anim != null && weight > 0 && i < anim.c.length) {
            d[] row = anim.c[i];
            int f = 0;
            while (f < row.length - 1 && row[f + 1].a <= time) f++;
            d from = row[f], to = row[Math.min(f + 1, row.length - 1)];
            copy(key, from);
            if (to.a > from.a) blend(key, to, Math.min(1, Math.max(0, (time - from.a) / (to.a - from.a))));
            blend(joint, key, weight);
         }
         a.a(i, joint);
      }
   }

   private static void copy(d to, d from) {
      to.a = from.a;
      to.b = from.b;
      to.c.a(from.c);
      to.d.a(from.d);
      to.e.a(from.e);
   }

   /* linear for position and scale, normalized-linear (shortest way) for rotation */
   private static void blend(d o, d k, float u) {
      float v = 1 - u;
      o.c.a(o.c.a * v + k.c.a * u, o.c.b * v + k.c.b * u, o.c.c * v + k.c.c * u);
      o.d.a(o.d.a * v + k.d.a * u, o.d.b * v + k.d.b * u, o.d.c * v + k.d.c * u);
      com.badlogic.gdx.math.h p = o.e, q = k.e;
      float s = p.a * q.a + p.b_3 * q.b_3 + p.c * q.c + p.d * q.d < 0 ? -u : u;
      p.a = p.a * v + q.a * s;
      p.b_3 = p.b_3 * v + q.b_3 * s;
      p.c = p.c * v + q.c * s;
      p.d = p.d * v + q.d * s;
      float n = (float)Math.sqrt(p.a * p.a + p.b_3 * p.b_3 + p.c * p.c + p.d * p.d);
      if (n > 0) { p.a /= n; p.b_3 /= n; p.c /= n; p.d /= n; }
   }

   /* bounds of the sub-meshes' positions (first 3 floats of each vertex) */
   public void a(com.badlogic.gdx.math.a.a box) {
      box.b.a(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
      box.c.a(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
      for (com.badlogic.gdx.graphics.a.d.d sub : meshes) {
         float[] v = sub.d.vertices;
         for (int k = 0; k + 2 < v.length; k += sub.d.stride) {
            box.b.a(Math.min(box.b.a, v[k]), Math.min(box.b.b, v[k + 1]), Math.min(box.b.c, v[k + 2]));
            box.c.a(Math.max(box.c.a, v[k]), Math.max(box.c.b, v[k + 1]), Math.max(box.c.c, v[k + 2]));
         }
      }
   }

   public void b() { for (com.badlogic.gdx.graphics.a.d.d sub : meshes) sub.d.i(); }

   public void d() { for (com.badlogic.gdx.graphics.a.d.d sub : meshes) sub.d.g(); }
}
