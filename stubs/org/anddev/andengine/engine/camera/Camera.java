/* Stand-in for the AndEngine GLES1 game engine (no GL, no drawing): only what the app calls. */
package org.anddev.andengine.engine.camera;

/** The app's cameras cover the whole screen, so scene coordinates are view coordinates. */
public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
