/*
 * Shows an AndEngine scene with a centred animated eye sprite over a particle background and a
 * bottom ad banner, and switches the eye to its active animation when the accelerometer X reading
 * passes the sensitivity threshold. onLoadEngine sizes the camera to the display, onLoadResources
 * loads the eye tiles and particle assets into that engine, and onLoadScene builds the sprite from
 * them, so they rely on that order. onSensorChanged sets estadoSharingan and starts a thread that
 * restores the idle animation and clears the flag ten seconds later.
 */
package com.welredor.narutojutsus;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;
import com.welredor.narutojutsus.andengines.particle.ColorParticle;
import com.welredor.narutojutsus.andengines.particle.ParticleManegerConfigBackground;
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

public class ActivityFlapOlhoSharingan extends ActivitySensorSharingan{

	
	private Engine mEngine;
	private Camera mCamera;
	/**
	 * Overwritten with the display size in onLoadEngine; 240x320 only holds until then.
	 */
	private static float CAM_W = 240;
	private static float CAM_H = 320;
	

	private BitmapTextureAtlas mBitmapTextureAtlasSharingan;
	private TiledTextureRegion mTextureRegionSharingan;
	
	ParticleManegerConfigBackground mParticleManegerConfig;
	
	private Scene mScene;
	
	public Sprite sPoder;
	public TextureRegion trPoder;
	
	public BitmapTextureAtlas btaPoder;
	
	/**
	 * Written by the restore thread and read in onSensorChanged, hence volatile; true while the
	 * active animation runs, which blocks a new trigger.
	 */
	public volatile boolean estadoSharingan = false;
	
	AnimatedSprite elementoSharingan;
	
	/**
	 * Cleared on Back so later sensor events and a pending restore sound are skipped.
	 */
	private boolean threadsAtivivas = true;
	
	public float PROPORCAO = 0;
	public float TAMANHO_ELEMENTO = 2.1f;
	
	AdView adView;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Engine onLoadEngine() {
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		CAM_W =display.getWidth();
		CAM_H =display.getHeight();
		
		// Scale is relative to an 800-pixel-high screen: a 1280-high display gives PROPORCAO 1.6
		// and TAMANHO_ELEMENTO 2.1 * 1.6 = 3.36.
		PROPORCAO = CAM_H/800;
		TAMANHO_ELEMENTO = TAMANHO_ELEMENTO*PROPORCAO;
		
		this.mCamera = new Camera(0, 0, CAM_W, CAM_H);
		
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAM_W, CAM_H), this.mCamera);
		this.mEngine = new Engine(engineOptions);
		

		return this.mEngine;
	}

	@Override
	public void onLoadResources() {
		
		
		this.mBitmapTextureAtlasSharingan = new BitmapTextureAtlas(1024,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Cuts the atlas region into 8 columns by 1 row; the frame indices 0 to 7 passed to
		// animate refer to these tiles.
		this.mTextureRegionSharingan = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasSharingan, this, "sharingann.png",0,0,8,1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasSharingan);
		
		this.mParticleManegerConfig = new ParticleManegerConfigBackground(CAM_W, CAM_H, this,new ColorParticle(0.123f, 0.123f, 0.208f,0.300f, 0.253f, 0.253f),StaticValues.TEXTURE_SMOLKEN);
		// The particle manager loads its own textures into the engine and hands it back, so
		// mEngine takes the returned reference.
		this.mEngine =this.mParticleManegerConfig.LoadResources(this.mEngine);
		
		
	}

	@Override
	public Scene onLoadScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();
		scene.setBackground(new ColorBackground(0, 0, 0));
		
		this.elementoSharingan = new AnimatedSprite(0, 0, this.mTextureRegionSharingan);
		
		// Centred with the unscaled size; AndEngine scales around the sprite centre by default, so
		// setScale keeps it centred.
		elementoSharingan.setPosition((CAM_W/2 - this.elementoSharingan.getWidth()/2),(CAM_H/2 - this.elementoSharingan.getHeight()/2));
		elementoSharingan.setScale(TAMANHO_ELEMENTO);
		// Idle loop: frames 0, 1, 2, 7 shown for 5000, 30, 400 and 100 ms, a 5530 ms cycle
		// repeated 1000 times.
		elementoSharingan.animate(new long[]{5000, 30, 400, 100}, new int[] {0,1,2,7}, 1000);
		
		
		scene.attachChild(this.elementoSharingan);
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene =this.mParticleManegerConfig.LoadParticlesBackground(scene);
		
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if(threadsAtivivas){

			try {
				super.onSensorChanged(event);

				// Fires only when idle, the X reading is at least sensibilidade in either
				// direction (with 12, both 12.5 and -13 qualify), and at least one of the two
				// sounds is not playing.
				if(!estadoSharingan&&(mSensorX >= sensibilidade&&(!(somAtivaSharingan.isPlaying()) || !(somEvento.isPlaying()))
						|| -mSensorX >= sensibilidade&&(!(somAtivaSharingan.isPlaying()) || !(somEvento.isPlaying()))&&!estadoSharingan)){
					// Zeroing the axes means the next trigger needs a fresh reading past the
					// threshold.
					mSensorX = 0;
					mSensorY = 0;
					mSensorZ = 0;



					somEvento.start();
					if(somAtivaSharingan!=null){
						somAtivaSharingan.start();
					}
					// Set before the thread starts so events during the ten seconds are ignored.
					estadoSharingan = true; 

					// Active loop: frames 3, 4, 5, 6 for 100, 2000, 100 and 100 ms.
					elementoSharingan.animate(new long[]{100, 2000, 100, 100}, new int[] {3,4,5,6}, 1000);

					vibracao.vibrate(50);


					//time para voltar o olho ao normal.
					new Thread()
					{
						@Override
						public void run() {

							try {
								Thread.sleep(10000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
			
							vibracao.vibrate(30);

							if(threadsAtivivas&&somVoltandoAoOlhoNormal!=null){
								somVoltandoAoOlhoNormal.start();
							}
							
							elementoSharingan.animate(new long[]{5000, 30, 400, 100}, new int[] {0,1,2,7}, 1000);


							estadoSharingan = false; 
						}
					}.start();
				}}catch(Exception e){
					// Any exception on the trigger path is logged and the event dropped.
					Log.e("THREAD_SENSOR","ERRO "+e.getMessage());
				}
		}
	}
	
	//voltar no proprio jogo
	@Override
	public void onBackPressed() {

			super.onBackPressed();
			
			threadsAtivivas = false;
			
			this.finish();
			
			Intent voltar = new Intent(ActivityFlapOlhoSharingan.this,ActivityTelaPrincipalAndEngine.class);
			
			startActivity(voltar);
	}
	
	/*
	 * atividade para implementar o adView
	 */
	@Override
	protected void onSetContentView() {

		// The render surface is added before the AdView, so the banner is drawn over the bottom of
		// the game view.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);


		this.adView = new AdView(this, AdSize.SMART_BANNER,StaticValues.MY_ID_ADMOB);
		this.adView.refreshDrawableState();
		this.adView.setVisibility(AdView.VISIBLE);

		final FrameLayout.LayoutParams adViewLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.BOTTOM | Gravity.CENTER);

		AdRequest aq = new AdRequest();
		aq.addTestDevice("MY_TEST_DEVICE_CODE");
		this.adView.loadAd(aq);




		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Uses the engine built in onLoadEngine, which AndEngine calls before onSetContentView.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(this.adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);


	}

}
