/* Stand-in for the engine's joint keyframe: time a, parent b, position c, scale d, rotation e. */
package com.badlogic.gdx.graphics.a.d.a;

import com.badlogic.gdx.math.h;
import com.badlogic.gdx.math.j;

public class d {
   public float a;
   public int b;
   public final j c = new j(), d = new j(1, 1, 1);
   public final h e = new h();
}
