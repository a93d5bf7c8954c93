/*
 * Drives the three charged jutsu screens. Each test taps the screen centre until the sphere locks
 * in ESTADO_EQUILIBRADO, then pushes along z to move to ESTADO_FINAL, then waits until the state
 * returns to ESTADO_INICIAL. The screens animate on their own threads, so the checks use waitFor
 * with real-time limits rather than fixed looper steps. Each test ends with leave, which presses
 * back and checks that the thread flag and hit player are cleared and that the menu opens. The
 * last test checks that pause, stop and destroy also end both threads.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Taps charge the sphere, a tap locks it, a push bursts it. */
public class ChargedJutsuTest extends ScreenTestSupport {

	@Test
	public void rasenganChargesLocksAndBursts() throws Exception {
		ActivityFlapMaoRasengan rasengan = (ActivityFlapMaoRasengan) openJutsu(RASENGAN, R.id.bInstrucaoIniciarRasengan);
		// A push of 12 before any charge must leave the state unchanged.
		accelerate(0, 0, 12);
		assertEquals(ActivityFlapMaoRasengan.ESTADO_INICIAL, rasengan.estadoAtual);

		float before = rasengan.fSize;
		touchCentre(rasengan, MotionEvent.ACTION_DOWN);
		// One tap adds ACRESCIMO_CLICK, but the screen's own shrinking may already have taken off
		// VALOR_DECRECIMO_SIZE, so the lower bound subtracts that step plus a small float
		// tolerance.
		assertTrue(rasengan.fSize >= before + rasengan.ACRESCIMO_CLICK - rasengan.VALOR_DECRECIMO_SIZE - 1e-4f);
		chargeUntilLocked(rasengan, () -> rasengan.estadoAtual == ActivityFlapMaoRasengan.ESTADO_EQUILIBRADO);
		assertTrue(rasengan.somEstabilidadeOK.isPlaying());
		// Once the sphere is locked, the charging particles stop.
		assertFalse(rasengan.mParticleManegerConfigPower.paticulasAtivas());
		waitFor("the spin loop", 2000, () -> rasengan.somLoopFire.isPlaying());
		assertTrue(shadowOf(context.getSystemService(Vibrator.class)).isVibrating());

		// A push of 10 along z after locking starts the burst.
		accelerate(0, 0, 10);
		assertEquals(ActivityFlapMaoRasengan.ESTADO_FINAL, rasengan.estadoAtual);
		assertTrue(rasengan.somHitFire.isPlaying());
		touchCentre(rasengan, MotionEvent.ACTION_DOWN);
		assertEquals("a tap during the burst leaves it bursting", ActivityFlapMaoRasengan.ESTADO_FINAL, rasengan.estadoAtual);
		// A one-element array lets the lambda record the largest scale seen while polling.
		float[] largest = { 0 };
		waitFor("the burst to end", 5000, () -> {
			largest[0] = Math.max(largest[0], rasengan.sPoder.getScaleX());
			return rasengan.estadoAtual == ActivityFlapMaoRasengan.ESTADO_INICIAL;
		});
		// During the burst the sphere must have grown to within one step of SIZE_POWER_MAX, and
		// afterwards it must have shrunk to within one step of SIZE_POWER_MIN.
		assertTrue(largest[0] >= ActivityFlapMaoRasengan.SIZE_POWER_MAX - rasengan.VALOR_DECRECIMO_SIZE_FOR);
		assertTrue(rasengan.fSize < ActivityFlapMaoRasengan.SIZE_POWER_MIN + rasengan.VALOR_DECRECIMO_SIZE_FOR);
		// After the burst the charging particles come back, ready for another round.
		waitFor("charging again", 2000, () -> rasengan.mParticleManegerConfigPower.paticulasAtivas());

		leave(rasengan);
	}

	@Test
	public void kyuubiRasenganChargesWithChakraAndBackgroundParticles() throws Exception {
		ActivityFlapMaoKyuubi kyuubi = (ActivityFlapMaoKyuubi) openJutsu(KYUUBI, R.id.bInstrucaoiniciarKyuubirasengan);
		// Child 4 of the scene is taken as the background particle system, so reordering the
		// scene's children breaks this cast.
		ParticleSystem background = (ParticleSystem) scene(kyuubi).getChild(4);
		waitFor("the chakra sound", 2000, () -> kyuubi.somShakraKyuubiBegin.isPlaying());
		assertTrue(background.isParticlesSpawnEnabled());

		chargeUntilLocked(kyuubi, () -> kyuubi.estadoAtual == ActivityFlapMaoKyuubi.ESTADO_EQUILIBRADO);
		// Locking switches the background particles off; they must return after the burst.
		assertFalse(background.isParticlesSpawnEnabled());
		waitFor("the spin loop", 2000, () -> kyuubi.somLoopFire.isPlaying());

		accelerate(0, 0, 10);
		assertEquals(ActivityFlapMaoKyuubi.ESTADO_FINAL, kyuubi.estadoAtual);
		touchCentre(kyuubi, MotionEvent.ACTION_DOWN);
		assertEquals(ActivityFlapMaoKyuubi.ESTADO_FINAL, kyuubi.estadoAtual);
		waitFor("the burst to end", 5000, () -> kyuubi.estadoAtual == ActivityFlapMaoKyuubi.ESTADO_INICIAL);
		waitFor("the background to come back", 2000, () -> background.isParticlesSpawnEnabled());

		leave(kyuubi);
	}

