/* Stand-in for the engine's Application: the type of g.a, implemented by each backend. */
package com.badlogic.gdx;

public interface Application {
}
