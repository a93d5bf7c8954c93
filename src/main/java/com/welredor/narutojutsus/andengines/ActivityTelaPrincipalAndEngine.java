/*
 * Builds the app's main menu as an AndEngine scene: a title logo over a column of image buttons,
 * drawn above a particle background. onLoadEngine has to run first, because it reads the display
 * size into CAM_W and CAM_H, derives the scale factors and creates mEngine. onLoadResources then
 * uses mEngine to load the font, one texture atlas per button and the particle manager's
 * resources. onLoadScene wraps each texture region in a Sprite, lets alinhaBotoesPelaTela scale
 * and stack the sprites, registers the touchable ones and attaches them after the particles.
 * Pressing a button nudges it down, closes this screen and opens another activity; the share
 * button instead opens a share chooser and leaves the menu open.
 */
package com.welredor.narutojutsus.andengines;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;

import com.welredor.narutojutsus.ActivityConfig;
import com.welredor.narutojutsus.ActivityInstrucaoChidori;
import com.welredor.narutojutsus.ActivityInstrucaoKaton;
import com.welredor.narutojutsus.ActivityInstrucaoKyuubiRasengan;
import com.welredor.narutojutsus.ActivityInstrucaoRasengan;
import com.welredor.narutojutsus.ActivityInstrucaoRasenshuriken;
import com.welredor.narutojutsus.ActivityInstrucaoSharingan;
import com.welredor.narutojutsus.ActivitySobre;
import com.welredor.narutojutsus.ActivitySomManeger;
import com.welredor.narutojutsus.andengines.particle.ColorParticle;
import com.welredor.narutojutsus.andengines.particle.ParticleManegerConfigBackground;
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
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds the menu's engine, camera, scale factors, and one atlas, region and sprite per button. The
 * sprite fields are read later by their own touch handlers and by the threads those handlers
 * start.
 */
public class ActivityTelaPrincipalAndEngine extends ActivitySomManeger{
	/**
	 * Built in onLoadScene, then reassigned to whatever the particle manager's
	 * LoadParticlesBackground returns.
	 */
	private Scene mScene;
	/**
	 * Created in onLoadEngine, then replaced by the engine returned from the particle manager's
	 * LoadResources. Every later texture, font and update-handler call goes through this field.
	 */
	private Engine mEngine;
	/**
	 * Spans the whole screen in pixels, from (0,0) to (CAM_W, CAM_H), so all layout values below
	 * are pixel values.
	 */
	private Camera mCamera;
	
	/** cam config**/
	private float CAM_W=480, CAM_H=800;
	/**
	 * Per-axis stretch from the 480x800 design size to the real screen, set in onLoadEngine and 0
	 * until then.
	 */
	private float WIDTH_SPRITE_X=0, HEIGHT_SPRITE_H=0;
	/**
	 * PROPORCAO is the height ratio alone, and both button scales are multiplied by it once in
	 * onLoadEngine. On a 1280-pixel-high screen the normal scale becomes 1.6 and the pressed one
	 * 1.44. Running onLoadEngine a second time would multiply them again.
	 */
	public float SCALA_BUTTON_DOWN=0.9f,SCALA_BUTTON_NORMAL=1,PROPORCAO=0;
	
	/** objetos fontes**/
	private BitmapTextureAtlas texturaFonte;
	/**
	 * A 32-pixel bold white font that draws its glyphs into texturaFonte, so both must be loaded
	 * through mEngine.
	 */
	private Font fonte;
	
	/**objetos botoes da tela principal**/
	private BitmapTextureAtlas  tLogoTitulo, tRasengan, tChidori, tFuuton, tKaton,
								tKyuuby, tSharingan, tSettings, tAbout,tShare;
	
	/**
	 * Each region covers its image at (0,0) of the atlas with the matching name, e.g. trRasengan
	 * inside tRasengan.
	 */
	private TextureRegion 		trLogoTitulo, trRasengan, trChidori, trFuuton,trkaton,
								trKyuuby, trSharingan, trSettings, trAbout, trShare;
	
	
	/**
	 * Created in onLoadScene. Every sprite except bLogoTitulo gets a touch handler and is
	 * registered as a touch area.
	 */
	private Sprite 		bLogoTitulo, bRasengan, bChidori, bFuuton,bkaton,
						bKyuuby, bSharingan, bSettings, bAbout,bShare;
	
