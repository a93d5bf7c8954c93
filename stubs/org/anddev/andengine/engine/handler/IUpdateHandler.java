/* Stand-in for the AndEngine GLES1 game engine (no GL, no drawing): only what the app calls. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
}
