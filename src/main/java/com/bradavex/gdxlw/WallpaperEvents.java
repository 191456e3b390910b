/*
 * Wallpaper callbacks besides the application lifecycle: touches (from InputProcessor), visibility
 * and home-screen offset changes.
 */
package com.bradavex.gdxlw;

import com.badlogic.gdx.InputProcessor;

public interface WallpaperEvents extends InputProcessor {
	void setVisible(boolean visible);

	void a(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
