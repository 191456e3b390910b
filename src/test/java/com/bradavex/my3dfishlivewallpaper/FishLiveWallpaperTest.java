/*
 * Tests FishLiveWallpaper's static asset helpers: the per-slot texture cache, offsetOf over block
 * sizes, createFishMesh for the water and ray meshes, readText's line endings and readFishBytes
 * over a stream that hands out data in pieces. Private helpers are reached by reflection with
 * setAccessible. files() runs before each test so every loader call can open the application's
 * assets through g.e.
 */
package com.bradavex.my3dfishlivewallpaper;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.p;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FishLiveWallpaperTest {
	@Before
	public void files() {
		// A fresh Files over the application's assets is set before each test, so no test depends
		// on another having loaded anything.
		g.e = new Files(RuntimeEnvironment.getApplication().getAssets());
	}

	/** Blocks 27 and 30 (alternate skins) only ever go to slot 6, which the default scene leaves empty. */
	@Test
	public void textureCacheReusesReplacesAndClearsASlot() {
		// Block -1 with slot 6 still empty gives null and loads nothing.
		assertNull(FishLiveWallpaper.loadFishTexture(-1, 6, m.RGB565));
		p first = FishLiveWallpaper.loadFishTexture(27, 6, m.RGB565);
		// Asking for block 27 again, even with slot 3 and RGBA8888, returns the pixmap already
		// loaded rather than a second copy.
		assertSame(first.pixmap, FishLiveWallpaper.loadFishTexture(27, 3, m.RGBA8888).pixmap);
		p second = FishLiveWallpaper.loadFishTexture(30, 6, m.RGB565);
		// Putting block 30 into slot 6 recycles the bitmap of block 27 that held the slot before.
		assertTrue(first.pixmap.bitmap.isRecycled());
		assertFalse(second.pixmap.bitmap.isRecycled());
		// Block -1 clears the slot, recycling block 30's bitmap too.
		assertNull(FishLiveWallpaper.loadFishTexture(-1, 6, m.RGB565));
		assertTrue(second.pixmap.bitmap.isRecycled());
	}

	@Test
	public void loadersFindTheirBlocksAndShaderTextKeepsEveryLine() throws Exception {
		Method offsetOf = FishLiveWallpaper.class.getDeclaredMethod("offsetOf", int.class, int[].class);
		offsetOf.setAccessible(true);
		int[] sizes = { 1755, 4697, 3 };
		// Offsets start at 20 and each block adds the sizes before it: block 2 is 20 + 1755 + 4697
		// = 6472, and the size of block 2 itself (3) is not counted.
		assertEquals(20, offsetOf.invoke(null, 0, sizes));
		assertEquals(6472, offsetOf.invoke(null, 2, sizes));
		i water = FishLiveWallpaper.createFishMesh(57, false, true);
		// Water vertices carry 8 floats each; six of them form the one quad as two triangles.
		assertEquals(8, water.stride);
		assertEquals(6 * 8, water.vertices.length); // the surface quad at y 38, not the floor (56)
		assertEquals(38f, water.vertices[1], 0);
		i rays = FishLiveWallpaper.createFishMesh(0, true, true);
		// Ray vertices carry 9 floats each, 12 vertices in all.
		assertEquals(9, rays.stride);
		assertEquals(12 * 9, rays.vertices.length);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
			zip.write("a\nb".getBytes());
		}
		// readText ends every line with the platform separator, including a last line that had
		// none: "a\nb" comes back as "a", sep, "b", sep.
		String sep = System.lineSeparator();
		assertEquals("a" + sep + "b" + sep,
				FishLiveWallpaper.readText(new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
	}

	/** Asset streams on a phone may hand out a large block a piece at a time, and can't be read once closed. */
	@Test
	public void aBlockReadInPiecesComesWhole() throws Exception {
		// Each byte holds its index mod 256, so a piece copied to the wrong place shows up as
		// wrong bytes.
		byte[] data = new byte[50000];
		for (int k = 0; k < data.length; k++)
			data[k] = (byte) k;
		InputStream pieces = new ByteArrayInputStream(data) {
			boolean closed;

			@Override
			public synchronized int read(byte[] b, int off, int len) {
				assertFalse("read after close", closed);
				// At most 4096 bytes per call, so the 40000 bytes asked for need at least ten
				// reads.
				return super.read(b, off, Math.min(len, 4096));
			}

			@Override
			public synchronized int available() {
				// Reporting 0 means readFishBytes cannot lean on available() to size a single
				// read.
				return 0;
			}

			@Override
			public void close() {
				// Only sets the flag; any read after close then fails the assertion in read.
				closed = true;
			}
		};
		Method read = FishLiveWallpaper.class.getDeclaredMethod("readFishBytes", int.class, int.class, InputStream.class);
		read.setAccessible(true);
		// readFishBytes(100, 40000, ...) must skip the first 100 bytes and return bytes 100 to
		// 40099 whole, despite the small pieces.
		assertArrayEquals(java.util.Arrays.copyOfRange(data, 100, 40100), (byte[]) read.invoke(null, 100, 40000, pieces));
	}

	@Test
	public void cpuDirFilterAcceptsOnlyNumberedCpus() {
		CpuDirFilter filter = new CpuDirFilter();
		for (String name : new String[] { "cpu0", "cpu12" })
			assertTrue(filter.accept(new File(name)));
		// "cpu" alone is refused because the pattern needs at least one digit after it.
		for (String name : new String[] { "cpufreq", "cpuidle", "cpu" })
			assertFalse(filter.accept(new File(name)));
	}
}
