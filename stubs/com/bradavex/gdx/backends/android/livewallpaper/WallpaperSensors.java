/*
 * Stand-in for the wallpaper backend's Input: touches to the input processor, the accelerometer
 * through SensorManager, and the display rotation.
 */
package com.bradavex.gdx.backends.android.livewallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.a;

public class WallpaperSensors implements Input, SensorEventListener {
	public final SensorConfig sensorConfig = new SensorConfig();
	private final Context context;
	private final SensorManager sensors;
	private InputProcessor processor;
	private boolean listening;
	private float accelX, accelY;

	public WallpaperSensors(Context context, a config) {
		this.context = context;
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorConfig.useAccelerometer = config.i;
	}

	@Override
	public void a(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public float a() {
		return accelX;
	}

	@Override
	public float b() {
		return accelY;
	}

	/** Surface.ROTATION_0 .. ROTATION_270 of the default display */
	public int getRotation() {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
	}

	public void enableAccelerometer() {
		if (listening)
			return;
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			listening = sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void disableAccelerometer() {
		sensors.unregisterListener(this);
		listening = false;
	}

	/** re-registers the accelerometer when sensorConfig asks for it */
	public void resume() {
		if (sensorConfig.useAccelerometer)
			enableAccelerometer();
	}

	public void pause() {
		disableAccelerometer();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
		accelY = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** touch-down, dragged and up to the processor, in screen pixels with the pointer id */
	public void onTouch(MotionEvent event) {
		// Touches go straight to the processor on the calling thread; libGDX's Android input
		// instead queues them and delivers them on the render thread.
		if (processor == null)
			return;
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++)
				processor.a((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			return;
		}
		int i = event.getActionIndex();
		int x = (int) event.getX(i), y = (int) event.getY(i), pointer = event.getPointerId(i);
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
			processor.a(x, y, pointer, 0);
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL)
			processor.b(x, y, pointer, 0);
	}
}
