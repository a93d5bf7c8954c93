/*
 * Runs a touch-and-shake charging effect on AndEngine: touches on a centered sprite grow its
 * scale, a background loop shrinks it, and reaching the OK size locks a balanced state. Phone
 * movement then fires a burst animation. The background loop, the spin thread, the burst thread
 * and the UI thread all share fSize, estadoAtual and sPoder without locks. AndEngine calls
 * onLoadEngine, onLoadResources and onLoadScene in that order, and each step uses fields the
 * earlier one set. Clearing todasThreadsAtivas ends both long-running loops.
 */
package com.welredor.narutojutsus;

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

import com.welredor.narutojutsus.andengines.particle.ColorParticle;
import com.welredor.narutojutsus.andengines.particle.ParticleManegerConfigPower;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.util.StaticValues;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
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

public class ActivityFlapMaoRasengan extends ActivitySensorRasengan implements Runnable {
	/**
	 * Placeholders only; onLoadEngine overwrites both with the display's pixel size.
	 */
	private static float CAM_W = 240;
	private static float CAM_H = 320;

	// OPENGL
	private Camera mCamera;
	private Scene mScene;
	private Engine mEngine;

	// JUTSUS
	public ParticleManegerConfigPower mParticleManegerConfigPower;

	// BITMAP
	public BitmapTextureAtlas btaPoder;

	// RARIAVEIS
	public int estadoAtual = ESTADO_INICIAL;

	/**
	 * estadoAtual moves INICIAL to EQUILIBRADO by touch, EQUILIBRADO to FINAL by sensor, and FINAL
	 * back to INICIAL when the burst thread ends.
	 */
	public static final int ESTADO_INICIAL = 0;
	public static final int ESTADO_EQUILIBRADO = 1;
	public static final int ESTADO_FINAL = 2;
	public float PROPORCAO = 0;

	/**
	 * These statics are recomputed from literal bases in onLoadEngine, so launching again does not
	 * compound the scaling.
	 */
	public static float SIZE_POWER_MAX = 5;
	public static float SIZE_POWER_OK = 1.6f;
	public static float SIZE_POWER_MIN = 0.3f;
	public static int PASSO_ROTATION = 60;

	/**
	 * These instance values are multiplied by PROPORCAO in place in onLoadEngine, which runs once
	 * per activity instance.
	 */
	public float ACRESCIMO_CLICK = 0.1f;

	public float VALOR_DECRECIMO_SIZE = 0.02f;
	public float VALOR_DECRECIMO_SIZE_FOR = 0.1f;
	// TextureRegions
	public TextureRegion trPoder;