	/** particula que desenha o efeito do naruto no fundo do app**/
	ParticleManegerConfigBackground mParticleManegerConfig;
	/**
	 * Sizes the camera to the physical screen rather than a fixed 480x800, so one camera unit is
	 * one pixel.
	 */
	@Override
	public Engine onLoadEngine() {
		DisplayMetrics mDisplay = new DisplayMetrics(); 
		// Fills mDisplay with the default display's width and height in pixels for the current
		// orientation.
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		CAM_W=mDisplay.widthPixels;
		CAM_H=mDisplay.heightPixels;
		// Ratios against the 480x800 design size. On a 720x1280 screen WIDTH_SPRITE_X is 1.5,
		// while HEIGHT_SPRITE_H and PROPORCAO are both 1.6.
		WIDTH_SPRITE_X= (CAM_W/480);
		HEIGHT_SPRITE_H= (CAM_H/800);
		PROPORCAO=(CAM_H/800);
		// Scales the pressed and normal button scales by the height ratio, giving 1.44 and 1.6 on
		// that same screen.
		SCALA_BUTTON_DOWN*=PROPORCAO;
		SCALA_BUTTON_NORMAL*=PROPORCAO;
		Log.i("tela", "tamanho "+CAM_W+" x "+CAM_H);
		mCamera= new Camera(0, 0, CAM_W, CAM_H);
		
		// Full screen and portrait orientation, with a RatioResolutionPolicy that keeps the view
		// at the camera's own aspect ratio.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAM_W, CAM_H), mCamera);
		mEngine = new Engine(engineOptions);
		return mEngine;
	}
	/**
	 * Must run after all ten sprites exist. Each sprite is placed from the previous one's Y and
	 * scaled height, so every scale call has to come before positioning, and the chain order
	 * matters.
	 */
	public void alinhaBotoesPelaTela(){
		//escala padrao do botao
		bLogoTitulo.setScaleCenter(0, 0);
		bRasengan.setScaleCenter(0, 0);
		bChidori.setScaleCenter(0, 0);
		bKyuuby.setScaleCenter(0, 0);
		bFuuton.setScaleCenter(0, 0);
		bkaton.setScaleCenter(0, 0);
		bSharingan.setScaleCenter(0, 0);
		bShare.setScaleCenter(0, 0);
		bSettings.setScaleCenter(0, 0);
		bAbout.setScaleCenter(0, 0);
		//escalar os botoes de acordo o tamanho da cam
		bLogoTitulo.setScale((WIDTH_SPRITE_X*0.6f),(HEIGHT_SPRITE_H*0.6f));
		bRasengan.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bChidori.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bKyuuby.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bFuuton.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bkaton.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bSharingan.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bShare.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bSettings.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
		bAbout.setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);

		//alinha todos os botoes da cam
		float ESPACAMANTO=CAM_H/85;
		// Half of bRasengan's scaled width is used for every button's X. All buttons therefore
		// share one left edge, which centres images as wide as the Rasengan one.
		float ESPACAMANTO_X=bRasengan.getWidthScaled()/2;
		float ESPACAMANTO_Y=0;
		//centro horizontal da cam
		float ESPACAMANTO_X_LINE=CAM_W/2;
		
