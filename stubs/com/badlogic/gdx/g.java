/* Stand-in for the engine's Gdx: the static slots the running backend fills. */
package com.badlogic.gdx;

public class g {
	public static Application a;
	public static Graphics b;
	public static Input d;
	public static Files e;
	public static com.badlogic.gdx.graphics.f f;
}
