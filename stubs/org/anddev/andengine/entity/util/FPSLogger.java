/* Stand-in for the AndEngine GLES1 game engine (no GL, no drawing): only what the app calls. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** No frames are drawn here, so there is no rate to log. */
public class FPSLogger implements IUpdateHandler {
}
