/* Stand-in for the engine's skeleton: bind-pose joints d (parents first) and the joint matrices of the last pose. */
package com.badlogic.gdx.graphics.a.d.a;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.h;

public class c {
   public final com.badlogic.gdx.utils.a d;
   public final Matrix4[] pose;
   private final Matrix4 local = new Matrix4();

   public c(com.badlogic.gdx.utils.a joints) {
      d = joints;
      pose = new Matrix4[joints.b];
      for (int i = 0; i < pose.length; i++) pose[i] = new Matrix4();
   }

   /* pose[i] = pose[parent] * translate * rotate * scale of joint k */
   void a(int i, d k) {
      h q = k.e;
      float x = q.a, y = q.b_3, z = q.c, w = q.d, n = x * x + y * y + z * z + w * w, s = n == 0 ? 0 : 2 / n;
      float[] m = local.b;
      m[0] = (1 - s * (y * y + z * z)) * k.d.a; m[1] = s * (x * y + z * w) * k.d.a; m[2] = s * (x * z - y * w) * k.d.a;
      m[4] = s * (x * y - z * w) * k.d.b; m[5] = (1 - s * (x * x + z * z)) * k.d.b; m[6] = s * (y * z + x * w) * k.d.b;
      m[8] = s * (x * z + y * w) * k.d.c; m[9] = s * (y * z - x * w) * k.d.c; m[10] = (1 - s * (x * x + y * y)) * k.d.c;
      m[12] = k.c.a; m[13] = k.c.b; m[14] = k.c.c; m[15] = 1;
      if (k.b < 0 || k.b >= i) pose[i].a(local);
      else pose[i].a(pose[k.b], local);
   }
}
