/*
 * Runs a charge-and-release power effect on AndEngine, in which the user grows a spinning sprite
 * by touch and fires it with a strong sensor reading. onLoadEngine sizes the camera to the display
 * and scales the size constants by height/800. onLoadResources loads the sprite texture and two
 * particle configs. onLoadScene builds the sprite and its touch handler, then starts the state
 * loop and the rotation thread. The touch handler, run, onSensorChanged and a burst thread all
 * share fSize and estadoAtual, which steps from ESTADO_INICIAL to ESTADO_EQUILIBRADO to
 * ESTADO_FINAL and back.
 */
package com.welredor.narutojutsus;

import android.content.Context;
import android.hardware.SensorEvent;
import android.media.AudioManager;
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
import com.welredor.narutojutsus.andengines.particle.ParticleManegerConfigBackground;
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

/**
 * Sounds, vibration, sensor readings, fSize and the sensibilidade threshold come from
 * ActivitySensorRasengan. The run method here is the body of ThreadPrincipal.
 */
public class ActivityFlapMaoKyuubi extends ActivitySensorRasengan implements Runnable{

	private Engine mEngine;
	private Camera mCamera;
	
	AdView adView;
	
	public BitmapTextureAtlas btaPoder;
	public TextureRegion trPoder;
	private Scene mScene;
	public Sprite sPoder;
	
	/**
	 * These start at 240 by 320, but onLoadEngine replaces them with the display size before the
	 * camera and particle configs read them.
	 */
	private static float CAM_W = 240, CAM_H = 320;
	
	public Thread ThreadPrincipal;
	
	private ParticleManegerConfigBackground mParticleManegerConfig;
	public ParticleManegerConfigPower mParticleManegerConfigPower;
	float r1;
	int controle;
	boolean controleFluxoImagem;
	
	/**
	 * This is the display height divided by 800. It stays 0 until onLoadEngine sets it, so the
	 * sizes below are only meaningful after that call.
	 */
	public float PROPORCAO = 0;
	
	/**
	 * MIN is the resting scale, OK is the scale at which a press balances the power, and MAX is
	 * the peak of the burst. onLoadEngine sets each one to its base value times PROPORCAO.
	 */
	public static float SIZE_POWER_MAX = 5, SIZE_POWER_OK = 1.6f, SIZE_POWER_MIN = 0.25f;
	/**
	 * These are the scale added per press, the scale lost per 100 ms tick in ESTADO_INICIAL, and
	 * the step of each burst loop. onLoadEngine multiplies them in place by PROPORCAO.
	 */
	public float ACRESCIMO_CLICK = 0.1f, VALOR_DECRECIMO_SIZE = 0.02f, VALOR_DECRECIMO_SIZE_FOR = 0.1f;
	
