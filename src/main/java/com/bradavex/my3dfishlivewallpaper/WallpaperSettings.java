/*
 * Settings screen (opened by the wallpaper picker and by OpenApp): shows res/xml/preferences.xml,
 * stored in the settings file that FishScene reads.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class WallpaperSettings extends PreferenceActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("com.bradavex.my3dfishlivewallpaper.settings");
		getPreferenceManager().setSharedPreferencesMode(0);
		addPreferencesFromResource(R.xml.preferences);
	}
}
