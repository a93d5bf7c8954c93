package com.welredor.narutojutsus;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the menu and the jutsu screens: an engine activity whose loading steps do nothing until
 * a screen overrides them.
 */
public class ActivitySomManeger extends BaseGameActivity {

	@Override
	public Engine onLoadEngine() {
		return null;
	}

	@Override
	public void onLoadResources() {
		
	}

	@Override
	public Scene onLoadScene() {
		return null;
	}

	@Override
	public void onLoadComplete() {
		
	}

}
