/* Stand-in for the wallpaper backend's sensor settings (WallpaperSensors.sensorConfig). */
package com.bradavex.gdx.backends.android.livewallpaper;

public class SensorConfig {
	/** listen to the accelerometer while the wallpaper is shown */
	public boolean useAccelerometer;
}
