/*
 * Drives an animated fish-tank scene. It reads its settings from SharedPreferences, loads
 * textures, meshes, shaders and a fish model, spawns a list of FishBody objects, and draws the
 * tank layers every frame. a() does the first setup: it reads every setting, picks one of two
 * cameras, builds the bound planes and a 400-entry particle mesh, and loads assets. b() advances
 * the timers, moves the camera from swipe inertia and optional tilt, and draws plankton, fish,
 * elements, bottom, water, plants and light in that order. Most preference changes only record new
 * ids and flags; d() later reloads textures and changed meshes, respawns the fish when
 * needsRebuild is set and refreshes their collision when needsBodyRefresh is set, while the ready
 * flag keeps rendering, resizing and touch handling idle during the swap.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.graphics.s;
import com.badlogic.gdx.graphics.v;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.math.j;
import com.bradavex.gdx.backends.android.livewallpaper.WallpaperAppHost;
import com.bradavex.gdx.backends.android.livewallpaper.WallpaperSensors;
import com.bradavex.my3dfishlivewallpaper.BaseLiveWallpaper;
import com.bradavex.my3dfishlivewallpaper.FishLiveWallpaper;

/**
 * Also acts as the SharedPreferences change listener. The constructor registers it, e()
 * unregisters it, and a() calls onSharedPreferenceChanged with a null key to read every setting at
 * once.
 */
