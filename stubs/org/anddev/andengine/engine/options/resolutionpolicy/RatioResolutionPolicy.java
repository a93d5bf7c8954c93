/* Stand-in for the AndEngine GLES1 game engine (no GL, no drawing): only what the app calls. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
