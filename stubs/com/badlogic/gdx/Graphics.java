/* Stand-in for the engine's Graphics: the type of g.b. */
package com.badlogic.gdx;

public interface Graphics {
	/** true when GLES 2.0 is in use */
	boolean a();

	com.badlogic.gdx.graphics.f d();

	int e();

	int f();

	/** seconds since the previous frame */
	float g();

	/** screen density in dpi */
	float h();
}
