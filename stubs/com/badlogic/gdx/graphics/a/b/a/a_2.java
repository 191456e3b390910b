/* Stand-in for the engine's skeletal model loader. Format (big-endian, as DataOutputStream writes it): UTF animation
   name, float duration, int joints, joint records, int frames, keyframe records [joint][frame], int stride
   (6, + 2 texcoords, + generic), int float count, floats (one triangle sub-mesh). Record: float time, int parent,
   position xyz, scale xyz, rotation as axis xyz + degrees. */
package com.badlogic.gdx.graphics.a.b.a;

import com.badlogic.gdx.graphics.a.d.a.b;
import com.badlogic.gdx.graphics.a.d.a.c;
import com.badlogic.gdx.graphics.a.d.a.d;
import com.badlogic.gdx.graphics.a.d.a.e;
import com.badlogic.gdx.graphics.v;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class a_2 {
   public static e a(byte[] data) {
      ByteBuffer in = ByteBuffer.wrap(data);
      byte[] name = new byte[in.getShort() & 0xffff];
      in.get(name);
      float duration = in.getFloat();
      int joints = in.getInt();
      com.badlogic.gdx.utils.a bind = new com.badlogic.gdx.utils.a(joints);
      for (int i = 0; i < joints; i++) bind.a(read(in));
      d[][] keys = new d[joints][in.getInt()];
      for (d[] row : keys)
         for (int f = 0; f < row.length; f++) row[f] = read(in);
      int stride = in.getInt();
      float[] vertices = new float[in.getInt()];
      in.asFloatBuffer().get(vertices);
      ArrayList<v> attributes = new ArrayList<v>();
      attributes.add(new v(0, 3, "a_position"));
      attributes.add(new v(2, 3, "a_normal"));
      if (stride >= 8) attributes.add(new v(3, 2, "a_texCoord0"));
      if (stride > 8) attributes.add(new v(4, stride - 8, "a_weight"));
      com.badlogic.gdx.graphics.a.d.d sub = new com.badlogic.gdx.graphics.a.d.d();
      sub.b = new com.badlogic.gdx.graphics.a.c.e();
      sub.c = 4;
      sub.d = new com.badlogic.gdx.graphics.i(true, vertices.length / stride, 0, attributes.toArray(new v[0]));
      sub.d.a(vertices);
      return new e(new c(bind), new b[] { new b(new String(name, StandardCharsets.UTF_8), duration, keys) },
            new com.badlogic.gdx.graphics.a.d.d[] { sub });
   }

   private static d read(ByteBuffer in) {
      d k = new d();
      k.a = in.getFloat();
      k.b = in.getInt();
      k.c.a(in.getFloat(), in.getFloat(), in.getFloat());
      k.d.a(in.getFloat(), in.getFloat(), in.getFloat());
      k.e.a(in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat());
      return k;
   }
}
