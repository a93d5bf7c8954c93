/*
 * Shows a full-screen fire effect whose flames grow with how loud the user blows or shouts while
 * touching the screen. onCreate creates two media players, and the AndEngine load steps build the
 * camera from the display size, load a smoke texture and assemble a particle system that starts
 * with spawning turned off. A touch down starts the one-shot katon sound, enables spawning and
 * starts a polling thread that reads the superclass's AMPLITUDE_MAX every 100 ms to set particle
 * velocity and the fire-loop volume, while touch up mutes and stops everything. The loop player
 * keeps running muted from scene load onward, so loudness is changed only through its volume.
 */
package com.welredor.narutojutsus;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.welredor.narutojutsus.andengines.control.ActivityGravador;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.util.StaticValues;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class ActivityFlapMaoKaton extends ActivityGravador {

	private static float CAMERA_WIDTH = 240;
	private static float CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParticleTextureRegion;
	ParticleSystem particleSystem;
	public MediaPlayer mKatonLoopMediaPlayer, mKatonMediaPlayer;
	public AlphaInitializer mAlphaInitializer;
	public VelocityInitializer mVelocityInitializer;

	AdView adView;
	/**
	 * Per-axis scale factors against a 480x800 reference screen, used to scale the emitter
	 * position, particle speeds and particle size.
	 */
	private float WIDTH_SPRITE_X = 0, HEIGHT_SPRITE_H = 0;

	
	@Override
	public Engine onLoadEngine() {

		DisplayMetrics mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		

		// The camera takes the real pixel size, so scene coordinates match touch coordinates in
		// pixels.
		CAMERA_WIDTH = mDisplay.widthPixels;
		CAMERA_HEIGHT = mDisplay.heightPixels;
		
		//CALCULA LARGURA A ALTURA DA TELA
		WIDTH_SPRITE_X =  CAMERA_WIDTH/ 480; 
		// For example, a 720x1280 display gives 1.5 for width and 1.6 for height; a 480x800
		// display gives 1 for both.
		HEIGHT_SPRITE_H =  CAMERA_HEIGHT/ 800; 

		Toast.makeText(this, "Touch the screen to move the particlesystem.",
				Toast.LENGTH_LONG).show();

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera));

	}

	/**
	 * MediaPlayer.create returns null when the resource cannot be loaded, and later calls on these
	 * fields do not check for that. Any exception from prepare is only printed.
	 */
	public void createMedia() {
		mKatonMediaPlayer = MediaPlayer.create(this, R.raw.katon_gouk);
		mKatonLoopMediaPlayer = MediaPlayer.create(this, R.raw.fire_loop);

		try {
			mKatonMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadResources() {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"smoke.png", 0, 0);

		this.mEngine.getTextureManager()
				.loadTexture(this.mBitmapTextureAtlas);

	}
	
	/**
	 * Both players must be non-null, and both are nulled after release, so a second call, as when
	 * onBackPressed is followed by onDestroy, does nothing. The polling thread checks these same
	 * fields for null before each use.
	 */
	public void desativaMedia() {
		if (mKatonLoopMediaPlayer != null && mKatonMediaPlayer != null) {
			// BLOCO ENCARREGADO DE PARAR OS SONS EM MEMORIA
			mKatonMediaPlayer.stop(); // desative o katon de fundo
			mKatonLoopMediaPlayer.stop(); // desative o katon de fundo

			mKatonMediaPlayer.release(); // desative o katon de fundo
			mKatonLoopMediaPlayer.release(); // desative o katon de fundo
			mKatonMediaPlayer = null; // desative o katon de fundo
			mKatonLoopMediaPlayer = null; // desative o katon de fundo

		}
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// AJUSTA OS VOLUMES DOS MEDIAPLAYER PARA O TIPO MUSIC
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// INSTANCIA OS MEDIA PLAYER
		createMedia();

	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate on each engine update.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();

		final CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(

				CAMERA_WIDTH * 0.5f, (CAMERA_HEIGHT - 30 * HEIGHT_SPRITE_H) + 20 * HEIGHT_SPRITE_H, 7);
		// Spawns between 300 and 300 particles per second, with at most 600 alive at once.
		this.particleSystem = new ParticleSystem(particleEmitter, 300, 300,
				600, this.mParticleTextureRegion);

		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) {
				switch (pSceneTouchEvent.getAction()) {
				// Dragging moves the emitter under the finger and keeps spawning on.
				case TouchEvent.ACTION_MOVE:
					particleSystem.setParticlesSpawnEnabled(true);
					particleEmitter.setCenter(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY());
					break;
				case TouchEvent.ACTION_DOWN:
					// VIBRA POR 35 MILESSEGUNDOS
					vibracao.vibrate(35);
					// Starts the one-shot katon sound; the polling thread holds back the fire loop
					// until this sound has finished playing.
					mKatonMediaPlayer.start();
					particleSystem.setParticlesSpawnEnabled(true);
					particleEmitter.setCenter(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY());

					// START AUDIO
					statGravador();

					// TREAD RESPONSAVEL POR CAPTURA AS AMPLITUDES DO AUDIO PELO
					// GRAVADOR
					new Thread() {
						public void run() {
							// MODIFICA PRIORIDADE DA TREAD
							setPriority(Thread.MAX_PRIORITY);

							try {
								// Polls every 100 ms for as long as the superclass's TOUCH_ENABLE
								// flag stays true, and exits once it turns false.
								while (TOUCH_ENABLE) {
									sleep(100);
									
										if (mKatonMediaPlayer != null
												&& mKatonLoopMediaPlayer != null) {
											// Above 24000 the loop is heard and smoke moves. While
											// the one-shot sound is still playing, or at any
											// quieter level, the else branch mutes the loop and
											// stops new particles from moving.
											if (AMPLITUDE_MAX > 24000
													&& !mKatonMediaPlayer
															.isPlaying()) {

												
												//ABRE O SOM DOS LOOP DE FOGO
												mKatonLoopMediaPlayer.setVolume(
														1.0f, 1.0f);
												
												
												// Horizontal speed spreads across 80 width units
												// either way, and vertical speed is negative, which
												// is upward, in proportion to loudness; for example,
												// an amplitude of 32000 gives 32000 / 32 = 1000 and
												// so -1000 on a 480x800 screen.
												mVelocityInitializer
														.setVelocity(
																80.0f * WIDTH_SPRITE_X,
																-80.0f * WIDTH_SPRITE_X,
																-(AMPLITUDE_MAX / 32)* HEIGHT_SPRITE_H,
																-(AMPLITUDE_MAX / 32)* HEIGHT_SPRITE_H);
											} else {
												if (mKatonMediaPlayer != null
														&& mKatonLoopMediaPlayer != null) {
													//FECHA O SOM DO KATON
													mKatonLoopMediaPlayer
															.setVolume(0, 0);
													
													//A VELOCIDADE REDUZ DA FUMAÇA
													mVelocityInitializer
															.setVelocity(
																	0.0f, 0.0f,
																	0.0f, 0.0f);
												}
											}
										}
								}
							} catch (Exception e) {
								// Any exception, including an interrupted sleep, ends the polling
								// loop, and the code below still mutes the loop sound.
								Log.e("ActivityParticleAndengine", "ERRO NO MODIFICADOR DE AMPLITUDE: "
										+ e.getMessage());
							}
							
							if(mKatonLoopMediaPlayer != null){
								//FECHA O SOM DO KATON
								mKatonLoopMediaPlayer.setVolume(0, 0);
							}
							
						}
					}.start();

					break;
				case TouchEvent.ACTION_UP:
					// Touch up reverses the touch-down setup: it stops recording, mutes the loop,
					// zeroes new particle speed and stops spawning, while particles already alive
					// keep fading until they expire.
					stopGravador();
					mKatonLoopMediaPlayer.setVolume(0, 0);
					mVelocityInitializer.setVelocity(0, 0, 0, 0);
					particleSystem.setParticlesSpawnEnabled(false);
					break;
				}
				return true;
			}
		});

		// New particles start black and fully transparent, and the modifiers below fade them in.
		this.particleSystem.addParticleInitializer(new ColorInitializer(0.0f,0.0f,0.0f));
		
		this.particleSystem.addParticleInitializer(new AlphaInitializer(0));
		
		// Additive blending makes overlapping particles brighter, which gives the dense core of
		// the flame its glow.
		this.particleSystem.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		
		// Kept in a field because the polling thread and touch up change its velocity range while
		// particles are being spawned.
		mVelocityInitializer = new VelocityInitializer(0.0f, 0.0f, 0.0f, 0.0f);
		this.particleSystem.addParticleInitializer(mVelocityInitializer);  //RESPONSAVEL POR DEFINIR O A DIRECAO DO FUMAÇAL
		    
		this.particleSystem
				.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));

		// Every modifier below runs from time 0 to this lifetime in seconds, so growth, colour and
		// fade all finish when the ExpireModifier removes the particle.
		float maxLife  = 0.8f;
		
		//MODIFICA O TAMANHO DE CADA PARESULA
		this.particleSystem.addParticleModifier(new ScaleModifier(0.3f * WIDTH_SPRITE_X, 18 * WIDTH_SPRITE_X, 0, maxLife));         
		//MODIFICA A COR DA PARTICULA DA FUMAÇA
		this.particleSystem.addParticleModifier(new ColorModifier(0.1f, 0.932f, 0.5f, 0, 0, 0, 0, maxLife));
		
		//REDUZ A TRANSPARENCIA DA FUMACA
		this.particleSystem
				.addParticleModifier(new AlphaModifier(0, 1, 0, maxLife));
		
		this.particleSystem.addParticleModifier(new ExpireModifier(0, maxLife));

		// Nothing spawns until the first touch down.
		this.particleSystem.setParticlesSpawnEnabled(false);

		scene.attachChild(this.particleSystem);

		// This needs createMedia to have run first. The loop plays muted and looping from the
		// start, so the polling thread only changes its volume and never starts or stops it.
		mKatonLoopMediaPlayer.setVolume(0, 0);
		mKatonLoopMediaPlayer.setLooping(true);
		mKatonLoopMediaPlayer.start();

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void onBackPressed() {
		// After the superclass handling, the players are released and the instructions activity is
		// opened in place of this one.
		super.onBackPressed();

		desativaMedia();
		finish();
		startActivity(new Intent(ActivityFlapMaoKaton.this,
				ActivityInstrucaoKaton.class));
	}

	@Override
	protected void onDestroy() {
		// Leaving by any other way releases the players too.
		desativaMedia();
		super.onDestroy();
	}
	
	@Override
    protected void onSetContentView() {
            // Stacks the render surface and a smart banner in one FrameLayout; the banner is added
            // second, so it draws on top of the scene, at the bottom centre.
            final FrameLayout frameLayout = new FrameLayout(this);
            final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);


            adView = new AdView(this, AdSize.SMART_BANNER, StaticValues.MY_ID_ADMOB); 
   			adView.refreshDrawableState();
   			adView.setVisibility(AdView.VISIBLE);
            final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);


            final AdRequest adRequest = new AdRequest();
            adRequest.addTestDevice("MY_TEST_DEVICE_CODE");
            adView.loadAd(adRequest);


            // The surface takes the layout params from the superclass's
            // createSurfaceViewLayoutParams and renders with this activity's engine.
            this.mRenderSurfaceView = new RenderSurfaceView(this);
            this.mRenderSurfaceView.setRenderer(this.mEngine);
            final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

            frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
            frameLayout.addView(adView, adViewLayoutParams);

            this.setContentView(frameLayout, frameLayoutLayoutParams);

    }




}
