/*
 * Plain JUnit tests of RenderBatch's comparator ordering and of SceneRenderer.flush returning
 * items and parts to their pools. item builds a SortedRenderable with chosen group, hash and depth
 * keys inside the renderGroups of a RenderBatch made with null.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.a.c.e;
import com.badlogic.gdx.utils.a;

import org.junit.Test;

public class RenderBatchTest {
	SceneRenderer groups = new RenderBatch(null).renderGroups;

	SortedRenderable item(int group, int hash, int depth) {
		SortedRenderable item = new SortedRenderable(groups);
		item.groupKey = group;
		item.renderableHash = hash;
		item.depthKey = depth;
		return item;
	}

	static Object[] array(a<?> list) {
		Object[] all = new Object[list.b];
		for (int i = 0; i < list.b; i++)
			all[i] = list.a(i);
		return all;
	}

	@Test
	public void opaqueSortsByGroupHashDepthAndBlendedByDepthAllDescending() {
		SortedRenderable b = item(1, 5, 1), c = item(1, 5, 9), d = item(1, 7, 0), top = item(2, 0, 4);
		a<SortedRenderable> list = new a<SortedRenderable>();
		for (SortedRenderable i : new SortedRenderable[] { b, c, d, top })
			list.a(i);
		// Descending group, then hash, then depth: top (group 2) first, then d (hash 7), then c
		// before b (depth 9 over 1).
		list.a(RenderBatch.comparator);
		assertArrayEquals(new Object[] { top, d, c, b }, array(list));
		list.d();
		// After list.d() the order follows depth alone, highest first: 9, 4, 1, 0.
		assertArrayEquals(new Object[] { c, top, b, d }, array(list));
	}

	@Test
	public void flushEmptiesBothListsIntoThePools() {
		SortedRenderable opaque = item(0, 0, 0), blended = item(0, 0, 0);
		e part = new e();
		// The part is given a value through part.a so the test can see flush leave part.d() null.
		part.a(new com.badlogic.gdx.graphics.glutils.j("v", "f"));
		blended.parts.a(part);
		groups.opaqueItems.a(opaque);
		groups.blendItems.a(blended);
		groups.flush();
		// flush empties both lists and the blended item's parts.
		assertEquals(0, groups.opaqueItems.b + groups.blendItems.b + blended.parts.b);
		assertSame(part, groups.partPool.b());
		assertNull(part.d());
		// Both items are back in itemPool, which hands out blended before opaque.
		assertSame(blended, groups.itemPool.b());
		assertSame(opaque, groups.itemPool.b());
	}
}
