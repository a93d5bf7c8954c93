/*
 * Starts whatever activity the manifest's launch intent names, checks that it is the menu, and
 * then inspects the menu's scene: nine touch areas, a spawning particle system as the first child,
 * a logo as the second, and the buttons stacked in one column below it with share beside about.
 * Button indices come from ScreenTestSupport's registration-order constants, so changing the order
 * in which buttons are registered breaks these checks.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher named by the manifest starts and its scene loads. */
public class AppStartTest extends ScreenTestSupport {

	@Test
	public void launcherLoadsTheMenuScene() throws Exception {
		// The launch intent is resolved from the manifest, so this checks the launcher declaration
		// and not only the class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ActivityTelaPrincipalAndEngine.class.getName(), launch.getComponent().getClassName());
		BaseGameActivity menu = (BaseGameActivity) Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(BaseGameActivity.class), launch)
				.setup().get();

		Scene scene = scene(menu);
		// Nine areas: the eight buttons of the column plus share.
		assertEquals(9, scene.getTouchAreas().size());
		assertTrue(scene.getChild(0) instanceof ParticleSystem);
		assertTrue(((ParticleSystem) scene.getChild(0)).isParticlesSpawnEnabled());

		Sprite logo = (Sprite) scene.getChild(1);
		float bottom = logo.getY() + logo.getHeightScaled();
		assertTrue(logo.getHeightScaled() > 0);
		int[] columnTopDown = { RASENGAN, CHIDORI, KYUUBI, SHARINGAN, FUUTON, KATON, SETTINGS, ABOUT };
		for (int button : columnTopDown) {
			Sprite sprite = button(scene, button);
			assertTrue(sprite.getHeightScaled() > 0);
			// Each button's top must lie strictly below the bottom of the one before, starting
			// from the logo's bottom, so any overlap fails.
			assertTrue("button " + button + " below the one before", sprite.getY() > bottom);
			bottom = sprite.getY() + sprite.getHeightScaled();
		}
		Sprite about = button(scene, ABOUT), share = button(scene, SHARE);
		assertEquals(about.getY(), share.getY(), 0f);
		assertTrue(share.getX() > about.getX() + about.getWidthScaled());
	}

	private static Sprite button(Scene scene, int index) {
		return (Sprite) scene.getTouchAreas().get(index);
	}
}
