/*
 * Captures six values when built and, when run, passes them unchanged to host.listener.a, so that
 * call can be queued and carried out later by whichever thread runs this Runnable.
 */
package com.bradavex.gdxlw;

final class DrawCall implements Runnable {

	final WallpaperHost host;

	private final float xOffset;
	private final float yOffset;
	private final float xOffsetStep;
	private final float yOffsetStep;
	private final int xPixelOffset;
	private final int yPixelOffset;

	DrawCall(WallpaperHost host, float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		this.host = host;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.xOffsetStep = xOffsetStep;
		this.yOffsetStep = yOffsetStep;
		this.xPixelOffset = xPixelOffset;
		this.yPixelOffset = yPixelOffset;
	}

	@Override
	public final void run() {
		host.listener.a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}
}
