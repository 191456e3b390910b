package com.bradavex.my3dfishlivewallpaper.scene;

import com.badlogic.gdx.graphics.a.b_2;
import com.badlogic.gdx.graphics.a.d.a_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.j;

/**
 * An holder class which holds information for each renderable which is later needed
 * when it needs to be rendered.
 */
final class SortedRenderable implements Comparable<Object> {
	
	//Creates an empty entry owned by the given renderer
	SortedRenderable(SceneRenderer scene) {
		owner = scene;
		transform = new Matrix4();
		position = new j();
		// Parts are appended on every update and never cleared here, so reusing an entry without
		// emptying this list keeps the earlier parts.
		parts = new com.badlogic.gdx.utils.a(2);
		nodes = null;
	}
	
	final SceneRenderer owner;
	
	/**
	 * Groupkey is the hash code of the first part's d() value; used to group renderables.
	 */
	int groupKey;
	
	/**
	 * DepthKey is the scaled distance between the position and the camera, used for sorting.
	 */
	int depthKey;
	
	
	com.badlogic.gdx.graphics.a.d.c renderable;
	
	int renderableHash;
	final Matrix4 transform;
	/**
	 * The groupKey keeps its previous value when the parts list is empty after an update.
	 */
	final j position;
	final com.badlogic.gdx.utils.a parts;		// Copies of the parts to be rendered
	boolean translucent;
	boolean prepared;
	
	
	public boolean animated;
	public com.badlogic.gdx.utils.a nodes;
	public float offsetY;
	public float offsetX;
	
	
	String animation;
	float animationTime;
	boolean looping;
	
	
	/**
	 * Fills this entry from the given renderable and its instance.
	 */
	public final void update(a_2 renderable, com.badlogic.gdx.graphics.a.a_2 instance) {

		this.renderable = renderable;
		// The hash is taken once here; later changes to the renderable do not refresh it.
		renderableHash = renderable.hashCode();
		
		//Copy the transformation matrix and the coordinates
		System.arraycopy(instance.d().b, 0, transform.b, 0, 16);
		// The copied position, not the matrix, is what the depth key below is measured from.
		position.a(instance.e());

		//Depth key: distance to the camera, scaled by 256
		depthKey = (int) (256f * position.d(owner.owner.camera.a));
		
		//Use the instance's own parts if it has any, otherwise the renderable's
		if(instance.g() != null) {
			for(com.badlogic.gdx.graphics.a.c.e part : instance.g()) {
				// Copies come from the owner's pool, so the list holds pooled objects rather than
				// the instance's own parts.
				com.badlogic.gdx.graphics.a.c.e copy = (com.badlogic.gdx.graphics.a.c.e) owner.partPool.b();	// Fetch a new part
				copy.a(part);	// Copy the node from part to new one
				parts.a(copy);	// Add the node into parts list
			}
		} else {

			//Make a list of the parts to be rendered for this renderable
			com.badlogic.gdx.graphics.a.d.d[] meshes = renderable.a();
			for (final com.badlogic.gdx.graphics.a.d.d mesh : meshes) {

				final com.badlogic.gdx.graphics.a.c.e part = mesh.b;

				//Create a new copy of the mesh part and update it
				final com.badlogic.gdx.graphics.a.c.e copy = (com.badlogic.gdx.graphics.a.c.e) owner.partPool.b();
				copy.a(part);

				//Add copy of the mesh part into list
				parts.a(copy);
			}
		
		}
		
		//Translucent if any of the parts is
		translucent = false;
		for(com.badlogic.gdx.graphics.a.c.e part : (Iterable<com.badlogic.gdx.graphics.a.c.e>) parts) {
			if(part.c()) {
				translucent = true;
				break;
			}
		}
		
		//Take the group key from the first mesh part
		if(parts.b > 0)
			groupKey = ((com.badlogic.gdx.graphics.a.c.e) parts.a(0)).d().hashCode();
		
		prepared = true;
		// Flag, nodes and offsets are set only for b_2 instances; for other instances they keep
		// whatever an earlier update left.
		if(instance instanceof b_2) {
			animated = ((b_2)instance).e;
			if(animated)
				nodes = ((b_2)instance).d;
			offsetY = ((b_2)instance).f;
			offsetX = ((b_2)instance).g_2;
		}
		animation = instance.a();
		animationTime = instance.b();
		looping = instance.c();
	}

	
	
	//Sorts by depth key, largest first
	@Override
	public final int compareTo(Object other) {
		// Subtraction puts the larger depth key first; it relies on keys staying far enough apart
		// that the difference cannot overflow int.
		return ((SortedRenderable)other).depthKey - depthKey;
	}
	
}
