/*
 * Abstract base that stores the visibility flag passed to setVisible, for subclasses to read.
 */
package com.bradavex.gdxlw;

import com.badlogic.gdx.c_2;

public abstract class LiveWallpaperBase implements c_2,
		WallpaperEvents {

	protected boolean visible;

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
