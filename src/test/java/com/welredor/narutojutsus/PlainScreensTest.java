/*
 * Starts the instruction screens, settings and about, and checks what they show and where their
 * buttons lead. Each instruction screen shows its text, or for Katon an image; its start button
 * opens its jutsu, and back goes to the menu. Settings load the last #-separated field of the
 * settings file into a slider and a label, reset it to 10 with the default button, and on confirm
 * append the chosen value to the file, show it in a toast and open the menu.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

/** Instruction screens, settings and about, each reached from the menu. */
public class PlainScreensTest extends ScreenTestSupport {

	@Test
	public void instructionScreensShowTheirInstructionStartTheirJutsuAndGoBack() throws Exception {
		// Columns: the instruction screen, its text resource or null when it shows an image, its
		// start button id, and the jutsu screen that button should start.
		Object[][] screens = {
				{ ActivityInstrucaoChidori.class, R.string.texto_instrucao_chidori, R.id.bInstrucaoIniciarChidori, ActivityFlapMaoChidori.class },
				{ ActivityInstrucaoKaton.class, null, R.id.bInstrucaoIniciarKaton, ActivityFlapMaoKaton.class },
				{ ActivityInstrucaoKyuubiRasengan.class, R.string.texto_instrucao_kyuubirasengan, R.id.bInstrucaoiniciarKyuubirasengan, ActivityFlapMaoKyuubi.class },
				{ ActivityInstrucaoRasengan.class, R.string.texto_instrucao_rasengan, R.id.bInstrucaoIniciarRasengan, ActivityFlapMaoRasengan.class },
				{ ActivityInstrucaoRasenshuriken.class, R.string.texto_instrucao_rasenshuriken, R.id.bInstrucaoIniciarRasenshuriken, ActivityFlapMaoRasenganRaseshuriken.class },
				{ ActivityInstrucaoSharingan.class, R.string.texto_instrucao_sharingan, R.id.bInstrucaoIniciarSharingan, ActivityFlapOlhoSharingan.class } };
		for (Object[] screen : screens) {
			Activity instructions = start(((Class<?>) screen[0]).asSubclass(Activity.class));
			View content = instructions.findViewById(android.R.id.content);
			if (screen[1] != null) {
				assertTrue(texts(content).contains(instructions.getString((Integer) screen[1])));
			} else {
				// Katon's instructions are only checked for an image that has a drawable.
				assertNotNull(((ImageView) find(content, ImageView.class)).getDrawable());
			}
			instructions.findViewById((Integer) screen[2]).performClick();
			assertEquals(screen[3], nextStarted(instructions));

			// A fresh instance is used for back, because the first one has already started its
			// jutsu.
			Activity again = start(((Class<?>) screen[0]).asSubclass(Activity.class));
			again.onBackPressed();
			assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(again));
		}
	}

	@Test
	public void settingsShowTheStoredValueAndAppendTheChosenOne() throws Exception {
		storeSettings("#10#35");
		ActivityConfig settings = (ActivityConfig) openFromMenu(SETTINGS);
		// Idling the main looper lets posted UI updates land before the slider and label are read.
		shadowOf(Looper.getMainLooper()).idle();
		SeekBar slider = settings.findViewById(R.id.SeekBar01);
		TextView label = settings.findViewById(R.id.id_valor_setado);
		// 35 is the last field of the stored text, not the first.
		assertEquals(35, slider.getProgress());
		assertEquals("Value: 35", label.getText().toString());

		// Setting the progress fires the slider's listener, which updates the label once the
		// looper is idled.
		slider.setProgress(20);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Value: 20", label.getText().toString());
		settings.findViewById(R.id.b_default).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Value: 10", label.getText().toString());

		settings.findViewById(R.id.b_confirma_config).performClick();
		// Confirming appends "#10" to the existing text instead of overwriting it, so "#10#35"
		// becomes "#10#35#10".
		assertEquals("#10#35#10", stored());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Sensitivity level: 10"));
		assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(settings));
		assertTrue(settings.isFinishing());

		ActivityConfig back = start(ActivityConfig.class);
		back.onBackPressed();
		assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(back));
	}

	@Test
	public void settingsStartAtTheDefaultWhenNothingIsStored() {
		ActivityConfig settings = (ActivityConfig) openFromMenu(SETTINGS);
		shadowOf(Looper.getMainLooper()).idle();
		// With no file at all, the slider and label show the default 10.
		assertEquals(10, ((SeekBar) settings.findViewById(R.id.SeekBar01)).getProgress());
		assertEquals("Value: 10", ((TextView) settings.findViewById(R.id.id_valor_setado)).getText().toString());
	}

	@Test
	public void storedValueIsTheLastHashField() {
		ActivityConfig settings = start(ActivityConfig.class);
		assertEquals(35, settings.configurandoLeirutaConverteParaInt("#10#35"));
		// A trailing # still yields the last number, 35, and an empty string yields 0.
		assertEquals(35, settings.configurandoLeirutaConverteParaInt("#10#35#"));
		assertEquals(0, settings.configurandoLeirutaConverteParaInt(""));
	}

	@Test
	public void aboutShowsItsTextAndGoesBack() throws Exception {
		Activity about = openFromMenu(ABOUT);
		assertTrue(texts(about.findViewById(android.R.id.content)).contains(about.getString(R.string.texto_sobre)));
		about.onBackPressed();
		assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(about));
	}

	private static Activity openFromMenu(int button) {
		org.anddev.andengine.ui.activity.BaseGameActivity menu = startMenu();
		tapMenuButton(menu, button);
		// Starts the screen that the menu tap launched.
		return follow(menu);
	}

	private String stored() throws Exception {
		try (FileInputStream in = context.openFileInput("configuracao_jutsus_onhand.txt")) {
			// Decoded with the default charset; the settings file holds only ASCII digits and #.
			return new String(in.readAllBytes());
		}
	}

	/**
	 * Collects the text depth-first, one line per TextView, so contains can match a whole view's
	 * text.
	 */
	private static String texts(View view) {
		StringBuilder all = new StringBuilder();
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
