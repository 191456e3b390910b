/* Stand-in for the engine's GL20: there is no GL here, so every call does nothing. */
package com.badlogic.gdx.graphics;

public class f {
   public void glClear(int mask) {}
   public void glClearColor(float r, float g, float b, float a) {}
   public void glClearDepthf(float depth) {}
   public void glEnable(int cap) {}
   public void glDisable(int cap) {}
   public void glDepthFunc(int func) {}
   public void glDepthMask(boolean flag) {}
   public void glFrontFace(int mode) {}
   public void glBlendFunc(int sfactor, int dfactor) {}
}