public final class FishScene extends BaseLiveWallpaper {
	private static com.badlogic.gdx.math.a.d pickRay;
	static i scratchVec2 = new i();
	static i spareVec2 = new i();
	static i extraVec2 = new i();
	static j tempVecD = new j();
	static j scratchVec3 = new j();
	static Matrix4 tempMatrixA = new Matrix4();
	static Matrix4 scratchMatrix = new Matrix4();
	static final j spareVec3 = new j();
	/**
	 * Refer to historyX or historyY, swapped for rotations 1 and 3. This lets b() sum the tilt
	 * axes in display order by swapping the two references instead of copying samples.
	 */
	float[] sampleX;
	float[] sampleY;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Velocities that b() adds to yaw and pitch, scaled by deltaTime. Touch drags add to them and
	 * b() decays them every frame.
	 */
	private float swipeVelX;
	private float swipeVelY;
	/**
	 * Holds either wideCamera or narrowCamera. a() and a(int, int) choose it by comparing g.b.e()
	 * with g.b.f(), and renderer.camera must be kept on the same object.
	 */
	private com.badlogic.gdx.graphics.j activeCamera;
	private com.badlogic.gdx.graphics.j wideCamera;
	private com.badlogic.gdx.graphics.j narrowCamera;
	private boolean showFish;
	/**
	 * Forced to false while showBottom is false, both on the first settings read and whenever
	 * bottomBox_pref changes.
	 */
	private boolean showElements;
	private boolean showBottom;
	private boolean showWater;
	private boolean showPlants;
	private float causticSpeed;
	private float lightPower;
	/**
	 * Wraps within 0 to 4. At causticSpeed 1 one full cycle takes 4 / 0.025 = 160 seconds of frame
	 * time.
	 */
	private float animTime;
	private int texLightId;
	private int texFishAltId;
	private float pointSize;
	/**
	 * Built in spawnFish from texFishMain and stays null when that texture is null. causticBatchB
	 * is built the same way from texFishAlt.
	 */
	private com.badlogic.gdx.graphics.a.c.e causticBatchA;
	private int lightMeshId;
	private com.badlogic.gdx.graphics.a.c.c causticContext;
	private boolean animLR;
	private boolean animUD;
	private int orientation;
	private float sensorX;
	private float sensorY;
	private float sumX;
	private float sumY;
	private boolean accelerometerOn;
	/**
	 * Used only as the fallback string for fishCount_pref, so a() must set it before the first
	 * settings read.
	 */
	private int defaultFishCount;
	private boolean showLight;
	private boolean showPlankton;
	private float frameTime;
	private RenderBatch renderer;
	private com.badlogic.gdx.graphics.a.d.a.e fishModel;
	/**
	 * Holds FishBody objects, and b() draws the first fishCount entries. The list is only ever
	 * filled by spawnFish.
	 */
	private com.badlogic.gdx.utils.a swimmers;
	private com.badlogic.gdx.graphics.a.c.e causticBatchB;
	private com.badlogic.gdx.graphics.glutils.j shaderWater;
	private com.badlogic.gdx.graphics.glutils.j shaderPlankton;
	private com.badlogic.gdx.graphics.glutils.j shaderCaustic;
	private p texLight;
	private com.badlogic.gdx.graphics.glutils.j shaderLight;
	/**
	 * Camera angles. b() keeps them within yawMin..yawMax and pitchMin..pitchMax, and those limits
	 * depend on which camera is active.
	 */
	private float yaw;
	private float yawMax;
	private float yawMin;
	private float pitch;
	private float pitchMax;
	private float pitchMin;
	private float pitchBase;
	/**
	 * Goes back to 0 on reaching 2π. It is sent as u_time to the plankton shader and as u_alpha to
	 * the plants shader.
	 */
	private float wavePhase;
	com.badlogic.gdx.graphics.a.a.b lights;
	float fishTime;
	private float deltaTime = 1.0f;
	/**
	 * While false, b(), a(int, int) and both touch handlers return without doing anything.
	 * loadMeshes and d() clear it while they replace assets.
	 */
	private boolean ready = false;
	/**
	 * Set in a() from the host values and CPU data. It selects the coarser touch divisor of 30 and
	 * the 20 ms fallback frame delay.
	 */
	private boolean lowPower = false;
	private long batteryMs = 25L;
	/**
	 * This class only ever stores 0 or 4 here. A 4 records a battery_pref change for d() to apply,
	 * and d() resets the mode to 0.
	 */
	private int pendingMode = 0;
	private int phase = 0;
	final j axisX = new j(1.0f, 0.0f, 0.0f);
	final j axisY = new j(0.0f, 1.0f, 0.0f);
	final j axisZ = new j(0.0f, 0.0f, 1.0f);
	private boolean initialized = true;
	private com.badlogic.gdx.graphics.i meshBottom = null;
	private com.badlogic.gdx.graphics.i meshWater = null;
	private com.badlogic.gdx.graphics.i meshPlants = null;
	private com.badlogic.gdx.graphics.i meshElements = null;
	private com.badlogic.gdx.graphics.i meshSpare = null;
	private com.badlogic.gdx.graphics.i collisionMesh = null;
	private com.badlogic.gdx.math.a.c collider = null;
	private com.badlogic.gdx.graphics.i particles = null;
	private com.badlogic.gdx.graphics.i meshLight = null;
	private com.badlogic.gdx.graphics.glutils.j shaderSpare = null;
	private com.badlogic.gdx.graphics.glutils.j shaderScene = null;
	private com.badlogic.gdx.graphics.glutils.j shaderPlants = null;
	private p texWater = null;
	private p texFishMain = null;
	private p texBottom = null;
	private p texCausticA = null;
	private p texElements = null;
	private p texNoiseA = null;
	private p texPlantsA = null;
	private p texNoiseB = null;
	private p texFishAlt = null;
	private int texFishMainId = 0;
	private int texPlantsId = 18;
	private int texWaterId = 17;
	private int texBottomId = 20;
	private int texCausticId = 16;
	private int texElementsId = 22;
	private int reservedTextureId = 48;
	private int reservedMeshId = 35;
	/**
	 * These mesh ids, texCausticId and texLightId are overwritten with fixed values in the
	 * null-key branch of onSharedPreferenceChanged, before a() loads anything.
	 */
	private int plantsMeshId = 9;
	private int waterMeshId = 7;
	private int bottomMeshId = 8;
	private int reservedModelId = 34;
	/**
	 * Starts at -1, so the first non-negative model id always loads. lastElementsId works the same
	 * way for the elements slot.
	 */
	private int lastModelId = -1;
	private int lastWaterId = -1;
	private int lastElementsId = -1;
	private int lastBottomId = -1;
	private int lastPlantsId = -1;
	/**
	 * Stays at -2 until setFishScene matches a case. loadMeshes skips the model slot for any
	 * negative id.
	 */
	private int fishModelId = -2;
	private int previousFishModelId = -2;
	/**
	 * elementsIdA is the elements mesh id. elementsIdB, from the same scene case, is passed as the
	 * collision mesh id.
	 */
	private int elementsIdA = -2;
	private int elementsIdB = -2;
	private int previousElementsIdA = -2;
	private int previousElementsIdB = -2;
	float touchDeltaX = 0.0f;
	float touchDeltaY = 0.0f;
	private int pickedIndex = -1;
	float idleX = 0.0f;
	float idleY = 0.0f;
	int idleCountX = 0;
	int idleCountY = 0;
	final com.badlogic.gdx.math.a.e bounds = new com.badlogic.gdx.math.a.e();
	float focusDistance = 25.0f;
	float extraAngleX = 0.0f;
	float extraAngleY = 0.0f;
	float extraAngleZ = 0.0f;
	private p texCausticB = null;
	private p texPlantsB = null;
	com.badlogic.gdx.graphics.c tint = new com.badlogic.gdx.graphics.c();
	private Matrix4 lightMatrix = new Matrix4();
	private final com.badlogic.gdx.math.e scratchValue = new com.badlogic.gdx.math.e();
	/**
	 * Set to the stored preference value plus one, so "4" gives 5 fish.
	 */
	int fishCount = 3;
	public final com.badlogic.gdx.utils.a boundPlanes = new com.badlogic.gdx.utils.a();
	private j cameraTarget = new j();
	j touchPoint = new j();
	/**
	 * Reused for every hit test. Its b field is pointed at each fish's center in turn.
	 */
	com.badlogic.gdx.math.a.f pickSphere = new com.badlogic.gdx.math.a.f(
			new j());
	/**
	 * Next slot in the 20-entry ring of accelerometer samples. It wraps from 19 back to 0.
	 */
	private int historyIndex = 0;
	float[] historyX = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0 };
	float[] historyY = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0 };
	/**
	 * Set to -1 for rotations 2 and 3, which flips the sign of both tilt offsets in b().
	 */
	private float signX = 1.0f;
	private float signY = 1.0f;
	/**
	 * Holds 20, 30, 40 or 50. It is copied into each fish's swimSpeed and also scales the
	 * animation rate in b().
	 */
	private float fishSpeed = 40.0f;
	/**
	 * Stored in each fish's animMode. Mode 3 advances the animation with a factor of 0.02 instead
	 * of 0.1.
	 */
	private int fishVariant = -1;
	/**
	 * Set by setFishScene and by fishCount_pref changes, and cleared by spawnFish. d() respawns
	 * the school while it is still set.
	 */
	private boolean needsRebuild = false;
	/**
	 * Set by elements_pref changes. d() then passes the current collider and facing to the
	 * existing fish, unless a respawn already cleared the flag.
	 */
	private boolean needsBodyRefresh = false;
	/**
	 * Back only for elements scene 3. It is passed with collider to every FishBody.setCollision
	 * call.
	 */
	public com.badlogic.gdx.math.g facing = com.badlogic.gdx.math.g.Front;
	private SharedPreferences prefs;

	public FishScene(
			SharedPreferences prefs) {
		this.prefs = prefs;

		// The listener stays registered until e() removes it.
		this.prefs.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Maps preference index 0..3 to 20, 30, 40 or 50. Any other index keeps the current value,
	 * which starts at 40.
	 */
	private void setFishSpeed(int speedIndex) {
		switch (speedIndex) {
		case 0:
			fishSpeed = 20;
			break;
		case 1:
			fishSpeed = 30;
			break;
		case 2:
			fishSpeed = 40;
			break;
		case 3:
			fishSpeed = 50;
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the whole school. It drops the old caustic batches, builds up to two new ones that
	 * share one context and the caustic texture, then adds count new FishBody objects to swimmers.
	 * Requires non-null fishModel, swimmers and shaderCaustic. Both dirty flags end false because
	 * every new fish already gets the current collider, facing, variant and speed.
	 */
	private void spawnFish(int count, int variant, float speed,
			p diffuseA, p diffuseB) {
		needsBodyRefresh = false;
		causticContext = new com.badlogic.gdx.graphics.a.c.c(this.fishModel.a);

		// a() is called on each old batch before its reference is dropped.
		if (causticBatchA != null)
			causticBatchA.a();
		causticBatchA = null;
		if (causticBatchB != null)
			causticBatchB.a();
		causticBatchB = null;

		// Both batches share this caustic attribute with index 1, and each diffuse attribute uses
		// index 0.
		com.badlogic.gdx.graphics.a.c.h texRef = new com.badlogic.gdx.graphics.a.c.h(
				texCausticA, 1, "causticTexture");
		if (diffuseA != null) {

			com.badlogic.gdx.graphics.a.c.h matAttr = new com.badlogic.gdx.graphics.a.c.h(
					diffuseA, 0, "diffuseTexture");
			causticBatchA = new com.badlogic.gdx.graphics.a.c.e("s1", matAttr,
					texRef, causticContext);

			causticBatchA.a(shaderCaustic);
		}
		if (diffuseB != null) {
			com.badlogic.gdx.graphics.a.c.h matAttr = new com.badlogic.gdx.graphics.a.c.h(
					diffuseB, 0, "diffuseTexture");
			causticBatchB = new com.badlogic.gdx.graphics.a.c.e("s2",
					matAttr, texRef, causticContext);
			causticBatchB.a(shaderCaustic);
		}

		if (swimmers != null) {
			swimmers.b();
		}

		com.badlogic.gdx.math.a.a box = new com.badlogic.gdx.math.a.a();
		for (int i = 0; i < count; i++) {
			FishBody boid = new FishBody(fishModel);

			com.badlogic.gdx.graphics.a.d.a.b animation = fishModel.c()[0];
			boid.currentAnimation = animation.a;
			boid.animationTime = com.badlogic.gdx.math.b.c(animation.b);
			boid.looping = true;

			// The same box is passed to fishModel.a and box.a(boid.j) again on every pass, so no
			// value carries over from the previous fish.
			fishModel.a(box);
			box.a(boid.j);

			boid.radius = (box.a().c() / 2.0f);
			boid.setCollision(collider,
					facing);
			// setBoundPlanes is static, so every fish shares the single boundPlanes list.
			FishBody.setBoundPlanes(boundPlanes);
			boid.animMode = variant;
			boid.swimSpeed = speed;

			// A one-element array. If both textures were null it holds null and setMaterials
			// receives {null}.
			com.badlogic.gdx.graphics.a.c.e batches[] = new com.badlogic.gdx.graphics.a.c.e[1];
			// With fishCount 5 the cut is 2.5, so fish 0 to 2 take causticBatchB and fish 3 and 4
			// take causticBatchA. The cut reads this.fishCount, and every call in this class
			// passes fishCount as count.
			if (causticBatchA != null && causticBatchB != null) {
				// The first half of the school uses the second texture.
				if (i >= (this.fishCount / 2.0f))
					batches[0] = causticBatchA;
				else
					batches[0] = causticBatchB;

			} else if (causticBatchA != null)
				batches[0] = causticBatchA;
			else if (causticBatchB != null)
				batches[0] = causticBatchB;

			boid.setMaterials(batches);

			// Each fish gets its own copy of the skeleton nodes.
			for (int nodeIndex = 0; nodeIndex < fishModel.a.d.b; nodeIndex++) {
				com.badlogic.gdx.graphics.a.d.a.d src = (com.badlogic.gdx.graphics.a.d.a.d) fishModel.a.d
						.a(nodeIndex);
				com.badlogic.gdx.graphics.a.d.a.d part = new com.badlogic.gdx.graphics.a.d.a.d();

				part.c.a(src.c);
				part.d.a(src.d);
				part.e.a(src.e);
				part.b = src.b;
				part.a = src.a;
				boid.d.a(part);
			}

			swimmers.a(boid);
		}
		// Cleared only after the loop, so an exception thrown while spawning leaves the rebuild
		// pending.
		needsRebuild = false;
	}

	/**
	 * Replaces each slot whose id is non-negative, calling b() on the old mesh before loading the
	 * new one. ready is false while this runs.
	 */
	private void loadMeshes(int plantsId, int waterId, int bottomId,
			int elementsId, int collisionId, int modelId,
			int lightId) {
		this.ready = false;
		// A negative id means that slot is kept as it is. d passes -1 for the light, plants, water
		// and bottom to rebuild only the elements and the model.
		if (lightId >= 0) {
			if (meshLight != null) {
				meshLight.b();
				meshLight = null;
			}
			meshLight = FishLiveWallpaper.createFishMesh(lightId, true, true);
		}
		if (plantsId >= 0) {
			if (meshPlants != null) {
				meshPlants.b();
				meshPlants = null;
			}
			meshPlants = FishLiveWallpaper.createFishMesh(plantsId, false, true);
		}
		if (waterId >= 0) {
			if (meshWater != null) {
				meshWater.b();
				meshWater = null;
			}
			meshWater = FishLiveWallpaper.createFishMesh(waterId, false, true);
		}
		if (bottomId >= 0) {
			if (meshBottom != null) {
				meshBottom.b();
				meshBottom = null;
			}
			meshBottom = FishLiveWallpaper.createFishMesh(bottomId, false, true);
		}
		// The elements and collision meshes reload only when the elements id changes. The collider is
		// rebuilt from the new collision mesh in the same step.
		if (elementsId >= 0 && elementsId != lastElementsId) {
			if (meshElements != null) {
				meshElements.b();
				meshElements = null;
			}
			if (collisionMesh != null) {
				collisionMesh.b();
				collisionMesh = null;
			}
			meshElements = FishLiveWallpaper
					.createFishMesh(elementsId, false, true);
			collisionMesh = FishLiveWallpaper.createFishMesh(collisionId,
					false, false);
			// The collider is built only from the collision mesh loaded in this step, so it always
			// matches the current elements id.
			collider = new com.badlogic.gdx.math.a.c(collisionMesh);
			lastElementsId = elementsId;
		}
		// The model reloads only when its id changes. Loading it sets needsRebuild and respawns
		// the school right away.
		if (modelId >= 0 && modelId != lastModelId) {
			if (this.fishModel != null) {
				this.fishModel.d();
				this.fishModel = null;
			}
			fishModel = FishLiveWallpaper.loadFishModel(modelId);
			this.fishModel = com.badlogic.gdx.graphics.a.d.a.f.a(fishModel);
			this.needsRebuild = true;

			// Reorient the root node and the fin keyframes of the loaded model.
			com.badlogic.gdx.math.h ori = new com.badlogic.gdx.math.h();
			com.badlogic.gdx.graphics.a.d.a.d node = (com.badlogic.gdx.graphics.a.d.a.d) fishModel.a.d
					.a(0);
			node.e.a(1, 0, 0, -90);

			ori.a(0, 1, 0, 180);
			node.e.c(ori);
			com.badlogic.gdx.graphics.a.d.a.b animations[] = fishModel.c();

			// Only rows 0, 8 and 9 of the first animation's c table are rewritten. Every row is
			// walked with the column count of row 0, so each row must be at least that long.
			for (int i = 0; i < animations[0].c.length; i++)
				for (int k = 0; k < animations[0].c[0].length; k++) {

					if (i == 0) {
						ori.a(0, 1, 0, -90);
						com.badlogic.gdx.graphics.a.d.a.d part = animations[0].c[i][k];
						part.e.a(0, 1, 0, 90);

						part.e.b(ori);
					}
					if (i == 8) {
						ori.a(0, 1, 1, 90);
						com.badlogic.gdx.graphics.a.d.a.d part = animations[0].c[i][k];
						part.e.a(0, 0, 1, -90);

						part.e.b(ori);
					}
					if (i == 9) {
						ori.a(0, 1, 1, -90);
						com.badlogic.gdx.graphics.a.d.a.d part = animations[0].c[i][k];
						part.e.a(0, 0, 1, 90);
						part.e.b(ori);
					}
				}

			// spawnFish clears needsRebuild here, so d() does not spawn a second time for the same
			// model load.
			spawnFish(this.fishCount, this.fishVariant, this.fishSpeed,
					texFishMain, texFishAlt);
			// Recorded after spawnFish, so if the spawn throws, the same id loads again on the
			// next call.
			lastModelId = modelId;

		}

		this.ready = true;
	}

	/**
	 * Loads eight textures, passing a second argument of 0 to 7 and a pixel format. Only the
	 * plants use RGBA8888, and the plants are drawn after glBlendFunc with depth writes off. Each
	 * texture that loads gets MipMap and Linear filters, and a null result is left null; spawnFish
	 * then skips the batch for a missing fish texture.
	 */
	private void loadTextures(int fishMainId, int plantsId, int elementsId,
			int bottomId, int causticId, int waterId, int fishAltId, int lightId) {
		texFishMain = FishLiveWallpaper.loadFishTexture(fishMainId, 0, m.RGB565);
		if (texFishMain != null)
			texFishMain.a(r.MipMap, r.Linear);
		texPlantsA = FishLiveWallpaper.loadFishTexture(plantsId, 1, m.RGBA8888);
		if (texPlantsA != null)
			texPlantsA.a(r.MipMap, r.Linear);
		texWater = FishLiveWallpaper.loadFishTexture(waterId, 2, m.RGB565);
		if (texWater != null)
			texWater.a(r.MipMap, r.Linear);
		texBottom = FishLiveWallpaper.loadFishTexture(bottomId, 3, m.RGB565);
		if (texBottom != null)
			texBottom.a(r.MipMap, r.Linear);
		texCausticA = FishLiveWallpaper
				.loadFishTexture(causticId, 4, m.RGB565);
		if (texCausticA != null)
			texCausticA.a(r.MipMap, r.Linear);
		// Only texCausticA and texLight also get Repeat on both settings.
		if (texCausticA != null)
			texCausticA.a(s.Repeat, s.Repeat);
		texElements = FishLiveWallpaper
				.loadFishTexture(elementsId, 5, m.RGB565);
		if (texElements != null)
			texElements.a(r.MipMap, r.Linear);
		texFishAlt = FishLiveWallpaper.loadFishTexture(fishAltId, 6, m.RGB565);
		if (texFishAlt != null)
			texFishAlt.a(r.MipMap, r.Linear);

		texLight = FishLiveWallpaper.loadFishTexture(lightId, 7, m.RGB565);
		if (texLight != null)
			texLight.a(r.MipMap, r.Linear);
		if (texLight != null)
			texLight.a(s.Repeat, s.Repeat);

	}

	/**
	 * The object in com.badlogic.gdx.g.b must be a WallpaperAppHost, or this cast throws
	 * ClassCastException. It is called right away on the first settings read, and from d() after a
	 * battery_pref change.
	 */
	private static void applyFrameInterval(long mS) {
		((WallpaperAppHost) com.badlogic.gdx.g.b).setFrameDelay(mS);
	}

	/**
	 * Index 0..3 gives u_power 0.5, 0.7, 1 or 1.5 for the light pass. Any other index leaves
	 * lightPower unchanged, which is 0 if it was never set.
	 */
	private void setLightPower(int lightPowerIndex) {
		switch (lightPowerIndex) {
		case 0:
			lightPower = 0.5f;
			break;
		case 1:
			lightPower = 0.7f;
			break;
		case 2:
			lightPower = 1f;
			break;
		case 3:
			lightPower = 1.5f;
			break;
		default:
			break;
		}
	}

	/**
	 * Same table as setLightPower. A causticSpeed of 0 stops animTime and freezes every shader
	 * value taken from it.
	 */
	private void setCausticSpeed(int speedIndex) {
		switch (speedIndex) {
		case 0:
			causticSpeed = 0.5f;
			break;
		case 1:
			causticSpeed = 0.7f;
			break;
		case 2:
			causticSpeed = 1f;
			break;
		case 3:
			causticSpeed = 1.5f;
			break;
		default:
			break;
		}
	}

	/**
	 * Only stores ids and facing; the meshes change when d() calls loadMeshes. Unlike the other
	 * scene setters, an index outside 0..4 falls back to the scene 0 values instead of keeping the
	 * old ones.
	 */
	private void setElementsScene(int sceneIndex) {
		switch (sceneIndex) {
		case 0:
			texElementsId = 13;
			elementsIdA = 11;
			elementsIdB = 12;
			facing = com.badlogic.gdx.math.g.Front;
			break;
		case 1:
			texElementsId = 19;
			elementsIdA = 17;
			elementsIdB = 18;
			facing = com.badlogic.gdx.math.g.Front;
			break;
		case 2:
			texElementsId = 16;
			elementsIdA = 14;
			elementsIdB = 15;
			facing = com.badlogic.gdx.math.g.Front;
			break;
		case 3:
			texElementsId = 22;
			elementsIdA = 20;
			elementsIdB = 21;
			facing = com.badlogic.gdx.math.g.Back;
			break;
		case 4:
			texElementsId = 25;
			elementsIdA = 23;
			elementsIdB = 24;
			facing = com.badlogic.gdx.math.g.Front;
			break;
		default:
			texElementsId = 13;
			elementsIdA = 11;
			elementsIdB = 12;
			facing = com.badlogic.gdx.math.g.Front;
			break;
		}
	}

	/**
	 * Changes only texBottomId, which loadTextures reads in a() and d(). The bottom mesh id stays
	 * fixed, and an out-of-range index keeps the old texture id.
	 */
	private void setBottomScene(int sceneIndex) {
		switch (sceneIndex) {
		case 0:
			texBottomId = 6;
			break;
		case 1:
			texBottomId = 8;
			break;
		case 2:
			texBottomId = 7;
			break;
		case 3:
			texBottomId = 9;
			break;
		case 4:
			texBottomId = 10;
			break;
		default:
			break;
		}
	}

	/**
	 * Same pattern for the water texture, with five choices numbered 0..4.
	 */
	private void setWaterScene(int sceneIndex) {
		switch (sceneIndex) {

		case 0:
			texWaterId = 40;
			break;
		case 1:
			texWaterId = 42;
			break;
		case 2:
			texWaterId = 38;
			break;
		case 3:
			texWaterId = 41;
			break;
		case 4:
			texWaterId = 39;
			break;
		default:
			break;
		}
	}

	/**
	 * Same pattern for the plants texture, with eight choices numbered 0..7.
	 */
	private void setPlantsScene(int sceneIndex) {
		switch (sceneIndex) {
		case 0:
			texPlantsId = 2;
			break;
		case 1:
			texPlantsId = 3;
			break;
		case 2:
			texPlantsId = 4;
			break;
		case 3:
			texPlantsId = 5;
			break;
		case 4:
			texPlantsId = 58;
			break;
		case 5:
			texPlantsId = 59;
			break;
		case 6:
			texPlantsId = 60;
			break;
		case 7:
			texPlantsId = 61;
			break;
		default:
			break;
		}
	}

	/**
	 * Sets needsRebuild even for an unknown index. Cases 0–2, 3, 4–6 and 7–9 use models 33, 34, 35
	 * and 36 with fishVariant 0, 1, 2 and 3. Each model apart from 34 appears with the main
	 * texture only, the alternate texture only, or both.
	 */
	private void setFishScene(int sceneIndex) {
		needsRebuild = true;
		switch (sceneIndex) {
		case 0:
			texFishMainId = 26;
			texFishAltId = -1;
			fishModelId = 33;
			fishVariant = 0;
			break;
		case 1:
			texFishMainId = -1;
			texFishAltId = 27;
			fishModelId = 33;
			fishVariant = 0;
			break;
		case 2:
			texFishMainId = 26;
			texFishAltId = 27;
			fishModelId = 33;
			fishVariant = 0;
			break;
		case 3:
			texFishMainId = 28;
			texFishAltId = -1;
			fishModelId = 34;
			fishVariant = 1;
			break;
		case 4:
			texFishMainId = 29;
			texFishAltId = -1;
			fishModelId = 35;
			fishVariant = 2;
			break;
		case 5:
			texFishMainId = -1;
			texFishAltId = 30;
			fishModelId = 35;
			fishVariant = 2;
			break;
		case 6:
			texFishMainId = 29;
			texFishAltId = 30;
			fishModelId = 35;
			fishVariant = 2;
			break;
		case 7:
			texFishMainId = 31;
			texFishAltId = -1;
			fishModelId = 36;
			fishVariant = 3;
			break;
		case 8:
			texFishMainId = -1;
			texFishAltId = 32;
			fishModelId = 36;
			fishVariant = 3;
			break;
		case 9:
			texFishMainId = 31;
			texFishAltId = 32;
			fishModelId = 36;
			fishVariant = 3;
			break;
		default:
			break;
		}
	}

	/**
	 * Does the first setup. lowPower and defaultFishCount are computed before the full settings
	 * read, because that read uses lowPower for the battery fallback and defaultFishCount for the
	 * fish count. For example, a g.b.e() value of 1080 makes lowPower true unless cpuCount is at
	 * least 2 and maxCpuFreq is above 1200000.
	 */
	@Override
	public final void a() {
		if (com.badlogic.gdx.g.b.e() > 1000
				|| com.badlogic.gdx.g.b.f() > 1000) {
			lowPower = true;
			if (FishLiveWallpaper.cpuCount >= 2
					&& FishLiveWallpaper.maxCpuFreq > 1200000) {
				lowPower = false;
			}
		} else {
			lowPower = false;
		}

		// If maxCpuFreq is 1000000 or more the default becomes 5, so with no saved value fishCount
		// is 6; otherwise it is 3.
		defaultFishCount = 2;
		if (FishLiveWallpaper.maxCpuFreq >= 1000000)
			defaultFishCount = 5;

		onSharedPreferenceChanged(prefs, null);

		com.badlogic.gdx.g.d.a(this);


		wideCamera = new com.badlogic.gdx.graphics.j(55, com.badlogic.gdx.g.b.e(),
				com.badlogic.gdx.g.b.f());
		narrowCamera = new com.badlogic.gdx.graphics.j(45, com.badlogic.gdx.g.b.e(),
				com.badlogic.gdx.g.b.f());

		wideCamera.a.a(0, 23, 40);
		narrowCamera.a.a(0, 26, 35);
		wideCamera.o = 55f;
		narrowCamera.o = 45f;
		wideCamera.a();
		narrowCamera.a();
		wideCamera.h = 1.0f;
		wideCamera.i = 1000.0f;
		narrowCamera.h = 1.0f;
		narrowCamera.i = 1000.0f;

		// If g.b.e() is smaller than g.b.f(), wideCamera and the wider yaw range are used. a(int,
		// int) repeats this choice with partly different limits, for example narrow yawMax 37 here
		// and 23 there, and the later call wins.
		if (com.badlogic.gdx.g.b.e() < com.badlogic.gdx.g.b
				.f()) {
			activeCamera = wideCamera;
			cameraTarget.a(0, 23, 40);
			yawMax = 42f;
			yawMin = -31f;
			pitchMax = 2f;
			pitchMin = -28f;
			pitchBase = -21f;
			focusDistance = 20f;
		} else {
			activeCamera = narrowCamera;
			cameraTarget.a(0, 26, 35);
			yawMax = 37f;
			yawMin = -20f;
			pitchMax = 5f;
			pitchMin = -22f;
			pitchBase = -17f;
			focusDistance = 25f;
		}

		// Reset to the unswapped, unsigned mapping first. A rotation value outside 0..3 hits the
		// empty default case and keeps these values.
		orientation = 0;
		sampleX = historyX;
		sampleY = historyY;
		signX = 1.0f;
		signY = 1.0f;

		orientation = ((WallpaperSensors) com.badlogic.gdx.g.d)
				.getRotation();

		// Swap or mirror the accelerometer axes to match the display rotation.
		switch (orientation) {
		case 0:
			sampleX = historyX;
			sampleY = historyY;
			signX = 1.0f;
			signY = 1.0f;
			break;
		case 1:
			sampleX = historyY;
			sampleY = historyX;
			signX = 1.0f;
			signY = 1.0f;
			break;
		case 2:
			sampleX = historyX;
			sampleY = historyY;
			signX = -1.0f;
			signY = -1.0f;
			break;
		case 3:
			sampleX = historyY;
			sampleY = historyX;
			signX = -1.0f;
			signY = -1.0f;
			break;
		default:
			break;
		}


		// Shader sources are numbered raw resources.
		String vertexShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(46));
		String fragmentShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(45));
		shaderScene = new com.badlogic.gdx.graphics.glutils.j(
				vertexShader, fragmentShader);

		vertexShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(50));
		fragmentShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(49));
		shaderPlants = new com.badlogic.gdx.graphics.glutils.j(vertexShader, fragmentShader);

		vertexShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(44));
		fragmentShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(43));
		shaderWater = new com.badlogic.gdx.graphics.glutils.j(vertexShader, fragmentShader);

		vertexShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(54));
		fragmentShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(53));
		shaderPlankton = new com.badlogic.gdx.graphics.glutils.j(vertexShader, fragmentShader);

		vertexShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(48));
		fragmentShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(47));
		shaderCaustic = new com.badlogic.gdx.graphics.glutils.j(vertexShader, fragmentShader);

		vertexShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(52));
		fragmentShader = FishLiveWallpaper
				.readText(FishLiveWallpaper
						.openFishStream(51));
		shaderLight = new com.badlogic.gdx.graphics.glutils.j(vertexShader,
				fragmentShader);

		// Created before loadMeshes, because the first model load calls spawnFish, which adds to
		// this list without a null check.
		swimmers = new com.badlogic.gdx.utils.a();
		lights = new com.badlogic.gdx.graphics.a.a.b(0, com.badlogic.gdx.graphics.a.a.c.VERTEX);
		lights.e = new com.badlogic.gdx.graphics.a.a.a();

		lights.e.b.a(1, 1, 1);
		lights.e.a.a(0, -20, 0).d();
		lights.d.a(0.1f, 0.1f, 0.1f);
		// RenderBatch receives the lights here, and its camera field is set again in a(int, int)
		// whenever activeCamera changes.
		renderer = new RenderBatch(lights);
		renderer.camera = this.activeCamera;


		// Planes that keep the fish inside the tank.
		com.badlogic.gdx.math.f boundPlane;

		// The six entries come in opposite pairs along x, y and z. The first vector flips sign
		// within each pair, and the second puts them at -25 and 25 on x, 3 and 35 on y, and -30
		// and 15 on z. They must be added before loadMeshes, whose spawnFish hands this list to
		// FishBody.setBoundPlanes.
		boundPlane = new com.badlogic.gdx.math.f(new j(
				1, 0, 0), new j(-25, 0, 0));
		boundPlanes.a(boundPlane);
		boundPlane = new com.badlogic.gdx.math.f(new j(
				-1, 0, 0), new j(25, 0, 0));
		boundPlanes.a(boundPlane);

		boundPlane = new com.badlogic.gdx.math.f(new j(
				0, 1, 0), new j(0, 3, 0));
		boundPlanes.a(boundPlane);

		boundPlane = new com.badlogic.gdx.math.f(new j(
				0, -1, 0), new j(0, 35, 0));
		boundPlanes.a(boundPlane);

		boundPlane = new com.badlogic.gdx.math.f(new j(
				0, 0, 1), new j(0, 0, -30));
		boundPlanes.a(boundPlane);
		boundPlane = new com.badlogic.gdx.math.f(new j(
				0, 0, -1), new j(0, 0, 15));
		boundPlanes.a(boundPlane);

		// Textures load before meshes because spawnFish, reached through loadMeshes, builds
		// batches from texFishMain, texFishAlt and texCausticA.
		loadTextures(texFishMainId, texPlantsId, texElementsId, texBottomId,
				texCausticId, texWaterId, texFishAltId, texLightId);
		// elementsIdA and elementsIdB fill the elements and collision slots.
		loadMeshes(plantsMeshId, waterMeshId, bottomMeshId, elementsIdA,
				elementsIdB, fishModelId, lightMeshId);


		v vattributes = new v(0,
				3, "a_position");

		// 400 entries of three floats each, under a_position.
		particles = new com.badlogic.gdx.graphics.i(true, 400, 0, vattributes);

		final float radius = 40;
		final float heightY = 30;
		final float verticalY = 3;
		final float depthZ = -5;
		final float vertexBuffer[] = new float[400 * 3];
		// x = (r − 0.5) × 40 falls in [-20, 20), y = 3 + r × 30 in [3, 33), and z = -5 + (r − 0.5)
		// × 40 in [-25, 15). All these ranges lie inside the box set up by boundPlanes.
		for (int i = 0; i < 400 * 3; i += 3) {
			vertexBuffer[i] = (float) (Math.random() - 0.5f) * radius;
			vertexBuffer[i + 1] = verticalY + (float) Math.random() * heightY;
			vertexBuffer[i + 2] = depthZ + (float) (Math.random() - 0.5f)
					* radius;
		}
		particles.a(vertexBuffer);
		// Sent as u_psize: 1.5 when g.b.h() is above 290, otherwise 1.
		if (com.badlogic.gdx.g.b.h() > 290) {
			pointSize = 1.5f;
		} else
			pointSize = 1.f;
		com.badlogic.gdx.g.f.glClearColor(0f, 0f,
				0f, 1f);
		ready = true;
	}

	/**
	 * Offset changes are ignored. The view moves only through swipe inertia and tilt.
	 */
	@Override
	public final void a(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {

	}

	/**
	 * Ignored until ready, because the cameras and renderer are created in a(). It stores the new
	 * size in both cameras, picks activeCamera and its limits again, clamps the current angles,
	 * and re-reads the display rotation.
	 */
	@Override
	public final void a(int width, int height) {
		if (ready == false)
			return;
		wideCamera.k = height;
		wideCamera.j = width;
		narrowCamera.k = height;
		narrowCamera.j = width;

		if (com.badlogic.gdx.g.b.e() < com.badlogic.gdx.g.b
				.f()) {
			activeCamera = wideCamera;
			cameraTarget.a(0, 23, 40);
			yawMax = 42f;
			yawMin = -31f;
			pitchMax = 0f;
			pitchMin = -25f;
			pitchBase = -21f;
			focusDistance = 20f;
		} else {
			activeCamera = narrowCamera;
			cameraTarget.a(0, 26, 35);
			yawMax = 23f;
			yawMin = -12f;
			pitchMax = 5f;
			pitchMin = -22f;
			pitchBase = -17f;
			focusDistance = 25f;
		}

		renderer.camera = activeCamera;

		// Clamping keeps a camera switch from leaving the angles outside the new range. For
		// example, yaw 30 drops to 23 on narrowCamera.
		if (pitch > pitchMax)
			pitch = pitchMax;
		if (pitch < pitchMin)
			pitch = pitchMin;
		if (yaw > yawMax)
			yaw = yawMax;
		if (yaw < yawMin)
			yaw = yawMin;

		orientation = 0;
		sampleX = historyX;
		sampleY = historyY;
		signX = 1.0f;
		signY = 1.0f;

		orientation = ((WallpaperSensors) com.badlogic.gdx.g.d)
				.getRotation();
		switch (orientation) {
		case 0:
			sampleX = historyX;
			sampleY = historyY;
			signX = 1.0f;
			signY = 1.0f;
			break;
		case 1:
			sampleX = historyY;
			sampleY = historyX;
			signX = 1.0f;
			signY = 1.0f;
			break;
		case 2:
			sampleX = historyX;
			sampleY = historyY;
			signX = -1.0f;
			signY = -1.0f;
			break;
		case 3:
			sampleX = historyY;
			sampleY = historyX;
			signX = -1.0f;
			signY = -1.0f;
			break;
		default:
			break;
		}
	}

	@Override
	public final void a(boolean isPreview) {
	}

	/**
	 * Only pointer 0 moves the camera. A 60-pixel move gives a step of 2 when lowPower is set;
	 * otherwise it gives 4 on the axis divided by 15 and 3 on the axis divided by 20.
	 */
	@Override
	public final boolean a(int x, int y, int pointer) {
		if (ready && pointer == 0) {
			if (lowPower) {
				touchDeltaX = (x - lastTouchX) / 30f;
				touchDeltaY = (y - lastTouchY) / 30f;
			} else if (com.badlogic.gdx.g.b.e() < com.badlogic.gdx.g.b
					.f()) {
				touchDeltaX = (x - lastTouchX) / 15f;
				touchDeltaY = (y - lastTouchY) / 20f;
			} else {
				touchDeltaX = (x - lastTouchX) / 20f;
				touchDeltaY = (y - lastTouchY) / 15f;
			}

			// A velocity grows only while its magnitude is at most 80, so it can pass 80 by no
			// more than one step.
			if (Math.abs(swipeVelX) <= 80)
				swipeVelX += touchDeltaX;
			if (Math.abs(swipeVelY) <= 80)
				swipeVelY += touchDeltaY;

			lastTouchX = x;
			lastTouchY = y;
		}
		return false;
	}

	/**
	 * Resets the drag origin, so the first drag step is measured from this press and not from the
	 * previous gesture.
	 */
	@Override
	public final boolean a(int x, int y, int pointer, int button) {
		if (ready == false)
			return false;
		lastTouchX = x;
		lastTouchY = y;

		pickRay = activeCamera.a(x, y);
		// touchPoint is set to (x, y, 0.6) and passed with both host values to activeCamera.a
		// before the loop. startTurn receives it after that call.
		touchPoint.a(x, y, .6f);
		activeCamera.a(touchPoint,
				com.badlogic.gdx.g.b.e(),
				com.badlogic.gdx.g.b.f());

		// The first fish hit by the touch ray reacts to the touch point.
		for (int i = 0; i < swimmers.b; i++) {
			FishBody boid = ((FishBody) swimmers.a(i));
			pickSphere.b = boid.center;
			// A fixed radius of 3 around each fish is tested. Only the first hit in list order
			// turns toward the touch point.
			pickSphere.a = 3.f;
			if (com.badlogic.gdx.math.a.b.a(pickSphere, pickRay)) {
				boid.startTurn(touchPoint);
				return false;
			}
		}
		return false;
	}

	/**
	 * Draws one frame. It sets the GL state, advances the timers, places the camera, then draws
	 * the layers. The opaque layers come before glBlendFunc and glDepthMask(false), so the plants
	 * and light do not write depth.
	 */
	@Override
	public final void b() {
		if (ready == false)
			return;

		com.badlogic.gdx.graphics.f gl = com.badlogic.gdx.g.b.d();


		com.badlogic.gdx.g.f.glClearColor(0, 0, 0, 1);
		gl.glClear(16640);
		gl.glEnable(2929);
		gl.glClearDepthf(1f);
		gl.glDepthFunc(515);


		gl.glFrontFace(2304);
		gl.glEnable(2884);


		activeCamera.b();

		// Floored at 0.0001, so the frame time is never zero or negative.
		deltaTime = Math.max(com.badlogic.gdx.g.b.g(), 0.0001f);

		phase = (int) (phase + deltaTime * 5);
		wavePhase += deltaTime * 0.5f;
		// Set to 0 rather than reduced by 2π, so any overshoot past 2π is dropped.
		if (wavePhase >= 2f * (float) Math.PI)
			wavePhase = 0;
		frameTime += deltaTime;

		// At 60 frames per second and causticSpeed 1 this adds about 0.0004 per frame. Subtracting
		// 4 on overflow keeps the remainder.
		animTime += deltaTime * 0.025f * causticSpeed;
		if (animTime > 4)
			animTime -= 4;


		// With the option off, swipes are thrown away each frame, even though touch events keep
		// adding to the velocity.
		if (!animLR)
			swipeVelX = 0f;
		if (!animUD)
			swipeVelY = 0;
		// Starts from cameraTarget every frame, so yaw and pitch act as absolute angles and not as
		// increments.
		tempVecD.a(cameraTarget);

		// Swipe inertia rotates the camera around the tank.
		if (swipeVelX != 0) {
			yaw += swipeVelX * deltaTime;
			// At deltaTime 0.016 the factor is 0.984 × 0.95 ≈ 0.935. A velocity of 10 moves yaw by
			// 0.16 this frame and drops to about 9.35, and it is set to zero once it falls below
			// 0.01.
			swipeVelX *= (1.0f - deltaTime) * 0.95f;
			if (yaw > yawMax)
				yaw = yawMax;
			if (yaw < yawMin)
				yaw = yawMin;

			if (Math.abs(swipeVelX) < 0.01f)
				swipeVelX = 0;
		}
		if (swipeVelY != 0) {
			pitch += swipeVelY * deltaTime;
			swipeVelY *= (1.0f - deltaTime) * 0.95f;
			if (pitch > pitchMax)
				pitch = pitchMax;
			if (pitch < pitchMin)
				pitch = pitchMin;

			if (Math.abs(swipeVelY) < 0.01f)
				swipeVelY = 0;
		}

		if (accelerometerOn) {
			// Smooth the tilt over the last 20 accelerometer samples.
			sensorX = com.badlogic.gdx.g.d.a();
			sensorY = com.badlogic.gdx.g.d.b();

			historyX[historyIndex] = sensorX;
			historyY[historyIndex] = sensorY;
			historyIndex++;
			if (historyIndex > 19)
				historyIndex = 0;
			sumX = 0;
			sumY = 0;
			for (int i = 0; i < 20; i++) {
				sumX += this.sampleX[i];
				sumY += this.sampleY[i];
			}
			// The offset is 4.5 even with no tilt. If all 20 stored samples are 1, sumY gives 4.5
			// − 0.6 = 3.9 and sumX adds 2 to yaw, with both terms multiplied by the rotation
			// signs.
			tempVecD.b += 4.5f - (sumY * 0.03f) * signY;
			tempMatrixA.a(axisY, yaw
					+ (sumX * 0.1f) * signX);
		} else {

			// Without the accelerometer there is no added offset and no tilt term on yaw.
			tempMatrixA.a(axisY, yaw);
		}

		tempVecD.a(tempMatrixA);
		tempMatrixA.a(axisX, pitch);

		tempVecD.a(tempMatrixA);

		// activeCamera.a() is called after the new value is stored and before any shader reads
		// activeCamera.f.
		activeCamera.a.a(tempVecD);
		activeCamera.a();


		gl.glEnable(3553);
		gl.glDisable(3042);
		gl.glDepthMask(true);


		// Any exception while drawing ends the frame here and skips the resets after this block.
		// The next frame sets those states again at the top of b().
		try {
			if (showPlankton) {
				shaderPlankton.a();

				shaderPlankton
						.a("u_mvpMatrix", activeCamera.f);
				shaderPlankton.a("u_time", wavePhase);
				shaderPlankton.a("u_psize", pointSize);

				gl.glEnable(34370);
				gl.glEnable(34913);
				gl.glEnable(2929);
				gl.glDepthMask(true);
				particles.a(shaderPlankton, 0);

				com.badlogic.gdx.graphics.glutils.j.c();
			}

			// Advances even when the fish are hidden, so their update time keeps running.
			fishTime += deltaTime;


			com.badlogic.gdx.g.f
					.glDisable(2884);
			com.badlogic.gdx.g.f
					.glEnable(2929);


			com.badlogic.gdx.g.f
					.glDepthMask(true);

			if (showFish) {
				renderer.begin();

				// Reads the first fishCount entries of swimmers, so the list must hold at least
				// that many; spawnFish fills it to that count.
				for (int i = 0; i < fishCount; i++) {
					FishBody boid = ((FishBody) swimmers.a(i));

					// Modes 0 to 2 share one rate, and mode 3 scales the speed term by 0.02
					// instead of 0.1. With |speed| 1, deltaTime 0.016 and fishSpeed 40, the speed
					// term adds 0.064 in modes 0 to 2 and 0.0128 in mode 3.
					switch (boid.animMode) {
					case 0:

						boid.animationTime += com.badlogic.gdx.math.b
								.d(deltaTime) * 0.6f
								+ Math.abs(boid.speed)
								* 0.1f
								* deltaTime * fishSpeed;
						break;
					case 1:
						boid.animationTime += com.badlogic.gdx.math.b
								.d(deltaTime) * 0.6f
								+ Math.abs(boid.speed)
								* 0.1f
								* deltaTime * fishSpeed;
						break;
					case 2:
						boid.animationTime += com.badlogic.gdx.math.b
								.d(deltaTime) * 0.6f
								+ Math.abs(boid.speed)
								* 0.1f
								* deltaTime * fishSpeed;
						break;
					case 3:
						boid.animationTime += com.badlogic.gdx.math.b
								.d(deltaTime) * 0.6f
								+ Math.abs(boid.speed)
								* 0.02f
								* deltaTime * fishSpeed;
						break;
					default:
						break;
					}

					// Goes back to 0 instead of subtracting the length, so the overshoot is
					// dropped.
					if (boid.animationTime >= boid.instance.c()[0].b)
						boid.animationTime = 0;

					boid.e = true;

					boid.update(fishTime, deltaTime);
					// The renderer receives timer for each fish, but it is the same value
					// within one frame.
					this.renderer.timer = animTime * 8.f;
					this.renderer.render(boid.instance, boid);

				}
				// begin and flush bracket every fish in this frame, so render calls must stay
				// between them.
				this.renderer.flush();
			}


			// texCausticA.a(1) goes with u_texture1 set to 1, and each layer's .a(0) goes with
			// u_texture0 set to 0. Both layers share the caustic texture.
			shaderScene.a();
			texCausticA.a(1);
			shaderScene.a("u_mvpMatrix", activeCamera.f);
			shaderScene.a("u_texture0", 0);
			shaderScene.a("u_texture1", 1);

			gl.glEnable(2884);
			gl.glFrontFace(2305);

			// Each layer sets both u_time and u_texSize, because the program keeps the last
			// values. At animTime 1, the elements get -3 at size 1 and the bottom gets 1 at size
			// 3.
			if (showElements) {
				shaderScene.a("u_texSize", 1.f);
				shaderScene.a("u_time", -animTime * 3);
				texElements.a(0);
				meshElements.a(shaderScene, 4);
			}
			if (showBottom) {
				shaderScene.a("u_time", animTime);
				shaderScene.a("u_texSize", 3.f);
				texBottom.a(0);
				meshBottom.a(shaderScene, 4);
			}
			com.badlogic.gdx.graphics.glutils.j.c();


			// The water program is bound and given its matrix even when the water layer is hidden.
			shaderWater.a();
			shaderWater.a("u_mvpMatrix",
					activeCamera.f);
			if (showWater) {
				texWater.a(0);
				meshWater.a(shaderWater, 4);
			}
			com.badlogic.gdx.graphics.glutils.j.c();


			gl.glBlendFunc(770,
					771);
			gl.glEnable(3042);
			// glDepthMask(false) keeps the plants and light from writing depth.
			gl.glDepthMask(false);



			gl.glFrontFace(2305);

			gl.glEnable(2884);

			if (showPlants) {
				shaderPlants.a();

				shaderPlants.a("u_texture0", 0);

				shaderPlants.a("u_mvpMatrix",
						activeCamera.f);
				// u_alpha receives wavePhase, which runs from 0 to 2π.
				shaderPlants.a("u_alpha", wavePhase);
				texPlantsA.a(0);
				meshPlants.a(shaderPlants,
						4);

				com.badlogic.gdx.graphics.glutils.j.c();
			}


			if (showLight) {
				shaderLight.a();
				lightMatrix.a(activeCamera.f);
				lightMatrix.a();
				shaderLight.a("u_mvpMatrix", lightMatrix);
				shaderLight.a("u_time", animTime * 2.f);
				// u_power takes lightPower from setLightPower, and u_time runs at twice animTime.
				shaderLight.a("u_power", lightPower);
				shaderLight.a("u_texture0", 0);
				shaderLight
						.a("u_camPos", activeCamera.a.a,
								activeCamera.a.b, activeCamera.a.c);
				gl.glDisable(2929);
				gl.glDisable(2884);

				gl.glEnable(3042);

				// Additive blending for the light rays.
				gl.glBlendFunc(770,
						1);
				gl.glDepthMask(false);

				texLight.a(0);
				meshLight.a(shaderLight,
						4);

				com.badlogic.gdx.graphics.glutils.j.c();
			}
		} catch (Exception e) {
			return;
		}

		// Restores the values that the start of b() sets, so the three states agree between
		// frames.
		gl.glFrontFace(2304);
		gl.glDisable(3042);
		gl.glDepthMask(true);
	}

	@Override
	public final boolean b(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public final void c() {
	}

	/**
	 * Reloads assets in this order: textures, then d() on each shader, then the pending meshes and
	 * model, then i() on every mesh and b() on the model, then any respawn and collision refresh.
	 * ready stays false throughout, and pendingMode returns to 0 only at the end.
	 */
	@Override
	public final void d() {
		this.ready = false;
		// Texture ids changed by the fish, plants, water, bottom and elements setters take effect
		// through this call.
		loadTextures(texFishMainId, texPlantsId, texElementsId, texBottomId,
				texCausticId, texWaterId, texFishAltId, texLightId);

		if (shaderScene != null)
			shaderScene.d();
		if (shaderPlants != null)
			shaderPlants.d();
		if (shaderWater != null)
			shaderWater.d();
		if (shaderCaustic != null)
			shaderCaustic.d();
		if (shaderPlankton != null)
			shaderPlankton.d();
		if (shaderLight != null)
			shaderLight.d();


		// Mode 4 applies the new frame delay. Both modes then reload the elements and the model; if
		// their ids are unchanged, nothing happens. The mode is reset to 0 at the end.
		switch (pendingMode) {
		case 4:
			applyFrameInterval(batteryMs);
		case 0:
			loadMeshes(-1, -1, -1, elementsIdA,
					elementsIdB, fishModelId,
					-1);
			break;
		default:
			break;
		}


		if (meshElements != null)
			meshElements.i();
		if (collisionMesh != null)
			collisionMesh.i();
		if (meshBottom != null)
			meshBottom.i();
		if (meshWater != null)
			meshWater.i();
		if (meshPlants != null)
			meshPlants.i();
		if (particles != null)
			particles.i();
		if (this.fishModel != null)
			fishModel.b();

		if (meshLight != null)
			meshLight.i();
		// This rebuild runs after the model reload above, so it uses the current model and
		// textures.
		if (needsRebuild)
			spawnFish(fishCount, fishVariant, fishSpeed, texFishMain, texFishAlt);
		// Hands the current collider and facing to the existing fish, which matters when
		// loadMeshes has just rebuilt collider for a new elements id. If swimmers is null the flag
		// stays set.
		if (needsBodyRefresh) {
			if (swimmers != null) {
				for (int i = 0; i < fishCount; i++)
					((FishBody) swimmers.a(i)).setCollision(collider,
							facing);
				needsBodyRefresh = false;
			}
		}

		this.ready = true;

		this.pendingMode = 0;
	}

	@Override
	public final void e() {
		// ready goes false first, so rendering and input stop before assets are dropped. The
		// listener is unregistered before prefs is cleared, each mesh gets g() before its
		// reference is cleared, and any exception ends the release at that point and is discarded.
		this.ready = false;

		try {
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			prefs = null;

			shaderScene = null;
			shaderPlants = null;
			shaderSpare = null;
			shaderWater = null;
			shaderCaustic = null;
			shaderPlankton = null;
			shaderLight = null;

			texFishMain = null;
			texPlantsA = null;
			texWater = null;
			texBottom = null;
			texCausticA = null;
			texElements = null;
			texNoiseB = null;
			texNoiseA = null;
			texLight = null;

			if (meshPlants != null) {
				meshPlants.g();
				meshPlants = null;
			}
			if (meshWater != null) {
				meshWater.g();
				meshWater = null;
			}

			if (meshBottom != null) {
				meshBottom.g();
				meshBottom = null;
			}

			if (meshElements != null) {
				meshElements.g();
				meshElements = null;
			}
			if (meshSpare != null) {
				meshSpare.g();
				meshSpare = null;
			}
			if (collisionMesh != null) {
				collisionMesh.g();
				collisionMesh = null;
			}
			if (particles != null) {
				particles.g();
				particles = null;
			}
			if (meshLight != null) {
				meshLight.g();
				meshLight = null;
			}
			collider = null;
		} catch (Exception e) {
		}
	}

	/**
	 * A non-null key updates just that setting, and a null key, as passed by a(), reads them all.
	 * Numbers are parsed with Integer.parseInt or Long.parseLong, so a non-numeric stored string
	 * throws NumberFormatException.
	 */
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		if (key != null) {
			if (key.equalsIgnoreCase("battery_pref")) {
				// Not applied here. pendingMode 4 makes d() call applyFrameInterval later.
				pendingMode = 4;
				String string = preferences.getString(key, "");
				// Empty value falls back to a device-dependent frame delay.
				if ("".equals(string)) {
					if (lowPower) {
						string = "20";
					} else {
						string = "1";
					}
				}
				batteryMs = Long.parseLong(string);
			} else if (key.equalsIgnoreCase("animLR_pref")) {
				animLR = preferences.getBoolean(key, true);
			} else if (key.equalsIgnoreCase("animUD_pref")) {
				animUD = preferences.getBoolean(key, true);
			} else if (key.equalsIgnoreCase("scenes_pref")) {
				// Writes go through the prefs field. commit() then reports each changed key to
				// this listener, so the branches below apply the preset. For example, scene 3
				// stores fish 2 and 0 for the rest, which gives textures 26 and 27 on model 33. An
				// unknown scene only turns the layers on.
				int scene = Integer.parseInt(preferences.getString("scenes_pref", "0"));
				// A preset scene turns every layer on and picks its parts.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("fishBox_pref", true);
				editor.putBoolean("elementsBox_pref", true);
				editor.putBoolean("bottomBox_pref", true);
				editor.putBoolean("waterBox_pref", true);
				editor.putBoolean("plantsBox_pref", true);
				editor.putBoolean("planktonBox_pref", true);
				editor.putBoolean("lightBox_pref", true);
				switch (scene) {
				case 0:
					editor.putString("fish_pref", "9");
					editor.putString("plants_pref", "3");
					editor.putString("water_pref", "4");
					editor.putString("bottom_pref", "4");
					editor.putString("elements_pref", "4");
					break;
				case 1:
					editor.putString("fish_pref", "2");
					editor.putString("plants_pref", "2");
					editor.putString("water_pref", "2");
					editor.putString("bottom_pref", "3");
					editor.putString("elements_pref", "1");
					break;
				case 2:
					editor.putString("fish_pref", "9");
					editor.putString("plants_pref", "3");
					editor.putString("water_pref", "0");
					editor.putString("bottom_pref", "1");
					editor.putString("elements_pref", "4");
					break;
				case 3:
					editor.putString("fish_pref", "2");
					editor.putString("plants_pref", "0");
					editor.putString("water_pref", "0");
					editor.putString("bottom_pref", "0");
					editor.putString("elements_pref", "0");
					break;
				case 4:
					editor.putString("fish_pref", "6");
					editor.putString("plants_pref", "1");
					editor.putString("water_pref", "4");
					editor.putString("bottom_pref", "2");
					editor.putString("elements_pref", "3");
					break;
				case 5:
					editor.putString("fish_pref", "3");
					editor.putString("plants_pref", "4");
					editor.putString("water_pref", "0");
					editor.putString("bottom_pref", "1");
					editor.putString("elements_pref", "2");
					break;
				case 6:
					editor.putString("fish_pref", "6");
					editor.putString("plants_pref", "5");
					editor.putString("water_pref", "2");
					editor.putString("bottom_pref", "1");
					editor.putString("elements_pref", "1");
					break;
				case 7:
					editor.putString("fish_pref", "2");
					editor.putString("plants_pref", "6");
					editor.putString("water_pref", "4");
					editor.putString("bottom_pref", "3");
					editor.putString("elements_pref", "0");
					break;
				default:
					break;
				}
				editor.commit();
			} else if (key.equalsIgnoreCase("fishBox_pref")) {
				showFish = preferences.getBoolean("fishBox_pref", true);
			} else if (key.equalsIgnoreCase("elementsBox_pref")) {
				showElements = preferences.getBoolean("elementsBox_pref", true);
			} else if (key.equalsIgnoreCase("bottomBox_pref")) {
				showBottom = preferences.getBoolean("bottomBox_pref", true);
				// Hiding the bottom also hides the elements, and showing it again restores the
				// elements from their own preference.
				if (showBottom) {
					showElements = preferences.getBoolean("elementsBox_pref", true);
				} else {
					showElements = false;
				}
			} else if (key.equalsIgnoreCase("waterBox_pref")) {
				showWater = preferences.getBoolean("waterBox_pref", true);
			} else if (key.equalsIgnoreCase("plantsBox_pref")) {
				showPlants = preferences.getBoolean("plantsBox_pref", true);
			} else if (key.equalsIgnoreCase("planktonBox_pref")) {
				showPlankton = preferences.getBoolean("planktonBox_pref", true);
			} else if (key.equalsIgnoreCase("lightBox_pref")) {
				showLight = preferences.getBoolean("lightBox_pref", true);
			} else if (key.equalsIgnoreCase("fish_pref")) {
				setFishScene(Integer.parseInt(preferences.getString("fish_pref", "0")));
			} else if (key.equalsIgnoreCase("plants_pref")) {
				setPlantsScene(Integer.parseInt(preferences.getString("plants_pref", "0")));
			} else if (key.equalsIgnoreCase("water_pref")) {
				setWaterScene(Integer.parseInt(preferences.getString("water_pref", "0")));
			} else if (key.equalsIgnoreCase("bottom_pref")) {
				setBottomScene(Integer.parseInt(preferences.getString("bottom_pref", "0")));
			} else if (key.equalsIgnoreCase("elements_pref")) {
				setElementsScene(Integer.parseInt(preferences.getString("elements_pref", "0")));
				// Makes d() hand the new collider and facing to the existing fish.
				needsBodyRefresh = true;
			} else if (key.equalsIgnoreCase("causticSpeed_pref")) {
				setCausticSpeed(Integer.parseInt(preferences.getString("causticSpeed_pref", "2")));
			} else if (key.equalsIgnoreCase("lightPower_pref")) {
				setLightPower(Integer.parseInt(preferences.getString("lightPower_pref", "2")));
			} else if (key.equalsIgnoreCase("acc_pref")) {
				accelerometerOn = preferences.getBoolean("acc_pref", true);
				// Sets sensorConfig.useAccelerometer along with each enable or disable call, so
				// both stay in step.
				if (accelerometerOn) {
					((WallpaperSensors) com.badlogic.gdx.g.d).enableAccelerometer();
					((WallpaperSensors) com.badlogic.gdx.g.d).sensorConfig.useAccelerometer = true;
				} else {
					((WallpaperSensors) com.badlogic.gdx.g.d).disableAccelerometer();
					((WallpaperSensors) com.badlogic.gdx.g.d).sensorConfig.useAccelerometer = false;
				}
			} else if (key.equalsIgnoreCase("fishSpeed_pref")) {
				setFishSpeed(Integer.parseInt(preferences.getString("fishSpeed_pref", "2")));
				// Pushed into every existing fish right away, without a respawn.
				if (swimmers != null) {
					for (int i = 0; i < swimmers.b; i++) {
						((FishBody) swimmers.a(i)).swimSpeed = fishSpeed;
					}
				}
			} else if (key.equalsIgnoreCase("fishCount_pref")) {
				fishCount = Integer.parseInt(preferences.getString("fishCount_pref", "" + defaultFishCount)) + 1;
				// d() respawns the school at the new count.
				needsRebuild = true;
			}
		} else {
			// Initial load of every setting.
			animLR = preferences.getBoolean("animLR_pref", true);
			animUD = preferences.getBoolean("animUD_pref", true);
			showFish = preferences.getBoolean("fishBox_pref", true);
			showBottom = preferences.getBoolean("bottomBox_pref", true);
			showWater = preferences.getBoolean("waterBox_pref", true);
			showPlants = preferences.getBoolean("plantsBox_pref", true);
			showPlankton = preferences.getBoolean("planktonBox_pref", true);
			showLight = preferences.getBoolean("lightBox_pref", true);
			accelerometerOn = preferences.getBoolean("acc_pref", true);
			if (showBottom) {
				showElements = preferences.getBoolean("elementsBox_pref", true);
			} else {
				showElements = false;
			}
			// The fish, plants, water, bottom and elements setters only store ids here, and a()
			// loads them right after this read.
			setFishScene(Integer.parseInt(preferences.getString("fish_pref", "0")));
			setPlantsScene(Integer.parseInt(preferences.getString("plants_pref", "0")));
			setWaterScene(Integer.parseInt(preferences.getString("water_pref", "0")));
			setBottomScene(Integer.parseInt(preferences.getString("bottom_pref", "0")));
			setElementsScene(Integer.parseInt(preferences.getString("elements_pref", "0")));
			setCausticSpeed(Integer.parseInt(preferences.getString("causticSpeed_pref", "2")));
			setLightPower(Integer.parseInt(preferences.getString("lightPower_pref", "2")));
			setFishSpeed(Integer.parseInt(preferences.getString("fishSpeed_pref", "2")));
			fishCount = Integer.parseInt(preferences.getString("fishCount_pref", "" + defaultFishCount)) + 1;
			// These fixed ids for the light, caustic and unchanging meshes are set only here,
			// before a() loads anything.
			texLightId = 1;
			texCausticId = 37;
			plantsMeshId = 55;
			waterMeshId = 57;
			bottomMeshId = 56;
			lightMeshId = 0;
			System.out.println(fishCount);
			if (accelerometerOn) {
				((WallpaperSensors) com.badlogic.gdx.g.d).enableAccelerometer();
				((WallpaperSensors) com.badlogic.gdx.g.d).sensorConfig.useAccelerometer = true;
			} else {
				((WallpaperSensors) com.badlogic.gdx.g.d).disableAccelerometer();
				((WallpaperSensors) com.badlogic.gdx.g.d).sensorConfig.useAccelerometer = false;
			}
			String string = preferences.getString("battery_pref", "");
			if ("".equals(string)) {
				if (lowPower) {
					string = "20";
				} else {
					string = "1";
				}
			}
			batteryMs = Long.parseLong(string);
			// Unlike a keyed battery_pref change, the first read applies the delay at once.
			applyFrameInterval(batteryMs);
		}
	}
}