	public boolean girarImagem = true;
	/**
	 * Turns sPoder by PASSO_ROTATION degrees every 50 ms. At 30 degrees that is 12 steps, or one
	 * full turn every 600 ms. The reset works on an exact match with 360 because 30 divides 360.
	 */
	public Thread threadGirar = new Thread()
	{
		public void run() 
		{
			while(todasThreadsAtivas)
			{
				try
				{
					if(girarImagem)
					{
						sPoder.setRotation(sPoder.getRotation() +  PASSO_ROTATION); 
						if(sPoder.getRotation() == 360)
						{
							sPoder.setRotation(0);
						}
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				catch (Exception e) {
					Log.e("THREAD_GIRAR", "ERRO "+e.getMessage());
				}
			}
		}
	};
	public static int PASSO_ROTATION = 30;
	
	/**
	 * The field is volatile so that the loops see a clear made on the UI thread in onBackPressed
	 * or onDestroy. Each loop then ends at its next check.
	 */
	public volatile boolean todasThreadsAtivas = true;
	
	/**
	 * In ESTADO_INICIAL the power decays and the particles run. In ESTADO_EQUILIBRADO it is
	 * balanced, with fire loop and vibration. In ESTADO_FINAL a burst runs until its thread sets
	 * ESTADO_INICIAL again.
	 */
	public static final int ESTADO_INICIAL = 0;
	public static final int ESTADO_EQUILIBRADO = 1;
	public static final int ESTADO_FINAL = 2;
	public int estadoAtual = ESTADO_INICIAL;
	
	/**
	 * The charge sound plays on each press that grows the power. It is created in onLoadScene and
	 * released in onDestroy.
	 */
	MediaPlayer somFormaTouth;
	@Override
	protected void onCreate(Bundle pSavedInstanceState) 
	{
		super.onCreate(pSavedInstanceState);
		// The volume keys then adjust the music stream, which MediaPlayer uses by default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Toast.makeText(this, "Touch on the screen!", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void run() 
	{
		// Applies the effects of estadoAtual every 100 ms, but only once the superclass sounds are
		// non-null. At PROPORCAO 1 the decay costs 0.02 per tick, which is 0.2 per second, against
		// 0.1 per press.
		while(todasThreadsAtivas)
		{
			try
			{
				if(somHitFire !=null && somEvento != null && somLoopFire !=null)
				{
					
					switch(estadoAtual)
					{
						case ESTADO_INICIAL:
							if (somLoopFire.isPlaying()) 
							{
								somLoopFire.pause();
							}
							if (!somShakraKyuubiBegin.isPlaying()) 
							{
								somShakraKyuubiBegin.start();
							}
							// The last decrement can land up to one step below SIZE_POWER_MIN.
							// Presses change only fSize, so this loop is what shows their growth
							// on screen, and the else branch still applies it.
							if(fSize > SIZE_POWER_MIN)
							{
								fSize -= VALOR_DECRECIMO_SIZE;
								sPoder.setScale(fSize);
							}
							else
							{
								sPoder.setScale(fSize);
							}
							// Switches both particle effects back on after a balancing press has
							// turned them off.
							if(!mParticleManegerConfigPower.paticulasAtivas())
							{
								mParticleManegerConfigPower.ativaParticulas();
							}
							if(!mParticleManegerConfig.particulasAtivas())
							{
								mParticleManegerConfig.ativaParticula();
							}
						break;
						case ESTADO_EQUILIBRADO:
							// Buzzes for 30 ms on each tick for as long as the power stays
							// balanced.
							vibracao.vibrate(30);
							if(!somLoopFire.isPlaying())
							{
								somLoopFire.start();
							}
						break;
						case ESTADO_FINAL:
							// In this state the burst thread drives the scale, so this loop leaves
							// fSize alone.
							if(somShakraKyuubiBegin.isPlaying())
							{
								somShakraKyuubiBegin.pause();
							}
						break;
						default:
						break;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}catch (Exception e) {
				Log.e("THREAD_PRINCIPAL", "ERRO "+e.getMessage());
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Stops both loops before the activity closes.
		todasThreadsAtivas = false;
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		// Leaving by any other way also ends both loops and frees the charge sound.
		todasThreadsAtivas = false;
		if(somFormaTouth!=null)
		{
			somFormaTouth.release();
		}
		super.onDestroy();
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			super.onSensorChanged(event);
			// A Z reading at or above sensibilidade while the fire loop plays zeroes the stored
			// readings, so the same jolt is not counted twice. It then pauses the loop and may
			// start a burst.
			if(somLoopFire !=null)
			{
				if(mSensorZ>=sensibilidade)
				{
					if (somLoopFire.isPlaying()) 
					{
						mSensorZ = 0;
						mSensorX = 0;
						mSensorY = 0;
						somLoopFire.pause();
						// Goes on only from ESTADO_EQUILIBRADO, and only if the scream and hit
						// sounds are not both playing. Setting ESTADO_FINAL first makes balancing
						// presses ignore the power until the burst ends.
						if ((!somGritoNarutoFire.isPlaying() || !somHitFire.isPlaying()) && estadoAtual == ESTADO_EQUILIBRADO) 
						{ 
							estadoAtual = ESTADO_FINAL;
							somGritoNarutoFire.start();
							// grow the power sprite to its maximum, hold it, then shrink it back
							new Thread()
							{
								public void run() 
								{
									// At PROPORCAO 1 the scale climbs from 1.6 to 5 in steps of
									// 0.1, about 34 steps 10 ms apart. fSize tracks the scale, so
									// presses see the live size.
									for(float i = SIZE_POWER_OK;i<=SIZE_POWER_MAX; i+=VALOR_DECRECIMO_SIZE_FOR)
									{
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
									// The scale shrinks from 5 to 0.25 in about 48 steps 5 ms
									// apart. The thread then returns to ESTADO_INICIAL so that
									// decay and the particles resume.
									for(float i = SIZE_POWER_MAX;i>=SIZE_POWER_MIN; i-=VALOR_DECRECIMO_SIZE_FOR)
									{
										sPoder.setScale(i);
										fSize = i;
										try {
											Thread.sleep(5);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
									estadoAtual = ESTADO_INICIAL;
								}
							}.start();
							somHitFire.start();
						}
					}
				}
			}
		}
		catch (Exception e) {
			Log.e("THREAD_SENSOR", "ERRO "+e.getMessage());
		}
	}
	@Override
	public Engine onLoadEngine() 
	{
		WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display mDisplay = wManager.getDefaultDisplay();
		CAM_W =  mDisplay.getWidth();
		CAM_H =  mDisplay.getHeight();
		// CAM_H is a float, so the division keeps fractions. A 480 by 800 display gives 1 and
		// keeps the base values. A height of 1280 gives 1.6, which makes MAX 8, OK 2.56, MIN 0.4
		// and each press 0.16.
		PROPORCAO = CAM_H/800;
		SIZE_POWER_MAX = 5 * PROPORCAO;
		SIZE_POWER_MIN = 0.25f * PROPORCAO;
		SIZE_POWER_OK = 1.6f * PROPORCAO;
		VALOR_DECRECIMO_SIZE = VALOR_DECRECIMO_SIZE * PROPORCAO;
		VALOR_DECRECIMO_SIZE_FOR = VALOR_DECRECIMO_SIZE_FOR * PROPORCAO;
		ACRESCIMO_CLICK = ACRESCIMO_CLICK * PROPORCAO;
	    mCamera = new Camera(0, 0, CAM_W, CAM_H);
	    // RatioResolutionPolicy keeps the display's aspect ratio for the full-screen camera.
	    EngineOptions mEngineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAM_W, CAM_H), mCamera);
	    mEngine = new  Engine(mEngineOptions);
		return mEngine;
	}
	@Override
	public void onLoadResources() 
	{
		// With an empty base path, the asset name below is read from the assets root.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		// The sprite sits at 0,0 in this atlas, which has to be loaded into the texture manager
		// before the scene draws it.
		btaPoder = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trPoder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaPoder, this, "gfx/kyuubi.png",0, 0);
		mEngine.getTextureManager().loadTexture(btaPoder);
		// The power particles get the display size and sizes scaled by PROPORCAO, so they follow
		// the sprite at any resolution.
		mParticleManegerConfigPower = new ParticleManegerConfigPower(this,CAM_W,CAM_H,fSize *100,true,new ColorParticle(0.351f,0.651f,0.000f,0.000f,0.000f,0f),200f,0f * PROPORCAO,2f * PROPORCAO,2f * PROPORCAO,0.1f * PROPORCAO,StaticValues.TEXTURE_BALL,true);
		mEngine = mParticleManegerConfigPower.LoadResources(mEngine);
		mParticleManegerConfig = new ParticleManegerConfigBackground(CAM_W,CAM_H,this, new ColorParticle(0.8f,0.7f,0.14f,0.14f,0f,0.0f),StaticValues.TEXTURE_BALL);
		mEngine  = mParticleManegerConfig.LoadResources(mEngine);
	}
	@Override
	public Scene onLoadScene() 
	{
		// AndEngine calls this after onLoadResources, so trPoder and both particle configs already
		// exist.
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0, 0, 0));
		r1 =0;
		controle = 0;
		fSize = 0;
		sPoder = new Sprite(0,0,trPoder)
		{

			// From 0.25 at PROPORCAO 1, it takes at least 14 quick presses to pass 1.6, plus one
			// more to balance. Returning false leaves the event unconsumed.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						try 
						{
							// This check comes first, so the touch that pushes fSize past
							// SIZE_POWER_OK only grows the sprite. Balance needs a further touch. A
							// burst passes SIZE_POWER_OK too, and is left to run.
							if(fSize>=SIZE_POWER_OK && estadoAtual != ESTADO_FINAL)
							{
								somEstabilidadeOK.start();
								estadoAtual = ESTADO_EQUILIBRADO;
								mParticleManegerConfigPower.desativaParticulas();
								mParticleManegerConfig.desativaParticula();
							}
							// MediaPlayer.create returns null on failure, and then presses neither
							// play the sound nor grow the power.
							if(somFormaTouth!=null && fSize < SIZE_POWER_OK)
							{
								somFormaTouth.start();
								fSize+=ACRESCIMO_CLICK;
							}
							
						}catch (Exception e) {
							Log.e("THREAD_TOUCH", "ERRO "+e.getMessage());
						}
					break;
					default:
					break;
				}
				return false;
			}
			
		};
		// Centres the sprite using its size at scale 1, because setScale is applied afterwards.
		sPoder.setPosition(CAM_W/2 - sPoder.getWidthScaled()/2,CAM_H/2-sPoder.getHeightScaled()/2);
		Toast.makeText(this, "Waiting for a sign!", 1000).show();
		somFormaTouth = MediaPlayer.create(this,R.raw.rasengan_charge);
		estadoAtual = ESTADO_INICIAL;
		// The sprite starts at the resting size, which onLoadEngine has already scaled.
		fSize = SIZE_POWER_MIN;
		sPoder.setScale(fSize);
		// ThreadPrincipal runs this activity's run as the state loop.
		ThreadPrincipal = new Thread(this);
		ThreadPrincipal.start();
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = mParticleManegerConfigPower.LoadParticlesBackground(mScene);
		mScene = mParticleManegerConfig.LoadParticlesBackground(mScene);
		// sPoder is attached after the particle layers, so it draws on top of anything they add.
		mScene.registerTouchArea(sPoder);
		mScene.attachChild(sPoder);
		threadGirar.start();
		return mScene;
	}
	@Override
	public void onLoadComplete()
	{
		
	}
	@Override
	protected void onSetContentView() 
	{
		 // Builds a FrameLayout that stacks the render surface with an ad banner pinned bottom
		 // centre over it.
		 final FrameLayout mainLayout = new FrameLayout(this);
		
	    final android.widget.FrameLayout.LayoutParams mainLayoutLayoutParams = new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    
	    this.adView = new AdView(this, AdSize.SMART_BANNER, StaticValues.MY_ID_ADMOB);
	    this.adView.refreshDrawableState();
	    this.adView.setVisibility(View.VISIBLE);
	    
	    final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.
	    		WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
	    
	    AdRequest request = new AdRequest();
	    request.addTestDevice("MY_TEST_DEVICE_CODE"); //substitua pelo seu código
	   
	    adView.loadAd(request);
	    
	    // The renderer is the mEngine from onLoadEngine, which must already exist at this point.
	    mRenderSurfaceView = new RenderSurfaceView(this);
	    mRenderSurfaceView.setRenderer(mEngine);
	    // The surface keeps the layout params that the base activity would give it.
	    final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
	    mainLayout.addView(mRenderSurfaceView,surfaceViewLayoutParams);
		mainLayout.addView(adView, adViewLayoutParams);
	    
	    this.setContentView(mainLayout, mainLayoutLayoutParams);
		
	}
}
