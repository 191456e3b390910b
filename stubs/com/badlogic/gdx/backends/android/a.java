/* Stand-in for the engine's AndroidApplicationConfiguration. */
package com.badlogic.gdx.backends.android;

public class a {
	/** use GLES 2.0 */
	public boolean a;
	/** use the accelerometer */
	public boolean i;
	/** use the compass (unused here) */
	public boolean j;
}
