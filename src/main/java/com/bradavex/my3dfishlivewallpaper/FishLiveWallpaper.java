/*
 * Loads wallpaper data out of the single asset fish/f.png and forwards wallpaper callbacks to a
 * FishScene delegate. Each loader finds its block through offsetOf and pageSizes and reads it
 * with readFishBytes. It then decodes the block as a serialized float array for a mesh, as raw
 * bytes for k, as a gzip stream or as input to a_2.a, and it pauses and retries until the decode
 * succeeds. loadFishTexture also keeps an eight-slot cache keyed by block index. The instance
 * callbacks do nothing until a() has created the delegate.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.graphics.v;
import com.bradavex.gdx.backends.android.livewallpaper.l;
import com.bradavex.gdxlw.LiveWallpaperBase;
import com.bradavex.my3dfishlivewallpaper.scene.FishScene;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

public final class FishLiveWallpaper extends LiveWallpaperBase implements SharedPreferences.OnSharedPreferenceChangeListener, l {

	/**
	 * Both values are read once, when the class loads, and fall back to 1 and 0 when the system
	 * files can't be read.
	 */
	public static int cpuCount = countCpus();
	public static int maxCpuFreq = readMaxCpuFreq();

	private static boolean loading = false;
	private static int maxEntries = 8;
	/**
	 * entryIds[i] holds the block index cached in entries[i], or -1 for an empty slot. The two
	 * arrays stay parallel and both have maxEntries slots.
	 */
	private static int[] entryIds = { -1, -1, -1, -1, -1, -1, -1, -1 };
	private static k[] entries = new k[maxEntries];
	private static int cursor = 0;

	// Sizes of the data blocks packed one after another into fish/f.png
	private static final int[] pageSizes = {	1755, 4697, 101661, 103690, 123413, 96245, 130825, 109498, 140625, 118822, 141304,
												29403, 2907, 191486, 23067, 603, 58615, 26811, 891, 197052, 17595, 3699,
												61576, 11643, 747, 140300, 119957, 104974, 136664, 102890, 126799, 131867,
												148539, 27329, 22685, 33867, 37553, 14829, 118926, 113687, 146802, 66349,
												64031, 217, 150, 241, 195, 257, 414, 202, 394, 264, 397, 193, 278,
												15003, 1755, 411, 157113, 148221, 99701, 127989
											};

	private SharedPreferences preferences;
	private BaseLiveWallpaper delegate = null;
	private int savedState = -1;
	private int state = 0;

	public FishLiveWallpaper(final SharedPreferences preferences) {
		this.preferences = preferences;
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	// Blocks start after a 20-byte header
	private static int offsetOf(int index, int[] pageSizes) {
		// Block index n starts after the header and all earlier blocks. For example, index 2
		// starts at 20 + 1755 + 4697 = 6472.
		int r = 20;
		for (int i = 0; i < index; i++)
			r += pageSizes[i];
		return r;
	}

	public static com.badlogic.gdx.graphics.i createFishMesh(int index, boolean withWeight, boolean withTexCoords) {
		int offset = offsetOf(index, pageSizes);
		int length = pageSizes[index];
		float[] verts = null;
		// loading is a static flag that all loaders share. Each loader sets it before its loop and
		// clears it only after a full decode. Any exception waits 500 ms and repeats the whole
		// read and decode.
		loading = true;
		while (loading) {
			try {
				byte[] verticesBytes = readFishBytes(offset, length, com.badlogic.gdx.g.e.a("fish/f.png").a());
				ObjectInputStream objStream = new ObjectInputStream(new ByteArrayInputStream(verticesBytes));
				verts = (float[]) objStream.readObject();
				objStream.close();
				loading = false;
			} catch (Exception ex) {
				try { Thread.sleep(500); } catch (InterruptedException ie) {}
				loading = true;
			}
		}
		// attrsCount is the number of floats per vertex: 6 for position and normal, 8 with texture
		// coordinates, plus one for weight. With every attribute, 900 floats give 900 / 9 = 100
		// vertices.
		int attrsCount = 6;
		ArrayList<v> attrs = new ArrayList<v>();
		attrs.add(new v(0, 3, "a_position"));
		attrs.add(new v(2, 3, "a_normal"));
		if (withTexCoords) {
			attrs.add(new v(3, 2, "a_texCoord0"));
			attrsCount = 8;
		}
		if (withWeight) {
			attrs.add(new v(4, 1, "a_weight"));
			attrsCount++;
		}
		com.badlogic.gdx.graphics.i mesh = new com.badlogic.gdx.graphics.i(true, verts.length / attrsCount, 0, attrs.toArray(new v[attrs.size()]));
		mesh.a(verts);
		return mesh;
	}

	public static p loadFishTexture(int index, int slot, m filter) {
		if (index >= 0) {
			// A cache hit in any slot wraps the stored entry with the requested filter and reads
			// nothing. On a hit the slot argument is ignored.
			for (int i = 0; i < maxEntries; i++)
				if (entryIds[i] == index)
					return new p(entries[i], filter);
			int offset = offsetOf(index, pageSizes);
			int length = pageSizes[index];
			loading = true;
			p texture = null;
			while (loading) {
				try {
					byte[] pngBytes = readFishBytes(offset, length, com.badlogic.gdx.g.e.a("fish/f.png").a());
					k pixmap = new k(pngBytes, pngBytes.length);
					texture = new p(pixmap, filter);
					// The slot's previous entry is handed to b() before it is overwritten. The id
					// and the entry are stored only after k and p were both built, so a failed
					// decode leaves the slot unchanged.
					if (entries[slot] != null)
						entries[slot].b();
					entryIds[slot] = index;
					entries[slot] = pixmap;
					loading = false;
				} catch (Exception ex) {
					try { Thread.sleep(200); } catch (InterruptedException ie) {}
					loading = true;
				}
			}
			return texture;
		} else {
			// A negative index clears the slot instead. Any error from b() is ignored, the slot is
			// marked empty and null is returned.
			if (entries[slot] != null) {
				try { entries[slot].b(); } catch (Exception ex) {}
				entries[slot] = null;
			}
			entryIds[slot] = -1;
			return null;
		}
	}

	public static String readText(GZIPInputStream stream) {
		// Every line, the last one included, is followed by the platform line separator, so "a"
		// then "b" becomes "a" + sep + "b" + sep. An IOException stops reading and returns the
		// text gathered so far, and the stream is always closed.
		StringBuilder text = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		String separator = System.getProperty("line.separator");
		try {
			String line = null;
			while ((line = reader.readLine()) != null)
				text.append(line + separator);
		} catch (IOException ex) {
		} finally {
			try { stream.close(); } catch (IOException ex) {}
		}
		return text.toString();
	}

	public static GZIPInputStream openFishStream(int index) {
		int offset = offsetOf(index, pageSizes);
		int length = pageSizes[index];
		GZIPInputStream stream = null;
		loading = true;
		while (loading) {
			try {
				byte[] gzBytes = readFishBytes(offset, length, com.badlogic.gdx.g.e.a("fish/f.png").a());
				// The GZIPInputStream constructor reads the gzip header, so a block that isn't
				// gzip data throws here and is retried after 500 ms.
				stream = new GZIPInputStream(new ByteArrayInputStream(gzBytes));
				loading = false;
			} catch (Exception ex) {
				try { Thread.sleep(500); } catch (InterruptedException ie) {}
				loading = true;
			}
		}
		return stream;
	}

	/**
	 * Reads exactly length bytes starting offset bytes into stream, in as many reads as the
	 * stream needs. A short skip counts as a failed attempt and is repeated at once, while an
	 * exception waits 200 ms first. The stream is closed after every attempt that doesn't throw.
	 */
	private static byte[] readFishBytes(int offset, int length, InputStream stream) {
		byte[] result = new byte[length];
		boolean retry = true;
		while (retry) {
			try {
				DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(stream));
				int skipped = dataInputStream.skipBytes(offset);
				dataInputStream.readFully(result, 0, length);
				dataInputStream.close();
				retry = skipped != offset;
			} catch (Exception ex) {
				try { Thread.sleep(200); } catch (InterruptedException ie) {}
				retry = true;
			}
		}
		return result;
	}

	public static com.badlogic.gdx.graphics.a.d.a.e loadFishModel(int index) {
		int offset = offsetOf(index, pageSizes);
		int length = pageSizes[index];
		loading = true;
		com.badlogic.gdx.graphics.a.d.a.e model = null;
		while (loading) {
			try {
				byte[] modelBytes = readFishBytes(offset, length, com.badlogic.gdx.g.e.a("fish/f.png").a());
				model = com.badlogic.gdx.graphics.a.b.a.a_2.a(modelBytes);
				loading = false;
			} catch (Exception ex) {
				try { Thread.sleep(500); } catch (InterruptedException ie) {}
				loading = true;
			}
		}
		return model;
	}

	/**
	 * Counts the entries of /sys/devices/system/cpu/ that CpuDirFilter accepts. If listFiles
	 * returns null or anything throws, the count stays 1.
	 */
	private static int countCpus() {
		int result = 1;
		try {
			File file = new File("/sys/devices/system/cpu/");
			File[] files = file.listFiles(new CpuDirFilter());
			result = files.length;
		} catch (Exception ex) {}
		return result;
	}

	/**
	 * Parses the first line of cpu0's cpuinfo_max_freq as an int. A missing file, an empty file or
	 * non-numeric text leaves 0.
	 */
	private static int readMaxCpuFreq() {
		int result = 0;
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(
							new FileInputStream("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")),
					20);
			String line = reader.readLine();
			reader.close();
			result = Integer.parseInt(line);
		} catch (Exception ex) {}
		return result;
	}

	@Override
	public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
	}

	@Override
	public final void a() {
		// Any previous delegate gets e() before a new FishScene replaces it, and the new one
		// gets a() at once. Calling this again therefore rebuilds the delegate from the current
		// preferences.
		com.badlogic.gdx.g.d.a(this);
		if (delegate != null)
			delegate.e();
		delegate = new FishScene(preferences);
		delegate.a();
		savedState = state;
	}

	@Override
	public final void a(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
		// This and the callbacks below only forward to the delegate, and do nothing while it is
		// null.
		if (delegate != null)
			delegate.a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}

	@Override
	public final void a(final int xPixel, final int yPixel) {
		if (delegate != null)
			delegate.a(xPixel, yPixel);
	}

	@Override
	public final boolean a(final int xPixel, final int yPixel, final int pointer) {
		if (delegate != null)
			delegate.a(xPixel, yPixel, pointer);
		// Returns false whatever the delegate does, because the delegate's result is never read;
		// the same holds for the other boolean callbacks.
		return false;
	}

	@Override
	public final boolean a(final int xPixel, final int yPixel, final int pointer, final int action) {
		if (delegate != null)
			delegate.a(xPixel, yPixel, pointer, action);
		return false;
	}

	@Override
	public final void b() {
		if (delegate != null)
			delegate.b();
	}

	@Override
	public final boolean b(final int x, final int y, final int amountX, final int amountY) {
		if (delegate != null)
			delegate.b(x, y, amountX, amountY);
		return false;
	}

	@Override
	public final void c() {
		if (delegate != null)
			delegate.c();
	}

	@Override
	public final void d() {
		if (delegate != null)
			delegate.d();
	}

	@Override
	public final void e() {
		if (delegate != null)
			delegate.e();
	}
}
