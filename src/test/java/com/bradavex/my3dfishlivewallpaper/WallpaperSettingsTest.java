/*
 * Tests the settings screen against a running wallpaper: every preference key exists, a change
 * made on the screen reaches the scene at once, changes made while hidden apply on the next
 * showing, the scenes preset writes its picks and switches every layer box on, and the first row
 * shows its icon. Most tests start the wallpaper first so a scene is there to observe the shared
 * settings file.
 */
package com.bradavex.my3dfishlivewallpaper;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.*;
import android.widget.ImageView;

import com.badlogic.gdx.utils.a;
import com.bradavex.my3dfishlivewallpaper.scene.FishBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
	/**
	 * The seven layer checkboxes; the preset test turns them all off first so it can see the
	 * preset turn each one back on.
	 */
	static final String[] BOXES = { "fishBox_pref", "elementsBox_pref", "bottomBox_pref", "waterBox_pref",
			"plantsBox_pref", "planktonBox_pref", "lightBox_pref" };

	@Test
	public void screenListsEveryKeyAndAChangeReachesTheRunningScene() throws Exception {
		Start.startWallpaper();
		Start.frames();
		Object scene = Start.scene();
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		assertEquals("com.bradavex.my3dfishlivewallpaper.settings", settings.getPreferenceManager().getSharedPreferencesName());
		// The boxes and the 14 other keys are joined and split, so one loop checks all 21; the key
		// is the failure message, naming any missing one.
		for (String key : (String.join(",", BOXES) + ",battery_pref,animLR_pref,animUD_pref,scenes_pref,fish_pref,"
				+ "plants_pref,water_pref,bottom_pref,elements_pref,causticSpeed_pref,lightPower_pref,acc_pref,"
				+ "fishSpeed_pref,fishCount_pref").split(","))
			assertNotNull(key, settings.findPreference(key));

		((CheckBoxPreference) settings.findPreference("fishBox_pref")).setChecked(false);
		// setChecked writes to the settings file, and showFish is already false without running
		// any frames.
		assertEquals(false, Start.field(scene, "showFish"));
		((ListPreference) settings.findPreference("fishSpeed_pref")).setValue("0");
		a fish = Start.swimmers();
		// A fish speed of "0" gives every fish a swimSpeed of exactly 20.
		for (int i = 0; i < fish.b; i++)
			assertEquals(20f, ((FishBody) fish.a(i)).swimSpeed, 0);
	}

	/** Each change is made while the wallpaper is hidden; the next showing applies both, in either order. */
	@Test
	public void frameDelayAndFishChangedTogetherBothTakeEffectOnResume() throws Exception {
		android.service.wallpaper.WallpaperService.Engine engine = Start.startWallpaper();
		Start.frames();
		Object scene = Start.scene();
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.bradavex.my3dfishlivewallpaper.settings", 0);
		// Both edits happen while hidden: battery 40 and fish 3 give frameDelay 40 and lastModelId
		// 34; the second round, in the other order, gives 35 for fish 4 and 30 for battery 30.
		engine.onVisibilityChanged(false);
		prefs.edit().putString("battery_pref", "40").commit();
		prefs.edit().putString("fish_pref", "3").commit();
		engine.onVisibilityChanged(true);
		assertEquals(40L, Start.field(com.badlogic.gdx.g.b, "frameDelay"));
		assertEquals(34, Start.field(scene, "lastModelId"));
		engine.onVisibilityChanged(false);
		prefs.edit().putString("fish_pref", "4").commit();
		prefs.edit().putString("battery_pref", "30").commit();
		engine.onVisibilityChanged(true);
		assertEquals(30L, Start.field(com.badlogic.gdx.g.b, "frameDelay"));
		assertEquals(35, Start.field(scene, "lastModelId"));
	}

	@Test
	public void presetWritesItsPicksAndTurnsOnEveryLayer() {
		Start.startWallpaper();
		Start.frames();
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		// The preferences object the screen itself writes to, so reads see the preset's writes.
		SharedPreferences prefs = settings.getPreferenceManager().getSharedPreferences();
		SharedPreferences.Editor off = prefs.edit();
		for (String box : BOXES)
			off.putBoolean(box, false);
		off.commit();
		((ListPreference) settings.findPreference("scenes_pref")).setValue("1");
		for (String box : BOXES)
			assertTrue(box, prefs.getBoolean(box, false));
		String[] keys = { "fish_pref", "plants_pref", "water_pref", "bottom_pref", "elements_pref" };
		// Picks that preset "1" must write, by position against keys.
		String[] picks = { "2", "2", "2", "3", "1" };
		for (int i = 0; i < 5; i++)
			assertEquals(keys[i], picks[i], prefs.getString(keys[i], null));
	}

	@Test
	public void iconRowShowsTheIconFromItsXml() {
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		Preference row = settings.getPreferenceScreen().getPreference(0);
		assertTrue(row instanceof IconPreferenceScreen);
		// getView with a null convertView builds a fresh row, whose icon view must show exactly
		// the drawable getIcon returns.
		ImageView icon = row.getView(null, settings.getListView()).findViewById(R.id.icon);
		assertNotNull(row.getIcon());
		assertSame(row.getIcon(), icon.getDrawable());
	}
}
