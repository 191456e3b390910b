/*
 * Abstract type that joins LiveWallpaperBase, preference-change listening and l, and adds no
 * members of its own.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.content.SharedPreferences;

import com.bradavex.gdx.backends.android.livewallpaper.l;
import com.bradavex.gdxlw.LiveWallpaperBase;

public abstract class BaseLiveWallpaper extends LiveWallpaperBase implements SharedPreferences.OnSharedPreferenceChangeListener, l {}
