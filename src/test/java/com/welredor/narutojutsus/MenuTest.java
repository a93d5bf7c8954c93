/*
 * Taps each menu button on a fresh menu and checks which activity it starts and whether the menu
 * finishes. Every button but share closes the menu, while share starts a chooser that wraps a
 * plain-text send intent and leaves the menu open.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;

/** Each menu button does what its handler says, also on later openings of the menu. */
public class MenuTest extends ScreenTestSupport {

	@Test
	public void eachButtonOpensItsScreenAndClosesTheMenuOnEveryOpening() throws Exception {
		Object[][] buttons = {
				{ RASENGAN, ActivityInstrucaoRasengan.class }, { CHIDORI, ActivityInstrucaoChidori.class },
				{ FUUTON, ActivityInstrucaoRasenshuriken.class }, { KATON, ActivityInstrucaoKaton.class },
				{ KYUUBI, ActivityInstrucaoKyuubiRasengan.class }, { SHARINGAN, ActivityInstrucaoSharingan.class },
				{ SETTINGS, ActivityConfig.class }, { ABOUT, ActivitySobre.class } };
		for (Object[] button : buttons) {
			// A new menu for each button, so taps are also made on later openings of the menu, not
			// only the first.
			BaseGameActivity menu = startMenu();
			tapMenuButton(menu, (Integer) button[0]);
			assertEquals(button[1], nextStarted(menu));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void shareOffersTheAppAsTextAndKeepsTheMenu() {
		BaseGameActivity menu = startMenu();
		tapMenuButton(menu, SHARE);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("App Naruto Jutsus on Hand", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the package id inside the text is checked, not the rest of it.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.welredor.narutojutsus"));
		assertFalse(menu.isFinishing());
	}
}