		//posicionar os sprites
		bLogoTitulo.setPosition(ESPACAMANTO_X_LINE-(bLogoTitulo.getWidthScaled()/2),
				ESPACAMANTO_Y);
		// Rasengan sits one gap below the logo's bottom, where the gap CAM_H/85 is about 9.41 px
		// on an 800-pixel-high screen. Each later button chains the same way from the one above,
		// in the order Rasengan, Chidori, Kyuuby, Sharingan, Fuuton, Katon, Settings, About.
		bRasengan.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X, 
				ESPACAMANTO_Y+bLogoTitulo.getY()+bLogoTitulo.getHeightScaled()+ESPACAMANTO);
		bChidori.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				(bRasengan.getY()+bRasengan.getHeightScaled())+ESPACAMANTO_Y+ESPACAMANTO);
		bKyuuby.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				(bChidori.getY()+bChidori.getHeightScaled())+ESPACAMANTO_Y+ESPACAMANTO);
		bSharingan.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				(bKyuuby.getY()+bKyuuby.getHeightScaled())+ESPACAMANTO_Y+ESPACAMANTO);
		bFuuton.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				bSharingan.getY()+bSharingan.getHeightScaled()+ESPACAMANTO_Y+ESPACAMANTO);
		bkaton.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				bFuuton.getY()+bFuuton.getHeightScaled()+ESPACAMANTO_Y+ESPACAMANTO);
		bSettings.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				(bkaton.getY()+bkaton.getHeightScaled())+ESPACAMANTO_Y+ESPACAMANTO);
		bAbout.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X,
				(bSettings.getY()+bSettings.getHeightScaled())+ESPACAMANTO_Y+ESPACAMANTO);
		// Share takes the same Y as About, computed from bSettings, and starts 4 px to the right
		// of About's scaled right edge.
		bShare.setPosition(ESPACAMANTO_X_LINE-ESPACAMANTO_X+bAbout.getWidthScaled()+4,
				(bSettings.getY()+bSettings.getHeightScaled())+ESPACAMANTO_Y+ESPACAMANTO);

		
	}
	/**
	 * Runs after onLoadEngine, because it loads everything through mEngine. Each atlas is created,
	 * given its region from an asset, then handed to the texture manager.
	 */
	@Override
	public void onLoadResources() {
		// The particle managers leave the static base path at "gfx/"; these paths are full.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		/*carregar fonte do app**/
		texturaFonte = new BitmapTextureAtlas(256, 256,TextureOptions.NEAREST);
		// The font draws into texturaFonte, so the 256x256 atlas bounds how many 32-pixel glyphs
		// it can hold.
		fonte = new Font(texturaFonte,
				Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL), 32, true,
				Color.WHITE);
		mEngine.getTextureManager().loadTexture(texturaFonte);
		mEngine.getFontManager().loadFont(fonte);
		
		// textura da lcopa dos botoes--logo do app
		tLogoTitulo = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each image is placed at (0,0) of its own atlas, so it must fit within it: 512x512 for
		// the logo, 512x128 for the main buttons. AndEngine atlases also keep power-of-two sides.
		trLogoTitulo = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tLogoTitulo, this,"gfx/name_logo.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tLogoTitulo);
		
		//textuda botoes Rasengan.png
		tRasengan= new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trRasengan = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tRasengan, this,"gfx/botao_rasengan.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tRasengan);
		
		//textuda botoes Chidori.png
		tChidori= new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trChidori = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tChidori, this,"gfx/botao_chidori.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tChidori);
		
		//textuda botoes fuuton.png
		tFuuton= new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trFuuton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tFuuton, this,"gfx/botao_fuuton.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tFuuton);
		
		//textuda botoes katon.png
		tKaton= new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		trkaton = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tKaton, this,"gfx/botao_katon.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tKaton);

		 //textuda botoes Kyuuby.png
		 tKyuuby= new BitmapTextureAtlas(512, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 trKyuuby = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(tKyuuby, this,"gfx/botao_kyuubi.png", 0, 0);
			mEngine.getTextureManager().loadTexture(tKyuuby);
					
		 //textuda botoes Sharingan.png
		 tSharingan= new BitmapTextureAtlas(512, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 trSharingan = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(tSharingan, this,"gfx/botao_sharinga.png", 0, 0);
			mEngine.getTextureManager().loadTexture(tSharingan);
					
		 //textuda botoes Settings.png
		 tSettings= new BitmapTextureAtlas(512, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 trSettings = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(tSettings, this,"gfx/botao_settings.png", 0, 0);
			mEngine.getTextureManager().loadTexture(tSettings);
					
		 //textuda botoes About.png
		 tAbout= new BitmapTextureAtlas(256, 128,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 // About and Share use narrower 256-wide atlases for the two small buttons that share a
		 // row.
		 trAbout = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(tAbout, this,"gfx/botao_about_little.png", 0, 0);
				mEngine.getTextureManager().loadTexture(tAbout);
						
		//textuda botoes Share.png
		 tShare= new BitmapTextureAtlas(256, 128,
								TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 trShare = BitmapTextureAtlasTextureRegionFactory
								.createFromAsset(tShare, this,"gfx/botao_share_little.png", 0, 0);
		 mEngine.getTextureManager().loadTexture(tShare);
						
		
		/*mParticleManegerConfig padrao **/
		mParticleManegerConfig= new ParticleManegerConfigBackground(
				CAM_W, CAM_H, this,
				new ColorParticle(0.1230f, 0.1230f, 0.2080f,
						0.3f, 0.253f, 0.253f), StaticValues.TEXTURE_SMOLKEN);
		// The manager is built from the screen size, this activity, a ColorParticle and a texture
		// key from StaticValues. Its LoadResources takes the engine and returns one, which
		// replaces mEngine for the rest of loading.
		mEngine=mParticleManegerConfig.LoadResources(mEngine);

	}

	/**
	 * Nothing more to do once loading finishes.
	 */
	@Override
	public void onLoadComplete() {}

	@Override
	public Scene onLoadScene() {
		// Fresh scene with a black background, which shows wherever neither particles nor sprites
		// cover it.
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0, 0, 0));
	
		/**todos os metodos onAreaTouede executam a acao de click so botao referente **/
		//criar o sprite e passar a textura para o sprite
		bLogoTitulo= new Sprite(0, 0, trLogoTitulo);
		
		//Activity Instrucoes para Rasengan.png
		bRasengan= new Sprite(0, 0, trRasengan){
			// Runs when a touch lands on this sprite, which is registered as a touch area below.
			// Only ACTION_DOWN navigates: the sprite drops 6 px, a thread lifts it back 2 s later,
			// the menu is finished and the Rasengan instructions open.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						// Moves down 6 px as press feedback. bRasengan is this same sprite, read
						// through the field.
						setPosition(bRasengan.getX(), (bRasengan.getY()+6));
						// Waits 2000 ms on its own thread so the touch handler returns at once,
						// then moves the sprite back up 6 px if the field is still set.
						new Thread() { 
						    public void run() {
						           try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bRasengan!=null){
									bRasengan.setPosition(bRasengan.getX(), (bRasengan.getY()-6));
								}
						    }
						}.start();											
						// finish marks this activity to close; the startActivity call after it
						// still launches the next screen.
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityInstrucaoRasengan.class));//inicia a activyt
						
					}break;
				// On release this handler resets the scale to 1.0 on both axes and calls finish.
				case TouchEvent.ACTION_UP:
					{
						setScale(1.0f);					
						finish();//destroi a activitys
					}break;
				default:
					{
						setScale(1.0f);
							
					}break;
				}
				// Returning false reports the touch as unhandled, so the scene may keep offering
				// it to other touch areas under the same point.
				return false;
			}
		};
		
		
		//Activity Instrucoes para Chidori.png
		bChidori= new Sprite(0, 0, trChidori){
			// Same press sequence as Rasengan, but opens the Chidori instructions; release and any
			// other action set the uniform scale SCALA_BUTTON_NORMAL.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bChidori.getX(), (bChidori.getY()+6));
						new Thread() { 
						    public void run() {
						           try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bChidori!=null){
									bChidori.setPosition(bChidori.getX(), (bChidori.getY()-6));
								}
						    }
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityInstrucaoChidori.class));//inicia a activyt
						
					}break;
				case TouchEvent.ACTION_UP:
					{
						// SCALA_BUTTON_NORMAL applies PROPORCAO to both axes, e.g. 1.6 x 1.6 on a
						// 720x1280 screen, where the layout used 1.5 x 1.6.
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						setScale(SCALA_BUTTON_NORMAL);
						
						
					}break;
				}
				return false;
			}
		};
		
		//Activity Instrucoes para fuuton.png
		bFuuton= new Sprite(0, 0, trFuuton){
			// This button opens ActivityInstrucaoRasenshuriken, with the same 6-pixel press
			// feedback and 2-second restore.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bFuuton.getX(), (bFuuton.getY()+6));
						new Thread() { 
						    public void run() {
						           try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bFuuton!=null){
									bFuuton.setPosition(bFuuton.getX(), (bFuuton.getY()-6));
								}
						    }
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityInstrucaoRasenshuriken.class));//inicia a activyt
						
					}break;
				case TouchEvent.ACTION_UP:
					{
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				}
				return false;
			}
		};
		
		//Activity Instrucoes para katon.png
		bkaton= new Sprite(0, 0, trkaton){
			// Opens the Katon instructions through the same drop, restore-thread, finish and start
			// sequence.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bkaton.getX(), (bkaton.getY()+6));
						new Thread() { 
							public void run() {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bkaton!=null){
									bkaton.setPosition(bkaton.getX(), (bkaton.getY()-6));
								}
							}
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityInstrucaoKaton.class));//inicia a activyt
						
					}break;
				case TouchEvent.ACTION_UP:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
						
					}break;
				}
				return false;
			}
		};

		//Activity Instrucoes para Kyuuby.png
		bKyuuby= new Sprite(0, 0, trKyuuby){
			// Opens ActivityInstrucaoKyuubiRasengan through the same press sequence.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bKyuuby.getX(), (bKyuuby.getY()+6));
						new Thread() { 
							public void run() {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bKyuuby!=null){
									bKyuuby.setPosition(bKyuuby.getX(), (bKyuuby.getY()-6));
								}
							}
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityInstrucaoKyuubiRasengan.class));//inicia a activyt
					}break;
				case TouchEvent.ACTION_UP:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
						
					}break;
				}
				return false;
			}
		};
						
		//Activity Instrucoes para Sharingan.png
		bSharingan= new Sprite(0, 0, trSharingan){
			// Opens ActivityInstrucaoSharingan through the same press sequence.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bSharingan.getX(), (bSharingan.getY()+6));
						new Thread() { 
							public void run() {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bSharingan!=null){
									bSharingan.setPosition(bSharingan.getX(), (bSharingan.getY()-6));
								}
							}
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityInstrucaoSharingan.class));//inicia a activyt
					}break;
				case TouchEvent.ACTION_UP:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
						
					}break;
				}
				return false;
			}
		};
						
		//Activity de configuracoes, Settings.png
		bSettings= new Sprite(0, 0, trSettings){
			// Leads to ActivityConfig instead of an instruction screen, and like the jutsu buttons
			// it finishes the menu first.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bSettings.getX(), (bSettings.getY()+6));
						new Thread() { 
							public void run() {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bSettings!=null){
									bSettings.setPosition(bSettings.getX(), (bSettings.getY()-6));
								}
							}
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivityConfig.class));//inicia a activyt
						
					}break;
				case TouchEvent.ACTION_UP:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
						
					}break;
				}
				return false;
			}
		};
						
		//Activity sobre, About.png
		bAbout= new Sprite(0, 0, trAbout){
			// Opens ActivitySobre through the same press sequence.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					{
						setPosition(bAbout.getX(), (bAbout.getY()+6));
						new Thread() { 
							public void run() {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if(bAbout!=null){
									bAbout.setPosition(bAbout.getX(), (bAbout.getY()-6));
								}
							}
						}.start();											
						finish();//destroi a activitys
						startActivity(new Intent(ActivityTelaPrincipalAndEngine.this, ActivitySobre.class));//inicia a activyt
					}break;
				case TouchEvent.ACTION_UP:
					{
						
						setScale(SCALA_BUTTON_NORMAL);
					}break;
				default:
					{
						
						setScale(SCALA_BUTTON_NORMAL);		
					}break;
				}
				return false;
			}
		};
						
		
		//acao do share do aplicativo	
		bShare = new Sprite(0, 0, trShare){
				// Unlike the other buttons it never calls finish, so the menu is still there after
				// the chooser closes.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						{
							setPosition(bShare.getX(), (bShare.getY()+6));
							new Thread() { 
								public void run() {
									try {
										Thread.sleep(2000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if(bShare!=null){
										bShare.setPosition(bShare.getX(), (bShare.getY()-6));
									}
								}
							}.start();
							// ACTION_SEND with type text/plain lets any app that accepts shared
							// text receive the subject and the message.
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							String link= "https://play.google.com/store/apps/details?id=com.welredor.narutojutsus";
							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Naruto Jutsus on Hand");
							sendIntent.putExtra(Intent.EXTRA_TEXT, "A good app of naruto for android:\n "+link);
							sendIntent.setType("text/plain");
							// createChooser shows the system app picker titled "Share by:" rather
							// than sending straight to one app.
							startActivity(Intent.createChooser(sendIntent, "Share by:"));
						}break;
					case TouchEvent.ACTION_UP:
						{
							// The menu stays open, so the button keeps the per-axis scale of
							// alinhaBotoesPelaTela.
							setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);
						}break;
					default:
						{
							setScale(WIDTH_SPRITE_X, HEIGHT_SPRITE_H);		
						}break;
					}
					return false;
				}
		};
		// Layout runs only after every sprite is created, because it reads their scaled sizes.
		alinhaBotoesPelaTela();
		// The logo is left unregistered, so touching it triggers nothing.
		mScene.registerTouchArea(bRasengan);
		mScene.registerTouchArea(bChidori);
		mScene.registerTouchArea(bFuuton);
		mScene.registerTouchArea(bkaton);
		mScene.registerTouchArea(bKyuuby);
		mScene.registerTouchArea(bSharingan);
		mScene.registerTouchArea(bSettings);
		mScene.registerTouchArea(bAbout);
		mScene.registerTouchArea(bShare);
		// Logs the frame rate through the engine's update loop.
		mEngine.registerUpdateHandler(new FPSLogger());

		// Particles go in before the sprites. AndEngine draws children in attach order, so the
		// logo and buttons appear above the background effect.
		mScene=mParticleManegerConfig.LoadParticlesBackground(mScene);
		mScene.attachChild(bLogoTitulo);
		mScene.attachChild(bRasengan);
		mScene.attachChild(bChidori);
		mScene.attachChild(bFuuton);
		mScene.attachChild(bkaton);
		mScene.attachChild(bKyuuby);
		mScene.attachChild(bSharingan);
		mScene.attachChild(bShare);
		mScene.attachChild(bSettings);
		mScene.attachChild(bAbout);
		return mScene;

	}
	
}
