/*
 * Covers the screens driven by the accelerometer. Each one takes the last field of the stored
 * settings as its sensitivity and replaces a low value with 10, announcing it in a toast. Chidori
 * charges on a sideways swing and strikes on a push along z; Sharingan wakes on a sideways tilt
 * and rests about ten seconds later. Pausing unregisters the sensor listener and clears the
 * players, and resuming restores them. field gives reflective access to private fields here and in
 * the other test classes.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Stored sensitivity, Chidori, Sharingan, pause and resume. */
public class MotionJutsuTest extends ScreenTestSupport {
	/**
	 * These are the five screens that register as accelerometer listeners; the sensitivity and
	 * pause tests loop over them.
	 */
	private static final Class<?>[] SENSOR_SCREENS = { ActivityFlapMaoChidori.class, ActivityFlapMaoRasengan.class,
			ActivityFlapMaoKyuubi.class, ActivityFlapMaoRasenganRaseshuriken.class, ActivityFlapOlhoSharingan.class };

	@Test
	public void everyJutsuScreenTakesTheLastStoredSensitivityAndRaisesALowOne() throws Exception {
		for (Class<?> screen : SENSOR_SCREENS) {
			// The last field, 15, must win over the earlier 2.
			storeSettings("#2#15");
			Activity opened = start(screen.asSubclass(Activity.class));
			assertEquals(15, field(opened, "sensibilidade"));
			// Chidori's toast ends with a full stop and the others' do not; showedToast matches
			// the exact text.
			assertTrue(ShadowToast.showedToast(screen == ActivityFlapMaoChidori.class ? "Sensitivity level: 15." : "Sensitivity level: 15"));
			opened.onBackPressed();

			storeSettings("#15#2");
			opened = start(screen.asSubclass(Activity.class));
			// A stored 2 is replaced by 10, so the lowest accepted value lies somewhere above 2
			// and no higher than 15.
			assertEquals(10, field(opened, "sensibilidade"));
			assertTrue(ShadowToast.showedToast("Sensitivity level: 2 very low. \n Modifying default mode, level: 10."));
			opened.onBackPressed();
		}
	}

	@Test
	public void chidoriChargesOnASidewaysSwingAndStrikesOnAPush() throws Exception {
		ActivityFlapMaoChidori chidori = (ActivityFlapMaoChidori) openJutsu(CHIDORI, R.id.bInstrucaoIniciarChidori);
		// With nothing stored, the sensitivity is 10.
		assertEquals(10, chidori.sensibilidade);
		assertEquals(0f, chidori.elemento.getAlpha(), 0f);

		// A swing of 9.9 along x leaves the element hidden, while the later -10 shows it.
		accelerate(9.9f, 0, 0);
		assertEquals(0f, chidori.elemento.getAlpha(), 0f);
		// A push before any charge must not strike.
		accelerate(0, 0, 12);
		assertFalse(chidori.somHitFire.isPlaying());

		accelerate(-10, 0, 0);
		assertEquals(1f, chidori.elemento.getAlpha(), 0f);
		assertTrue(chidori.somEvento.isPlaying());
		assertTrue(chidori.somLoopFire.isPlaying());
		// Charging gives a 50 ms vibration.
		assertVibrated(50);

		accelerate(0, 0, 10);
		assertFalse(chidori.somLoopFire.isPlaying());
		assertTrue(chidori.somGritoChidori.isPlaying());
		assertTrue(chidori.somHitFire.isPlaying());
		// The strike grows beyond TAMANHO_NORMAL, then fades out and returns to exactly that size.
		waitFor("the strike to grow", 2000, () -> chidori.elemento.getScaleX() > ActivityFlapMaoChidori.TAMANHO_NORMAL);
		waitFor("the strike to fade", 5000, () -> chidori.elemento.getAlpha() == 0
				&& chidori.elemento.getScaleX() == ActivityFlapMaoChidori.TAMANHO_NORMAL);

		chidori.onBackPressed();
		assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(chidori));
	}

	@Test
	public void sharinganWakesOnASidewaysTiltAndRestsTenSecondsLater() throws Exception {
		ActivityFlapOlhoSharingan sharingan = (ActivityFlapOlhoSharingan) openJutsu(SHARINGAN, R.id.bInstrucaoIniciarSharingan);
		// These are the resting frames; the awake eye uses frames 3 to 6.
		int[] idle = { 0, 1, 2, 7 };
		assertArrayEquals(idle, sharingan.elementoSharingan.getFrames());

		// A tilt of 9 along x does not wake the eye, and 10 does.
		accelerate(9, 0, 0);
		assertFalse(sharingan.estadoSharingan);
		accelerate(10, 0, 0);
		assertTrue(sharingan.estadoSharingan);
		assertArrayEquals(new int[] { 3, 4, 5, 6 }, sharingan.elementoSharingan.getFrames());
		assertTrue(sharingan.somEvento.isPlaying());
		assertTrue(sharingan.somAtivaSharingan.isPlaying());
		assertVibrated(50);

		long woke = System.currentTimeMillis();
		waitFor("the eye to rest", 12000, () -> !sharingan.estadoSharingan);
		// woke is taken after the eye has woken, so the measured time runs short of the real one;
		// 9500 leaves room for that.
		assertTrue(System.currentTimeMillis() - woke >= 9500);
		assertArrayEquals(idle, sharingan.elementoSharingan.getFrames());

		sharingan.onBackPressed();
		assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(sharingan));
	}

	@Test
	public void pausingReleasesSoundsAndSensorAndResumingRestoresThem() throws Exception {
		SensorManager sensors = context.getSystemService(SensorManager.class);
		for (Class<?> screen : SENSOR_SCREENS) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			Activity opened = controller.get();
			// The screen itself is the registered SensorEventListener, so this cast must hold.
			assertTrue(shadowOf(sensors).hasListener((SensorEventListener) opened));

			controller.pause();
			assertFalse(shadowOf(sensors).hasListener((SensorEventListener) opened));
			// Pausing sets somEvento to null.
			assertNull(field(opened, "somEvento"));

			controller.resume();
			assertTrue(shadowOf(sensors).hasListener((SensorEventListener) opened));
			assertNotNull(field(opened, "somEvento"));
			opened.onBackPressed();
		}
	}

	private void assertVibrated(long millis) {
		Vibrator vibrator = context.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(millis, shadowOf(vibrator).getMilliseconds());
	}

	static Object field(Object screen, String name) throws Exception {
		// Walks up the class chain because getDeclaredField sees only fields declared in that
		// exact class; the first match wins, so a subclass field hides a superclass field of the
		// same name.
		for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(screen);
			} catch (NoSuchFieldException e) {
				// declared higher up
			}
		}
		// No class up to Object declares the name.
		throw new NoSuchFieldException(name);
	}
}
