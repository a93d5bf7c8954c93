/* Stand-in for the AndEngine GLES1 game engine (no GL, no drawing): only what the app calls. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A sprite is as large as its texture region and scales about its centre unless told otherwise. */
public class Sprite extends Entity implements Scene.ITouchArea {
	private final float mWidth, mHeight;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	protected Sprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	private float getLeftScaled() {
		return this.mX + this.getScaleCenterX() * (1 - this.getScaleX());
	}

	private float getTopScaled() {
		return this.mY + this.getScaleCenterY() * (1 - this.getScaleY());
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		// Rotation is ignored here, unlike AndEngine, whose hit test uses the whole
		// transformation. Example: x 0, width 100, scale 0.5 about 50 gives a left edge of 25 and
		// a right edge of 75.
		final float left = this.getLeftScaled();
		final float top = this.getTopScaled();
		return pX >= left && pX <= left + this.getWidthScaled()
				&& pY >= top && pY <= top + this.getHeightScaled();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { (pX - this.getLeftScaled()) / this.getScaleX(),
				(pY - this.getTopScaled()) / this.getScaleY() };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
