/* Stand-in for the wallpaper backend's listener extras: home-screen offsets and the preview flag. */
package com.bradavex.gdx.backends.android.livewallpaper;

public interface l {
	void a(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	default void a(boolean isPreview) {
	}
}