	@Test
	public void rasenshurikenShowsItsShurikensWhileLockedAndHidesThemOnTheBurst() throws Exception {
		ActivityFlapMaoRasenganRaseshuriken shuriken = (ActivityFlapMaoRasenganRaseshuriken) openJutsu(FUUTON,
				R.id.bInstrucaoIniciarRasenshuriken);
		chargeUntilLocked(shuriken, () -> shuriken.estadoAtual == ActivityFlapMaoRasenganRaseshuriken.ESTADO_EQUILIBRADO);
		// Both shuriken sprites fade in while the sphere is locked: the first must be nearly
		// opaque, and the second need only be visible.
		waitFor("the shurikens to fade in", 5000, () -> shuriken.sPoderShuriken1.getAlpha() >= 0.9f
				&& shuriken.sPoderShuriken2.getAlpha() > 0);
		waitFor("the loop", 2000, () -> shuriken.somLoopFire.isPlaying());

		accelerate(0, 0, 10);
		assertEquals(ActivityFlapMaoRasenganRaseshuriken.ESTADO_FINAL, shuriken.estadoAtual);
		assertTrue(shuriken.somHitFire.isPlaying());
		touchCentre(shuriken, MotionEvent.ACTION_DOWN);
		assertEquals(ActivityFlapMaoRasenganRaseshuriken.ESTADO_FINAL, shuriken.estadoAtual);
		waitFor("the burst to end", 5000, () -> shuriken.estadoAtual == ActivityFlapMaoRasenganRaseshuriken.ESTADO_INICIAL);
		// After the burst both shurikens are fully transparent again.
		assertEquals(0f, shuriken.sPoderShuriken1.getAlpha(), 0f);
		assertEquals(0f, shuriken.sPoderShuriken2.getAlpha(), 0f);

		leave(shuriken);
	}

	@Test
	public void aSecondOpeningHasTheSameSizesAsTheFirst() throws Exception {
		// Each row pairs a menu button index with the start button id on that jutsu's instruction
		// screen.
		Object[][] screens = { { RASENGAN, R.id.bInstrucaoIniciarRasengan }, { KYUUBI, R.id.bInstrucaoiniciarKyuubirasengan },
				{ FUUTON, R.id.bInstrucaoIniciarRasenshuriken } };
		for (Object[] screen : screens) {
			Activity first = openJutsu((Integer) screen[0], (Integer) screen[1]);
			float[] sizes = sizes(first);
			leave(first);
			Activity second = openJutsu((Integer) screen[0], (Integer) screen[1]);
			// The size limits are instance fields read by reflection, and the second opening must
			// compute the same values, so sizes carried over from an earlier opening would fail
			// here.
			assertEquals(sizes[0], sizes(second)[0], 0f);
			assertEquals(sizes[1], sizes(second)[1], 0f);
			assertEquals(sizes[2], sizes(second)[2], 0f);
			leave(second);
		}
	}

	@Test
	public void leavingOtherThanByBackStopsTheScreensThreads() throws Exception {
		for (Class<?> screen : new Class<?>[] { ActivityFlapMaoRasengan.class, ActivityFlapMaoKyuubi.class,
				ActivityFlapMaoRasenganRaseshuriken.class }) {
			// Built directly, without the menu, and then torn down by the lifecycle rather than by
			// back.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			Thread main = (Thread) MotionJutsuTest.field(controller.get(), "ThreadPrincipal");
			Thread spin = (Thread) MotionJutsuTest.field(controller.get(), "threadGirar");
			controller.pause().stop().destroy();
			// Joins use a timeout, so a thread that never ends fails the assert instead of hanging
			// the test.
			main.join(2000);
			spin.join(2000);
			assertFalse(screen.getSimpleName(), main.isAlive() || spin.isAlive());
		}
	}

	/**
	 * Returns SIZE_POWER_MIN, SIZE_POWER_OK and SIZE_POWER_MAX, read by reflection, in that order.
	 */
	private static float[] sizes(Activity screen) throws Exception {
		return new float[] { (Float) MotionJutsuTest.field(screen, "SIZE_POWER_MIN"),
				(Float) MotionJutsuTest.field(screen, "SIZE_POWER_OK"), (Float) MotionJutsuTest.field(screen, "SIZE_POWER_MAX") };
	}

	/** Quick taps on the sphere, each while it is still charging, until one locks it. */
	private static void chargeUntilLocked(Activity screen, java.util.function.BooleanSupplier locked) {
		// A zero-width sprite means its image gave it no size, and centre taps would then miss it.
		assertTrue("the sphere has its image's size", ((Sprite) scene(screen).getTouchAreas().get(0)).getWidth() > 0);
		// The loop is capped at 100 taps, so a sphere that never locks fails the assert instead of
		// looping forever; the taps come back to back so the charge outgrows the screen's
		// shrinking.
		for (int tap = 0; tap < 100 && !locked.getAsBoolean(); tap++) {
			touchCentre(screen, MotionEvent.ACTION_DOWN);
		}
		assertTrue("locked by a tap", locked.getAsBoolean());
	}

	/** Back stops the screen's threads, releases its players and opens the menu. */
	private static void leave(Activity screen) throws Exception {
		screen.onBackPressed();
		// The screen's todasThreadsAtivas flag must be cleared by back.
		assertFalse((Boolean) MotionJutsuTest.field(screen, "todasThreadsAtivas"));
		// A null somHitFire shows the player field was cleared.
		assertNull(MotionJutsuTest.field(screen, "somHitFire"));
		assertEquals(ActivityTelaPrincipalAndEngine.class, nextStarted(screen));
	}
}
