/* Stand-in for the engine's Files: internal files are the app's assets. */
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class Files {
	private final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	public FileHandle a(String path) {
		return new FileHandle(assets, path);
	}
}
