/* Stand-in for the engine's InputProcessor: the touch callbacks, with screen pixels and pointer id. */
package com.badlogic.gdx;

public interface InputProcessor {
	/** touch dragged */
	boolean a(int x, int y, int pointer);

	/** touch down */
	boolean a(int x, int y, int pointer, int button);

	/** touch up */
	boolean b(int x, int y, int pointer, int button);
}
