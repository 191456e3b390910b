/*
 * Captures six values when built and, when run, passes them unchanged to host.listener.a, so that
 * call can be queued and carried out later by whichever thread runs this Runnable.
 */
package com.bradavex.gdxlw;

final class DrawCall implements Runnable {

	final WallpaperHost host;

	private final float originX;
	private final float originY;
	private final float sizeW;
	private final float sizeH;
	private final int sampleA;
	private final int sampleB;

	DrawCall(WallpaperHost host, float originX, float originY, float sizeW, float sizeH, int sampleA, int sampleB) {
		this.host = host;
		this.originX = originX;
		this.originY = originY;
		this.sizeW = sizeW;
		this.sizeH = sizeH;
		this.sampleA = sampleA;
		this.sampleB = sampleB;
	}

	@Override
	public final void run() {
		host.listener.a(originX, originY, sizeW, sizeH, sampleA, sampleB);
	}
}
