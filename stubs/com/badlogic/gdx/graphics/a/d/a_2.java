/* Stand-in for the engine's AnimatedModel interface: a model that poses itself at an animation time. */
package com.badlogic.gdx.graphics.a.d;

public interface a_2 extends c {
   void a(String animation, float time);
}
