/*
 * Exercises the Katon screen with a MediaRecorder shadow whose amplitude, busy flag and answer
 * delay the tests set through static volatile fields, which are reset before each test. Touching
 * down starts vibration, sound, particle spawning at the finger and a recording; moves make the
 * fire follow the finger, and lifting stops all of it. One test checks that a loud amplitude, once
 * the opening clip has ended, raises the fire's velocity and the loop's volume, scaled to the
 * screen size, and that a quieter amplitude lowers both. Others cover the recording path used
 * without external storage, and lifting after a busy or slow microphone without any uncaught
 * exception.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Fire at the finger, driven by how loud the microphone hears the user. */
@Config(shadows = KatonTest.Microphone.class)
public class KatonTest extends ScreenTestSupport {

	/**
	 * The microphone is a device: this one hears what the test says, may be busy or slow to answer,
	 * and refuses calls in the wrong state as a device does.
	 */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		/**
		 * These fields are volatile because the screen polls the recorder from its own thread
		 * while the test writes them.
		 */
		static volatile int amplitude;
		static volatile boolean busy;
		static volatile long answerMillis;

		@Implementation
		protected int getMaxAmplitude() throws InterruptedException {
			// The delay before answering lets the test lift the finger while a poll is still
			// waiting.
			Thread.sleep(answerMillis);
			// A poll after release throws, so a poll that races the release shows up as an
			// uncaught exception.
			if (getState() == STATE_RELEASED) {
				throw new IllegalStateException("released");
			}
			return amplitude;
		}

		@Implementation
		protected void start() {
			// Stands for another app holding the microphone.
			if (busy) {
				throw new IllegalStateException("microphone busy");
			}
			super.start();
		}

