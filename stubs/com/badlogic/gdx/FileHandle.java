/* Stand-in for the engine's FileHandle: an asset path that opens a fresh stream on each read. */
package com.badlogic.gdx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public InputStream a() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
