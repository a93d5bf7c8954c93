/* Stand-in for the AndEngine GLES1 game engine (no GL, no drawing): only what the app calls. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import java.util.Arrays;

/** As large as one tile; keeps the frames and durations it was last told to animate. */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Every tile in turn, each for the same time, looping. */
	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		final int[] frames = new int[this.mTileCount];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = i;
		}
		this.animate(frameDurations, frames, -1);
	}

	public synchronized void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoopCount;
	}

	public synchronized int[] getFrames() {
		return this.mFrames;
	}
}
