/* Stand-in for an engine graphics class of which the app only makes an instance (never read). */
package com.badlogic.gdx.graphics;

public class c {
}
