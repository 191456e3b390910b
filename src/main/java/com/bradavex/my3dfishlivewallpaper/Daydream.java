/*
 * Runs the fish scene as an Android daydream: on attach it takes a listener from the global object
 * when that object is a w, reports not visible, then starts the scene with stored settings; on
 * detach it reports visible again and drops the listener.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidDaydream;
import com.badlogic.gdx.backends.android.a;
import com.badlogic.gdx.backends.android.w;
import com.badlogic.gdx.backends.android.x;

public class Daydream extends AndroidDaydream {
	/**
	 * Set only when attach found a w instance; detach calls it only when not null.
	 */
	x visibilityListener = null;

    @Override
    public void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	
    	// hide the running live wallpaper while the daydream is shown
    	if (com.badlogic.gdx.g.a != null) {
    		if (com.badlogic.gdx.g.a instanceof w) {
    			visibilityListener = ((w) com.badlogic.gdx.g.a).g().a();
    			visibilityListener.onVisibilityChanged(false);
    		}
    		else {
    			visibilityListener = null;
    		}
    	}

        setInteractive(true);
        final a config = new a();

        config.a = true;
        config.i = true;
        config.j = false;

        // Mode 0 is Context.MODE_PRIVATE.
        final SharedPreferences preferences = getSharedPreferences("com.bradavex.my3dfishlivewallpaper.settings", 0);

        // So now we can send the preferences to the wallpaper listener
        FishLiveWallpaper wallpaper = new FishLiveWallpaper(preferences);
        a(wallpaper, config);
    }
    
    @Override
    public void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	
    	// show the live wallpaper again
    	if (visibilityListener != null) {
    		visibilityListener.onVisibilityChanged(true);
    	}
    	
    	// Cleared so a later detach without a new attach does not report visibility again.
    	visibilityListener = null;
    }



}
