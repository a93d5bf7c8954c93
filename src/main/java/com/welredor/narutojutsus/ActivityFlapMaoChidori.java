/*
 * Drives the Chidori effect: an AndEngine scene holds one animated sprite, hidden at start, that
 * reacts to sensor readings after the ActivitySensorChidori base handles each event. onLoadEngine
 * sizes the camera to the display and derives PROPORCAO. onLoadResources then loads the sprite
 * sheet into mEngine's texture manager, and onLoadScene centers and scales the sprite, so they
 * depend on that order. An X reading past sensibilidade starts the looping sound and shows the
 * sprite; a later Z reading while the loop plays stops it and runs executarAnimacaoFinal on its
 * own thread.
 */
package com.welredor.narutojutsus;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class ActivityFlapMaoChidori extends ActivitySensorChidori {

	private static float CAM_W = 240;
	private static float CAM_H = 320;
	private Camera mCamera;

	private BitmapTextureAtlas mBitmapTextureAtlasChidori;
	private TiledTextureRegion mTextureRegionChidori;
	AnimatedSprite elemento;
	private Scene mScene;
	public static float TAMANHO_NORMAL = 2.5f;
	public static float TAMANHO_FINAL = 5f;
	public float PROPORCAO = 0;

	private Engine mEngine;
	public BitmapTextureAtlas btaPoder;
	public TextureRegion trPoder;
	public Sprite sPoder;
	// PARA ANUNCIO
	AdView adView;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	public void onSensorChanged(SensorEvent event) {
		try {
			super.onSensorChanged(event);
			// Fires when the X reading reaches sensibilidade in either direction and neither fire
			// sound is playing, so a running effect is not restarted.
			if (mSensorX >= sensibilidade && !somHitFire.isPlaying() && !somLoopFire.isPlaying()
					|| -mSensorX >= sensibilidade && !somHitFire.isPlaying() && !somLoopFire.isPlaying()
					) {
				
				// Zeroing all three readings keeps the Z check below from firing on this same
				// event, so the final stage needs a later event.
				mSensorX = 0;
				mSensorY = 0;
				mSensorZ = 0;
				somEvento.start();
				somLoopFire.start();
				somLoopFire.setLooping(true);
				elemento.setAlpha(1);
				vibracao.vibrate(50);
				
			}
			if (somLoopFire != null) {
				// The check requires the loop to be playing, so the final animation only follows a
				// started effect.
				if (mSensorZ >= sensibilidade && somLoopFire.isPlaying()) {
					mSensorZ = 0;
					mSensorX = 0;
					mSensorY = 0;
					somLoopFire.setLooping(false);
					somLoopFire.pause();
					somGritoChidori.start();
					somHitFire.start();
					executarAnimacaoFinal();

				}
			}
		} catch (Exception e) {
			Log.e("THREAD_SENSOR", "ERRO " + e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public Engine onLoadEngine() {
		Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		CAM_W = mDisplay.getWidth();
		CAM_H = mDisplay.getHeight();
		// This is the scale relative to an 800-pixel-tall screen. For example, a 1280-pixel
		// display gives 1.6, so TAMANHO_FINAL becomes 8 and TAMANHO_NORMAL becomes 4.
		PROPORCAO = CAM_H / 800;

		// escala a partir dos tamanhos base, para nao acumular entre execucoes
		TAMANHO_FINAL = 5f * PROPORCAO;
		TAMANHO_NORMAL = 2.5f * PROPORCAO;

		// The camera matches the display in pixels, so CAM_W and CAM_H are also the scene
		// coordinates used to center the sprite.
		this.mCamera = new Camera(0, 0, CAM_W, CAM_H);

		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAM_W,
						CAM_H), mCamera);


		this.mEngine = new Engine(engineOptions);

		return mEngine;
	}

	public void onLoadResources() {

		this.mBitmapTextureAtlasChidori = new BitmapTextureAtlas(2048, 512,
				TextureOptions.BILINEAR);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Cuts the region at 0,0 into 5 columns and 1 row, giving five animation frames. Loading
		// the atlas needs mEngine, which onLoadEngine creates.
		this.mTextureRegionChidori = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlasChidori, this,
						"chidori_sprite.png", 0, 0, 5, 1);

		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasChidori);
	}

	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// *****************************************************************
		// define o background da janela
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0, 0, 0));
		// *****************************************************************
		// define o elemento
		elemento = new AnimatedSprite(0, 0, this.mTextureRegionChidori);

		// Shifts the centered sprite right by 25 units on an 800-pixel-tall screen, scaled with
		// the display.
		float correcao = 25*PROPORCAO;
		// define a posicao da imagem ao centro da camera
		elemento.setPosition(CAM_W / 2 - elemento.getWidth() / 2 + correcao,
				CAM_H / 2 - elemento.getHeight() / 2);
		// defini a escala
		elemento.setScale(TAMANHO_NORMAL);
		// The frames cycle every 80 ms from the start, but alpha 0 keeps the sprite invisible
		// until the sensor trigger sets it to 1.
		elemento.animate(80);
		elemento.setAlpha(0);

		// adiciona o elemento a cena
		mScene.attachChild(elemento);
		return mScene;
	}

	public void onLoadComplete() {
	}

	public void executarAnimacaoFinal() {
		new Thread() {
			// Captured when the thread is created; it is used as the starting size and restored at
			// the end.
			float scala = TAMANHO_NORMAL;

			public void run() {
				try {

					// THREAD DA ANIMACAO FINAL, ELEMENTO AUMENTANDO,
					// DEPOIS DESAPARECENDO
					float tamanhoFinal = TAMANHO_FINAL;

					// Grows in whole steps of 1 every 70 ms. With PROPORCAO 1 the scales are 2.5,
					// 3.5 and 4.5; 5.5 exceeds 5, so the exact final size is never set in this
					// loop.
					for (float tam = scala; tam <= tamanhoFinal; tam += 1) {
						elemento.setScale(tam);
						try {

							Thread.sleep(70);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// ELEMENTO INDO PARA FRENTE
					elemento.setScale(tamanhoFinal * 2);
					// SUMINDO
					for (float alpha = 1; alpha >= 0; alpha -= 0.1f) {
						elemento.setAlpha(alpha);
						try {
							Thread.sleep(80);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					elemento.setAlpha(0);
					// Restoring the starting scale leaves the sprite hidden and at normal size for
					// the next trigger.
					elemento.setScale(scala);
				} catch (Exception e) {
					Log.e("THREAD_ANIMACAO_FINAL", "ERRO " + e.getMessage());
				}

			}
		}.start();
	}
	
	/**
	 * CODIGO PARA ADMOB
	 */
	protected void onSetContentView() {
		
		
		
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		final FrameLayout frameLayout = new FrameLayout(this);

		adView = new AdView(this, AdSize.SMART_BANNER,
				StaticValues.MY_ID_ADMOB);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);

		// Create an ad request. Check logcat output for the hashed device ID
		// to
		// get test ads on a physical device.
		AdRequest adrequest = new AdRequest();
		adrequest.addTestDevice("MY_TEST_DEVICE_CODE");

		// Start loading the ad in the background.
		adView.loadAd(adrequest);

		// mEngine becomes the surface's renderer, so it must already exist from onLoadEngine.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine);

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		
		
		// The banner is added after the render surface, so it is drawn on top of the game view at
		// the bottom center.
		frameLayout.addView(adView, adViewLayoutParams);
		
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
}