	// Sprite
	public Sprite sPoder;
	public boolean girarImagem = true;
	/**
	 * Spins the sprite by PASSO_ROTATION every 50 ms. With a step of 60 the rotation reads 60, 120
	 * … 360, and then it is reset to 0, which keeps the value bounded.
	 */
	public Thread threadGirar = new Thread() {
		public void run() {
			while (todasThreadsAtivas) {
				try {
					if (girarImagem) {
						sPoder.setRotation(sPoder.getRotation()
								+ PASSO_ROTATION);
						if (sPoder.getRotation() == 360) {
							sPoder.setRotation(0);
						}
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
	 * Volatile so that the loops on other threads see the clear made by onBackPressed or onDestroy
	 * on the UI thread.
	 */
	public volatile boolean todasThreadsAtivas = true;

	float r1;
	int controle;

	MediaPlayer somFormaTouth;
	AdView adView;

	/**
	 * Runs this activity's run loop. It is started in onLoadScene.
	 */
	public Thread ThreadPrincipal;
	boolean controleFluxoImagem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "Touch on the screen!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void run() {
		// Ticks every 100 ms. Nothing happens until the superclass sounds exist.
		while (todasThreadsAtivas) {
			try {
				if (somHitFire != null && somEvento != null
						&& somLoopFire != null) {
					switch (estadoAtual) {
					case ESTADO_INICIAL:
						// Decays the charge by VALOR_DECRECIMO_SIZE per tick until it reaches MIN.
						// At PROPORCAO 1 that is 0.2 per second, against 0.1 for each touch, so
						// reaching OK from MIN (1.3) takes 13 taps if there is no decay in
						// between.
						if (fSize > SIZE_POWER_MIN) {
							fSize -= VALOR_DECRECIMO_SIZE;
							sPoder.setScale(fSize);
						} else {
							sPoder.setScale(fSize);
						}
						if (!mParticleManegerConfigPower.paticulasAtivas()) {
							mParticleManegerConfigPower.ativaParticulas();
						}
						break;

					// While balanced, each tick vibrates for 20 ms and restarts the loop sound if
					// it stopped. ESTADO_FINAL is left to the burst thread.
					case ESTADO_EQUILIBRADO:
						vibracao.vibrate(20);
						if (!somLoopFire.isPlaying()) {
							somLoopFire.start();
						}
						break;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				Log.e("THREAD_PRINCIPAL", "ERRO " + e.getMessage());
			}
		}
	}

	@Override
	public void onBackPressed() {
		todasThreadsAtivas = false;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Leaving by any other way also ends both loops and frees the charge sound.
		todasThreadsAtivas = false;
		if (somFormaTouth != null) {
			somFormaTouth.release();
		}
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			super.onSensorChanged(event);
			// The loop sound plays only in the balanced state, so a Z reading at or above
			// sensibilidade counts only then. The readings are zeroed so that one shake is not
			// counted twice.
			if (todasThreadsAtivas && somLoopFire != null
					&& mSensorZ >= sensibilidade && somLoopFire.isPlaying()) {
				mSensorZ = mSensorX = mSensorY = 0;
				somLoopFire.pause();
				// Goes ahead unless both the shout and the hit sound are still playing.
				if (!somGritoNarutoFire.isPlaying()
						|| !somHitFire.isPlaying()) {
					if (estadoAtual == ESTADO_EQUILIBRADO) {
						estadoAtual = ESTADO_FINAL;
						somGritoNarutoFire.start();
						// Grows the scale from OK to MAX in steps of VALOR_DECRECIMO_SIZE_FOR,
						// holds it for 400 ms, then shrinks it to MIN. At PROPORCAO 1 that is 34
						// steps of 10 ms and 47 steps of 5 ms.
						new Thread() {
							public void run() {
								float i = 0;
								for (i = SIZE_POWER_OK; i <= SIZE_POWER_MAX; i += VALOR_DECRECIMO_SIZE_FOR) {
									sPoder.setScale(i);
									fSize = i;
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								try {
									Thread.sleep(400);
								} catch (InterruptedException e) {
									e.printStackTrace();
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
								// Only now may touches charge again; until then ESTADO_FINAL
								// blocks both touch branches.
								estadoAtual = ESTADO_INICIAL;
							};
						}.start();
						somHitFire.start();
					}
				}
			}
		} catch (Exception e) {
			Log.e("THREAD_SENSOR", "ERRO " + e.getMessage());
		}
	}

	@Override
	public Engine onLoadEngine() {
		final Display mDisplay = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		CAM_W = (mDisplay.getWidth());
		CAM_H = (mDisplay.getHeight());
		// Scales every size to an 800-pixel-high reference. At a height of 1280, PROPORCAO is 1.6,
		// giving MAX 8, OK 2.56 and MIN 0.48.
		PROPORCAO = CAM_H / 800;
		SIZE_POWER_MAX = 5 * PROPORCAO;
		SIZE_POWER_MIN = 0.3f * PROPORCAO;
		SIZE_POWER_OK = 1.6f * PROPORCAO;
		VALOR_DECRECIMO_SIZE = VALOR_DECRECIMO_SIZE * PROPORCAO;
		VALOR_DECRECIMO_SIZE_FOR = VALOR_DECRECIMO_SIZE_FOR * PROPORCAO;
		ACRESCIMO_CLICK = ACRESCIMO_CLICK * PROPORCAO;
		mCamera = new Camera(0, 0, CAM_W, CAM_H);
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAM_W,
						CAM_H), mCamera);
		mEngine = new Engine(engineOptions);
		return mEngine;
	}

	@Override
	public void onLoadResources() {
		// Loads the sprite image into the top-left of a 512×512 atlas. The engine must be created
		// before its texture manager can load the atlas.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		this.btaPoder = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPoder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				btaPoder, this, "gfx/rasengan.png", 0, 0);

		mEngine.getTextureManager().loadTexture(btaPoder);

		mParticleManegerConfigPower = new ParticleManegerConfigPower(this,
				CAM_W, CAM_H, fSize * 100 * PROPORCAO, true,
				new ColorParticle(0.123f, 0.123f, 0.208f, 0.3f, 0.253f, 0.253f),
				200, 0 * PROPORCAO, 2 * PROPORCAO, 2 * PROPORCAO, 0.1f
						* PROPORCAO, StaticValues.TEXTURE_BALL, true);
		// The manager returns the engine it registered its own resources on, and that engine
		// replaces the field.
		mEngine = mParticleManegerConfigPower.LoadResources(mEngine);

	}

	@Override
	public Scene onLoadScene() {
		// Scene
		mScene = new Scene();

		mScene.setBackground(new ColorBackground(0, 0, 0));
		r1 = 0;
		
		controle = 0;
		// A scale of 0 hides the sprite at creation. fSize is set to MIN below, and the first tick
		// of run applies it.
		fSize = 0;
		// Touches are counted only on the sprite's area. Returning false leaves the event
		// unconsumed.
		sPoder = new Sprite(0, 0, trPoder) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					try {
						// Both checks read fSize before this touch adds to it, so the touch that
						// reaches OK only charges, and the next touch locks the state. A burst
						// passes OK too, and is left to run.
						if (fSize >= SIZE_POWER_OK && estadoAtual != ESTADO_FINAL) {
							somEstabilidadeOK.start();
							estadoAtual = ESTADO_EQUILIBRADO;
							mParticleManegerConfigPower.desativaParticulas();
						}
						if (somFormaTouth != null && fSize < SIZE_POWER_OK) {
							somFormaTouth.start();
							fSize += ACRESCIMO_CLICK;
						}
					} catch (Exception e) {
						Log.e("THREAD_TOUCH", "ERRO " + e.getMessage());
					}
					break;
				}
				return false;
			}
		};
		// Setando Posicao
		this.sPoder.setPosition(CAM_W / 2 - this.sPoder.getWidth() / 2, CAM_H
				/ 2 - this.sPoder.getHeight() / 2);
		this.sPoder.setScale(fSize);
		Toast.makeText(this, "Waiting for a sign!", 1000).show();
		somFormaTouth = MediaPlayer.create(this, R.raw.rasengan_charge);
		estadoAtual = ESTADO_INICIAL;
		fSize = SIZE_POWER_MIN;
		// Inicializando thread base
		ThreadPrincipal = new Thread(this);
		ThreadPrincipal.start();
		// FPS ON
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The particle layer is added first, so the sprite attached after it draws on top.
		mScene = mParticleManegerConfigPower.LoadParticlesBackground(mScene);

		mScene.registerTouchArea(sPoder);
		mScene.attachChild(sPoder);

		threadGirar.start();
		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	protected void onSetContentView() {
		// Stacks the render surface and a bottom-centered ad in one FrameLayout. The ad is added
		// second and so draws over the game.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// AD
		adView = new AdView(this, AdSize.SMART_BANNER,
				StaticValues.MY_ID_ADMOB);

		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		// Criando layout de anuncios do AD MOB
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);

		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice("MY_TEST_DEVICE_CODE");
		adView.loadAd(adRequest);

		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

}
