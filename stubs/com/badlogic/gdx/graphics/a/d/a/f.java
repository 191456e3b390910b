/* Stand-in for the engine's per-instance posable skeletal model (shares the loaded model's data). */
package com.badlogic.gdx.graphics.a.d.a;

public class f extends e {
   private f(e model) { super(model.a, model.animations, model.meshes); }

   public static e a(e loaded) { return new f(loaded); }

   /* poses: the instance's own joints (or null); w1 * w2 weighs the animation over them */
   public void a(String animation, float time, com.badlogic.gdx.utils.a poses, float w1, float w2) {
      pose(animation, time, poses, w1 * w2);
   }
}
