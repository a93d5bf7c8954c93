/*
 * Base of the screen tests. It runs them under Robolectric, gives each test an accelerometer and
 * media players with a set clip length, and starts activities the way a user reaches them, by
 * following the intent each screen last started. Touches go to the engine's RenderSurfaceView in
 * screen pixels, and accelerations go to every registered sensor listener. The screens animate on
 * their own threads, so waitFor polls in real time while draining the main looper between checks.
 */
package com.welredor.narutojutsus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts screens as a user reaches them and gives them the touches and moves a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestSupport {
	/** Registration order of the menu's touch areas. */
	static final int RASENGAN = 0, CHIDORI = 1, FUUTON = 2, KATON = 3, KYUUBI = 4, SHARINGAN = 5,
			SETTINGS = 6, ABOUT = 7, SHARE = 8;

	/**
	 * The shared app context, used for system services and private files.
	 */
	final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void giveDevices() {
		// Every data source reports a 100 ms duration and no preparation delay, so a started sound
		// finishes after 100 ms of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Adds an accelerometer so that getDefaultSensor finds one, both in the screens and in
		// accelerate.
		shadowOf(context.getSystemService(SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	void storeSettings(String content) throws IOException {
		// MODE_PRIVATE truncates the file, so this replaces the whole settings file.
		try (FileOutputStream out = context.openFileOutput("configuracao_jutsus_onhand.txt", Context.MODE_PRIVATE)) {
			out.write(content.getBytes());
		}
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the screen that the given one last started. */
	static Activity follow(Activity from) {
		// getNextStartedActivity takes the intent off the queue, so each started intent can be
		// followed or checked only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Passing the intent along keeps its extras for the new screen.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Class<?> nextStarted(Activity from) throws ClassNotFoundException {
		// This also takes the intent off the queue, so it cannot be combined with follow for the
		// same start.
		return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	static BaseGameActivity startMenu() {
		return start(com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine.class);
	}

	static Scene scene(Activity screen) {
		return ((BaseGameActivity) screen).getEngine().getScene();
	}

	static void tapMenuButton(BaseGameActivity menu, int button) {
		Sprite sprite = (Sprite) scene(menu).getTouchAreas().get(button);
		// A zero width means the sprite's image gave it no size, and the tap would then land on
		// its corner.
		assertTrue("button " + button + " has its image's size", sprite.getWidthScaled() > 0);
		// Taps the centre of the scaled sprite.
		touch(menu, MotionEvent.ACTION_DOWN, sprite.getX() + sprite.getWidthScaled() / 2,
				sprite.getY() + sprite.getHeightScaled() / 2);
	}

	/** Menu, the jutsu's instruction screen, its start button: the jutsu screen. */
	static Activity openJutsu(int menuButton, int startButton) {
		BaseGameActivity menu = startMenu();
		tapMenuButton(menu, menuButton);
		Activity instructions = follow(menu);
		instructions.findViewById(startButton).performClick();
		return follow(instructions);
	}

	static void touch(Activity screen, int action, float x, float y) {
		View view = find(screen.getWindow().getDecorView(), RenderSurfaceView.class);
		// Down time is 0 and the event time is now, with no meta state.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycling returns the event to the pool once it has been dispatched.
		event.recycle();
	}

	static void touchCentre(Activity screen, int action) {
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		screen.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The centre of the default display, in pixels.
		touch(screen, action, metrics.widthPixels / 2f, metrics.heightPixels / 2f);
	}

	static View find(View view, Class<?> type) {
		// Searches depth-first and returns the first match, or null when none is found.
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	void accelerate(float x, float y, float z) {
		SensorManager sensors = context.getSystemService(SensorManager.class);
		// Sent to every listener registered with the shadow sensor manager, timestamped with the
		// current time.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** Waits, in real time, for the screen's own threads. */
	static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
		// The deadline is in wall-clock time, and the condition is checked before the first sleep,
		// so a condition that already holds returns at once.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
			// Idling lets main-thread work posted by the screen's threads run between checks.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
