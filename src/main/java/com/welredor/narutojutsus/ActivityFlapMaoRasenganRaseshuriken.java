/*
 * Runs a full-screen AndEngine scene where taps on a central sprite charge its scale, a device
 * jolt sets off a burst animation, and the sprite then settles back to waiting. Touches raise
 * fSize toward SIZE_POWER_OK and then move estadoAtual to ESTADO_EQUILIBRADO. run() polls that
 * state every 100 ms, either decaying the scale or vibrating and looping the fire sound.
 * onSensorChanged moves it to ESTADO_FINAL, and a burst thread returns it to ESTADO_INICIAL.
 * fSize, estadoAtual and the sprites are shared by these threads, and the polling and rotation
 * loops stop once todasThreadsAtivas is cleared.
 */
package com.welredor.narutojutsus;

import android.content.Context;
import android.hardware.SensorEvent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

import com.welredor.narutojutsus.andengines.particle.ColorParticle;
import com.welredor.narutojutsus.andengines.particle.ParticleManegerConfigPower;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.util.StaticValues;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class ActivityFlapMaoRasenganRaseshuriken extends
		ActivitySensorRaseshuriken implements Runnable
{
	/**
	 * Polling thread that runs run(); it is created and started at maximum priority in
	 * onLoadScene.
	 */
	public Thread ThreadPrincipal;
	private Camera mCamera;
	private Scene mScene;
	private Engine mEngine;

	/**
	 * Starting camera size only; onLoadEngine overwrites both with the display's pixel size.
	 */
	private static float CAM_W = 240;
	private static float CAM_H = 320;

	public BitmapTextureAtlas btaPoder;
	public TextureRegion trPoder;
	public Sprite sPoder;

	float r1;

	public BitmapTextureAtlas btaPoderShuriken;
	public TextureRegion trPoderShuriken;
	public Sprite sPoderShuriken1;
	public Sprite sPoderShuriken2;

	int controle;
	boolean controleFluxoImagem;
	public static final int ESTADO_INICIAL = 0;
	public static final int ESTADO_EQUILIBRADO = 1;
	public static final int ESTADO_FINAL = 2;
	/**
	 * Current phase, written by the touch handler, the sensor handler and the burst thread, and
	 * read on each pass of run().
	 */
	public int estadoAtual = ESTADO_INICIAL;

	/**
	 * Scale limits of the central sprite: MAX is the burst peak, OK is the charge needed before a
	 * tap stabilises it, and MIN is the resting size. onLoadEngine rescales all three by
	 * PROPORCAO.
	 */
	public static float SIZE_POWER_MAX = 4.0f;
	public static float SIZE_POWER_OK = 0.6f;
	public static float SIZE_POWER_MIN = 0.15f;

	/**
	 * Degrees added per step by the rotation threads: 60 and 45 every 50 ms give 1200 and 900
	 * degrees a second, and 10 every 20 ms gives 500.
	 */
	public static int PASSO_ROTATION = 60;
	public static int PASSO_ROTATION_SHUIKEN = 45;
	public static int PASSO_ROTATION_SOMBRA = 10;

	/**
	 * Screen height divided by 800, set in onLoadEngine; sizes and steps are multiplied by it so
	 * the effect keeps its proportion on other screen heights.
	 */
	public float PROPORCAO = 0;

	public float ACRESCIMO_CLICK = 0.1f;

	/**
	 * Decay per 100 ms poll in ESTADO_INICIAL, and the per-step scale change of the burst
	 * animation.
	 */
	public float VALOR_DECRECIMO_SIZE = 0.02f;
	public float VALOR_DECRECIMO_SIZE_FOR = 0.1f;

	public final float MIN_ALPHA_RASENSHURIKEN = 0.0f;
	public final float MAX_ALPHA_RASENSHURIKEN = 1.0f;

	public float alphaAtual = 0.0f;

	MediaPlayer somFormaTouth;

	AdView adView;

	public ParticleManegerConfigPower mParticleManegerConfigPower;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		Toast.makeText(this, "Touch on the screen!", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Does nothing until the three inherited sounds exist. Example with PROPORCAO 1.6: the decay
	 * is 0.032 per pass, so a scale of 0.96 falls back to MIN 0.24 in about 23 passes (2.3 s),
	 * unless taps keep adding 0.16 each.
	 */
	public void run() {
		while (todasThreadsAtivas) {
			try {

				if (somHitFire != null && somEvento != null
						&& somLoopFire != null) {
					switch (estadoAtual) {
					case ESTADO_INICIAL:
						try {

							// Shrinks only while above MIN, so an uncharged sprite rests at about
							// MIN; the scale is reapplied either way.
							if (fSize > SIZE_POWER_MIN) {
								fSize -= VALOR_DECRECIMO_SIZE;
								sPoder.setScale(fSize);
							} else {
								sPoder.setScale(fSize);
							}

							// Particles are switched off when the sprite stabilises, so they come
							// back here once the phase returns to initial.
							if (!mParticleManegerConfigPower.paticulasAtivas()) {
								mParticleManegerConfigPower.ativaParticulas();
							}

							// Keeps both shuriken sprites hidden while charging, including after a
							// burst.
							if (sPoderShuriken1.getAlpha() > 0
									|| sPoderShuriken2.getAlpha() > 0) {

								sPoderShuriken1.setAlpha(0);
								sPoderShuriken2.setAlpha(0);
							} else {
								sPoderShuriken2.setAlpha(0);
							}
						} catch (Exception e) {
							Log.e("ESTADO_INICIAL", "ERRO " + e.getMessage());
						}
						break;
					case ESTADO_EQUILIBRADO:
						// Vibrates for 40 ms on every 100 ms pass while the sprite stays stable,
						// and restarts the loop sound whenever it has stopped or been paused.
						vibracao.vibrate(40);
						if (!somLoopFire.isPlaying()) {
							somLoopFire.start();
						}
						break;
					// The burst thread started in onSensorChanged drives this phase and ends it.
					case ESTADO_FINAL:
						break;
					}
				}

				try {

					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception ex) {
				Log.e("THREAD_PRINCIPAL", "ERRO " + ex.getMessage());
			}
		}
	}

	/**
	 * Cleared on back press or destroy; every worker loop checks it on each pass and ends once it
	 * is false.
	 */
	public volatile boolean todasThreadsAtivas = true;

	@Override
	public void onBackPressed() {
		// Clearing the flag before leaving ends run() and the rotation loops at their next check.
		todasThreadsAtivas = false;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Leaving by any other way also ends the loops and frees the charge sound.
		todasThreadsAtivas = false;
		if (somFormaTouth != null) {
			somFormaTouth.release();
		}
		super.onDestroy();
	}

	public boolean girarImagem = true;

	/**
	 * Spins the central sprite and the front shuriken every 50 ms while girarImagem is set.
	 */
	public Thread threadGirar = new Thread() {
		public void run() {

			while (todasThreadsAtivas) {
				try {
					if (girarImagem) {

						sPoder.setRotation(sPoder.getRotation()
								+ PASSO_ROTATION);
						sPoderShuriken1.setRotation(sPoderShuriken1
								.getRotation() + PASSO_ROTATION_SHUIKEN);

						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					Log.e("THREAD_GIRAR", "ERRO " + e.getMessage());
				}
			}
		}
	};

	/**
	 * Spins the back shuriken at its own slower pace, 10 degrees every 20 ms, so its timing is
	 * independent of threadGirar.
	 */
	public Thread threadGirar2 = new Thread() {
		public void run() {

			while (todasThreadsAtivas) {
				try {
					if (girarImagem) {

						sPoderShuriken2.setRotation(sPoderShuriken2
								.getRotation() + PASSO_ROTATION_SOMBRA);
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					Log.e("THREAD_PRINCIPAL", "ERRO " + e.getMessage());
				}
			}
		}
	};

	/**
	 * After the inherited handler runs, a Z reading at or above sensibilidade counts only while
	 * the loop sound plays, and in this class that sound is started only by run() in
	 * ESTADO_EQUILIBRADO. The readings are zeroed so the same jolt is not counted again, and the
	 * loop sound is paused.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			super.onSensorChanged(event);
			if (somLoopFire != null) {
				if (mSensorZ >= sensibilidade && somLoopFire.isPlaying()) {
					mSensorZ = 0;
					mSensorX = 0;
					mSensorY = 0;
					somLoopFire.pause();
					// If the hit sound is still playing, the phase stays stable and run() resumes
					// the loop sound; otherwise the burst begins.
					if (!somHitFire.isPlaying()
							&& estadoAtual == ESTADO_EQUILIBRADO) {
						estadoAtual = ESTADO_FINAL;

						somHitFire.start();
						// Burst with PROPORCAO 1: the scale rises from 0.6 to 4.0 in 0.1 steps
						// every 10 ms (about 34 steps, roughly 0.35 s). It holds for 400 ms with
						// the shurikens hidden, then falls to 0.15 in 5 ms steps.
						new Thread() {
							public void run() {
								try {
									float i = 0;
									for (i = SIZE_POWER_OK; i <= SIZE_POWER_MAX; i += VALOR_DECRECIMO_SIZE_FOR) {
										sPoder.setScale(i);
										// fSize follows the animation, so once it ends
										// ESTADO_INICIAL starts from about SIZE_POWER_MIN.
										fSize = i;
										try {
											Thread.sleep(10);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}

									sPoderShuriken1.setAlpha(0);
									sPoderShuriken2.setAlpha(0);

									try {
										Thread.sleep(400);
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}

									for (i = SIZE_POWER_MAX; i >= SIZE_POWER_MIN; i -= VALOR_DECRECIMO_SIZE_FOR) {
										sPoder.setScale(i);
										fSize = i;
										try {
											Thread.sleep(5);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}

									// Only this thread leaves ESTADO_FINAL; until this point taps
									// cannot stabilise the sprite.
									estadoAtual = ESTADO_INICIAL;
								} catch (Exception e) {
									Log.e("THREAD_ESTADO_FINAL",
											"ERRO " + e.getMessage());
								}
							};
						}.start();

					}
				}
			}

		} catch (Exception e) {
			Log.e("THREAD_SENSOR", "ERRO " + e.getMessage());
		}
	}

	/**
	 * Sizes the camera to the display's pixels in portrait and derives PROPORCAO. For example, a
	 * 1280-pixel height gives PROPORCAO 1.6, MAX 6.4, MIN 0.24 and OK 0.96.
	 */
	public Engine onLoadEngine() {

		final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		CAM_W = display.getWidth();
		CAM_H = display.getHeight();

		PROPORCAO = CAM_H / 800;

		// These fields are static, so they are scaled from their base values, not compounded on
		// each opening.
		SIZE_POWER_MAX = 4.0f * PROPORCAO;
		SIZE_POWER_MIN = 0.15f * PROPORCAO;
		SIZE_POWER_OK = 0.6f * PROPORCAO;

		// With PROPORCAO 1.6, the decay becomes 0.032, the burst step 0.16 and the tap gain 0.16.
		VALOR_DECRECIMO_SIZE = VALOR_DECRECIMO_SIZE * PROPORCAO;
		VALOR_DECRECIMO_SIZE_FOR = VALOR_DECRECIMO_SIZE_FOR * PROPORCAO;

		ACRESCIMO_CLICK = ACRESCIMO_CLICK * PROPORCAO;

		mCamera = new Camera(0, 0, CAM_W, CAM_H);

		// The first argument requests full screen; the ratio policy keeps the camera's aspect
		// ratio, which here matches the display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAM_W,
						CAM_H), mCamera);

		mEngine = new Engine(engineOptions);

		return mEngine;
	}

	/**
	 * Loads two 512x512 atlases from assets, each holding one image at the top-left. It then
	 * passes the engine to the particle manager, and the engine it returns replaces mEngine.
	 */
	public void onLoadResources() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		btaPoderShuriken = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPoderShuriken = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.btaPoderShuriken, this,
						"gfx/shuriken_1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.btaPoderShuriken);

		btaPoder = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPoder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.btaPoder, this, "gfx/rasengan_raseshuriken.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.btaPoder);

		mParticleManegerConfigPower = new ParticleManegerConfigPower(this,
				CAM_W, CAM_H, 100 * fSize, true, new ColorParticle(1f, 0.9f,
						1f, 1f, 1f, 0.9f), 400f, 0.0f * PROPORCAO,
				1.0f * PROPORCAO, 2.0f * PROPORCAO, 0.1f * PROPORCAO, StaticValues.TEXTURE_BALL, true);

		mEngine = mParticleManegerConfigPower.LoadResources(mEngine);
	}

	/**
	 * Builds the scene and starts the polling and rotation threads. The back shuriken is attached
	 * first, the front one next and the central sprite last, so the central sprite is drawn on
	 * top.
	 */
	public Scene onLoadScene() {
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		mEngine.registerUpdateHandler(new FPSLogger());

		r1 = 0;
		controle = 0;

		fSize = 0;

		// Only ACTION_DOWN does anything; the handler returns false, reporting the touch as
		// unhandled.
		sPoder = new Sprite(0, 0, trPoder) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					try {

						// This check runs before the size increment below, so the tap that lifts
						// fSize past SIZE_POWER_OK only charges it; the next tap switches to
						// ESTADO_EQUILIBRADO. A burst passes SIZE_POWER_OK too, and is left to run.
						if (fSize >= SIZE_POWER_OK && estadoAtual != ESTADO_FINAL) {
							somEstabilidadeOK.start();
							estadoAtual = ESTADO_EQUILIBRADO;

							if (mParticleManegerConfigPower
									.paticulasAtivas()) {
								mParticleManegerConfigPower
										.desativaParticulas();
							}

							// Starts the fade only if the front shuriken is fully transparent, as
							// ESTADO_INICIAL leaves it.
							if (sPoderShuriken1.getAlpha() == 0.0f) {

								// Fades the front shuriken in by 0.1 every 300 ms, about 3 s in
								// all. The back shuriken trails 0.7 behind, so when the front one
								// is at 0.9 the back one is at 0.2.
								new Thread() {
									public void run() {
										float aux = MIN_ALPHA_RASENSHURIKEN;

										while (aux < MAX_ALPHA_RASENSHURIKEN) {
											sPoderShuriken1.setAlpha(aux);
											sPoderShuriken2.setAlpha(aux
													- MAX_ALPHA_RASENSHURIKEN
													* 0.7f);
											aux += 0.1f;

											try {
												Thread.sleep(300);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									};
								}.start();

							}
						}

						// Charging with PROPORCAO 1.6: each tap plays the charge sound and adds
						// 0.16. From MIN 0.24, five quick taps reach about 1.04, past OK 0.96, and
						// a sixth stabilises the sprite.
						if (somFormaTouth != null
								&& fSize < SIZE_POWER_OK) {
							somFormaTouth.start();
							fSize += ACRESCIMO_CLICK;
						}

					} catch (Exception e) {
						Log.e("THREAD_TOUCH", "ERRO " + e.getMessage());
					}
					break;
				case TouchEvent.ACTION_UP:
				}
				return false;
			}
		};
		// Centres the sprite using its size before the scale below is applied.
		sPoder.setPosition(CAM_W / 2 - sPoder.getWidthScaled() / 2, CAM_H / 2
				- sPoder.getHeightScaled() / 2);

		Toast.makeText(this, "Waiting for a sign!" + sPoder.getAlpha(), 1000)
				.show();

		// The touch handler skips charging while this player is null.
		somFormaTouth = MediaPlayer.create(this, R.raw.rasengan_charge);
		estadoAtual = ESTADO_INICIAL;
		// Replaces the 0 set above, so charging starts from the resting size.
		fSize = SIZE_POWER_MIN;
		sPoder.setScale(fSize);

		ThreadPrincipal = new Thread(this);
		ThreadPrincipal.setPriority(Thread.MAX_PRIORITY);
		ThreadPrincipal.start();

		// The scene returned by the particle manager replaces mScene, and the sprites below are
		// attached to that scene.
		mScene = mParticleManegerConfigPower.LoadParticlesBackground(mScene);

		sPoderShuriken1 = new Sprite(0, 0, trPoderShuriken);
		sPoderShuriken1.setAlpha(0);
		sPoderShuriken1.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		sPoderShuriken1.setPosition(CAM_W / 2
				- sPoderShuriken1.getWidthScaled() / 2, CAM_H / 2
				- sPoderShuriken1.getHeightScaled() / 2);
		// Both shurikens use the same texture, scaled by 1.5 times PROPORCAO and centred the same
		// way; they differ only in rotation speed and alpha.
		sPoderShuriken1.setScale(1.5f * PROPORCAO);

		sPoderShuriken2 = new Sprite(0, 0, trPoderShuriken);
		sPoderShuriken2.setAlpha(0);
		sPoderShuriken2.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		sPoderShuriken2.setPosition(CAM_W / 2
				- sPoderShuriken2.getWidthScaled() / 2, CAM_H / 2
				- sPoderShuriken2.getHeightScaled() / 2);
		sPoderShuriken2.setScale(1.5f * PROPORCAO);

		// Only the central sprite is a touch area, so taps elsewhere are ignored by this class.
		mScene.registerTouchArea(sPoder);
		mScene.attachChild(sPoderShuriken2);
		mScene.attachChild(sPoderShuriken1);
		mScene.attachChild(sPoder);

		threadGirar.start();
		threadGirar2.start();

		return mScene;
	}

	public void onLoadComplete() {
	}

	/**
	 * Stacks the render surface and a bottom-centred banner ad in one FrameLayout; the ad is added
	 * second, so it sits over the surface.
	 */
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// Here create the ad.
		adView = new AdView(this, AdSize.SMART_BANNER,
				StaticValues.MY_ID_ADMOB);

		// Refresh the ad
		adView.refreshDrawableState();

		// Set visibility
		adView.setVisibility(View.VISIBLE);

		// Setup layout for ad view.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				AdView.LayoutParams.WRAP_CONTENT,
				AdView.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);

		// Build the ad request.
		AdRequest request = new AdRequest();

		// Register a test device.
		request.addTestDevice("MY_TEST_DEVICE_CODE");

		// Start loading the ad in the background.
		adView.loadAd(request);

		// Builds the render surface here so the engine draws into a view inside this frame.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Add ad view
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
}