		@Implementation
		protected void stop() {
			// Stopping a recorder that never started recording, as after a busy start, throws.
			if (getState() != STATE_RECORDING) {
				throw new IllegalStateException("not recording");
			}
			super.stop();
		}
	}

	@Before
	public void quietFreeMicrophone() {
		// Static fields outlive a test, so each test starts with a quiet, free microphone that
		// answers at once.
		Microphone.amplitude = 0;
		Microphone.busy = false;
		Microphone.answerMillis = 0;
	}

	@Test
	public void touchSpawnsFireAtTheFingerDragMovesItAndLiftStopsIt() throws Exception {
		ActivityFlapMaoKaton katon = (ActivityFlapMaoKaton) openJutsu(KATON, R.id.bInstrucaoIniciarKaton);
		BaseParticleEmitter emitter = katon.particleSystem.getParticleEmitter();
		assertFalse(katon.particleSystem.isParticlesSpawnEnabled());

		touch(katon, MotionEvent.ACTION_DOWN, 100, 200);
		Vibrator vibrator = context.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());
		// A touch gives a 35 ms vibration.
		assertEquals(35, shadowOf(vibrator).getMilliseconds());
		assertTrue(katon.mKatonMediaPlayer.isPlaying());
		assertTrue(katon.particleSystem.isParticlesSpawnEnabled());
		assertEquals(100f, emitter.getCenterX(), 0f);
		assertEquals(200f, emitter.getCenterY(), 0f);
		assertTrue(katon.TOUCH_ENABLE);
		// recorder is a private field, read here by reflection.
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) MotionJutsuTest.field(katon, "recorder"));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// Only the end of the output path, the file name, is checked.
		assertTrue(recorder.getOutputPath().endsWith("/tempNarutoJutsus.3gp"));

		touch(katon, MotionEvent.ACTION_MOVE, 150, 260);
		assertEquals(150f, emitter.getCenterX(), 0f);
		assertEquals(260f, emitter.getCenterY(), 0f);

		touch(katon, MotionEvent.ACTION_UP, 150, 260);
		assertFalse(katon.TOUCH_ENABLE);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		// Lifting silences the loop by setting its volume to zero, and the player itself is kept.
		assertEquals(0f, shadowOf(katon.mKatonLoopMediaPlayer).getLeftVolume(), 0f);
		// A vertical velocity of zero stops the particles from rising.
		assertEquals(0f, katon.mVelocityInitializer.getMinVelocityY(), 0f);
		assertFalse(katon.particleSystem.isParticlesSpawnEnabled());

		katon.onBackPressed();
		assertNull(katon.mKatonMediaPlayer);
		assertNull(katon.mKatonLoopMediaPlayer);
		assertEquals(ActivityInstrucaoKaton.class, nextStarted(katon));
	}

	@Test
	public void loudBlowingAfterTheClipRaisesTheFireAndQuietLowersIt() throws Exception {
		ActivityFlapMaoKaton katon = (ActivityFlapMaoKaton) openJutsu(KATON, R.id.bInstrucaoIniciarKaton);
		DisplayMetrics screen = new DisplayMetrics();
		katon.getWindowManager().getDefaultDisplay().getMetrics(screen);
		// 25600 raises the fire in this test and 24000 later lowers it, so the screen's threshold
		// lies between those two values.
		Microphone.amplitude = 25600;
		touch(katon, MotionEvent.ACTION_DOWN, 160, 300);

		// After 700 ms of real time the polling thread has run, but the looper has not moved on,
		// so the clip still plays and nothing rises yet.
		Thread.sleep(700);
		assertEquals("the clip still plays", 0f, katon.mVelocityInitializer.getMinVelocityY(), 0f);
		assertEquals(0f, shadowOf(katon.mKatonLoopMediaPlayer).getLeftVolume(), 0f);

		// The media info provider gives every clip 100 ms, so advancing the main looper by 200 ms
		// lets the screen see the clip end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// The expected vertical velocity is the amplitude over 32, scaled by screen height over
		// 800, and negative; for example, at height 800 it is -(25600 / 32) = -800.
		float rising = -(25600f / 32) * (screen.heightPixels / 800f);
		waitFor("the fire to rise", 3000, () -> katon.mVelocityInitializer.getMinVelocityY() == rising);
		// The horizontal velocity scales 80 by screen width over 480; at width 480 it is exactly
		// 80.
		assertEquals(80f * screen.widthPixels / 480f, katon.mVelocityInitializer.getMinVelocityX(), 1e-3f);
		// The loop plays at full volume while the fire is raised.
		assertEquals(1f, shadowOf(katon.mKatonLoopMediaPlayer).getLeftVolume(), 0f);

		Microphone.amplitude = 24000;
		// The quieter amplitude must bring both the velocity and the volume back to zero.
		waitFor("the fire to calm", 3000, () -> katon.mVelocityInitializer.getMinVelocityY() == 0
				&& shadowOf(katon.mKatonLoopMediaPlayer).getLeftVolume() == 0);

		touch(katon, MotionEvent.ACTION_UP, 160, 300);
		katon.onBackPressed();
	}

	@Test
	public void withoutAWritableCardTheRecordingGoesToTheAppsOwnFiles() throws Exception {
		// Unmounted external storage sends the recording to the app's own files directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ActivityFlapMaoKaton katon = (ActivityFlapMaoKaton) openJutsu(KATON, R.id.bInstrucaoIniciarKaton);
		touch(katon, MotionEvent.ACTION_DOWN, 100, 200);
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) MotionJutsuTest.field(katon, "recorder"));
		assertEquals(new File(katon.getFilesDir(), "tempNarutoJutsus.3gp").getPath(), recorder.getOutputPath());
		touch(katon, MotionEvent.ACTION_UP, 100, 200);
		katon.onBackPressed();
	}

	@Test
	public void liftingAfterABusyOrSlowMicrophoneReleasesItWithoutACrash() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Errors on the screen's background threads would otherwise go unseen, so this handler
		// collects them, and the finally block restores the previous handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			ActivityFlapMaoKaton katon = (ActivityFlapMaoKaton) openJutsu(KATON, R.id.bInstrucaoIniciarKaton);
			Microphone.busy = true;
			touch(katon, MotionEvent.ACTION_DOWN, 100, 200);
			ShadowMediaRecorder busy = shadowOf((MediaRecorder) MotionJutsuTest.field(katon, "recorder"));
			// A start on a busy microphone leaves touch disabled.
			assertFalse(katon.TOUCH_ENABLE);
			touch(katon, MotionEvent.ACTION_UP, 100, 200);
			// Even after the failed start, lifting releases the recorder.
			assertEquals(ShadowMediaRecorder.STATE_RELEASED, busy.getState());

			Microphone.busy = false;
			Microphone.answerMillis = 200;
			// Answers take 200 ms and the lift comes after 50 ms, so the release happens while a
			// poll is waiting; the 600 ms sleep lets that poll finish before the crashes are
			// checked.
			touch(katon, MotionEvent.ACTION_DOWN, 100, 200);
			Thread.sleep(50);
			touch(katon, MotionEvent.ACTION_UP, 100, 200);
			Thread.sleep(600);
			// An empty list means no thread threw an uncaught exception.
			assertEquals(List.of(), crashes);
			katon.onBackPressed();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
