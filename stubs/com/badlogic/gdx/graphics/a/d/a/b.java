/* Stand-in for the engine's skeletal animation: name a, duration b, keyframes c[joint][frame]. */
package com.badlogic.gdx.graphics.a.d.a;

public class b {
   public final String a;
   public final float b;
   public final d[][] c;

   public b(String name, float duration, d[][] keyframes) {
      a = name;
      b = duration;
      c = keyframes;
   }
}
