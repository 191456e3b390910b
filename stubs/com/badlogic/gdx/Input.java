/* Stand-in for the engine's Input: the type of g.d. */
package com.badlogic.gdx;

public interface Input {
	void a(InputProcessor processor);

	/** accelerometer x */
	float a();

	/** accelerometer y */
	float b();
}
