/*
 * Builds four AndEngine particle systems that share one 32x32 texture and the same colour, scale,
 * alpha and lifetime settings, and places them at the top and bottom edges of the camera area with
 * mirrored velocities. The constructor only stores settings. LoadResources must run next to load
 * the texture region chosen by texturaparticula, then LoadParticlesBackground creates the systems
 * and attaches them to a scene. The spawn on/off, scale and alpha methods act on the four public
 * system fields, so they are meaningful only after that setup.
 */
package com.welredor.narutojutsus.andengines.particle;

import android.opengl.GLES20;

import com.util.StaticValues;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleManegerConfigPower {

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BaseGameActivity instanceBaseGameActivity;
	private TextureRegion mParticleTextureRegion;
	
	/**
	 * Null until LoadParticlesBackground runs; the activation checks use particleSystem4 alone as
	 * the marker that all four exist.
	 */
	public ParticleSystem particleSystem1, particleSystem2,particleSystem3,particleSystem4;
	/**
	 * Camera size in scene units, read only to position the four emitters.
	 */
	public float CAM_WIDTH, CAM_HEIGTH;
	
	private boolean threadAtiva = true;
	/**
	 * Scale applied to all four systems, starting at 1 and raised by 30 on each
	 * aumentaScalaParticle call.
	 */
	private float scaleParticleControle = 1;
	private float tamanhoPower;
	
	private ColorParticle mColor;
	/**
	 * velocidade is the speed on each axis; lifeIn and lifeOf serve both as the time window of
	 * every modifier and as the lifetime range of the ExpireModifier; scaleI and scaleO are the
	 * scale endpoints.
	 */
	private float velocidade, lifeIn, lifeOf, scaleI, scaleO;
	private int texturaparticula;
	private boolean rotacionar;
	private boolean efeitoBoom;
	
	
	public ParticleManegerConfigPower(BaseGameActivity instanceBaseGameActivity, float CAM_WIDTH, float CAM_HEIGTH,
			float tamanhoPower, boolean threadAtiva, ColorParticle mColor, 
			float velocidade, float lifeIn, float lifeOf, float scaleI, float scaleO, int texturaparticula, boolean rotacionar) {
		
		this.instanceBaseGameActivity = instanceBaseGameActivity;
		this.CAM_WIDTH= CAM_WIDTH;
		this.CAM_HEIGTH = CAM_HEIGTH;
		this.tamanhoPower = tamanhoPower;
		this.threadAtiva = threadAtiva;
		this.mColor = mColor;
		this.velocidade = velocidade;
		this.lifeIn = lifeIn;
		this.lifeOf = lifeOf;
		this.scaleI = scaleI;
		this.scaleO = scaleO;
		this.texturaparticula = texturaparticula;
		this.rotacionar = rotacionar;
		
		
	}
	
	/**
	 * Returns the same engine after loading the texture, or null when texturaparticula matches
	 * neither texture constant, so a caller can test the result; in that case
	 * mParticleTextureRegion stays null.
	 */
	public Engine LoadResources(Engine pEngine){
		
	
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is a static setting on the factory, so it also applies to later
		// createFromAsset calls elsewhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		switch (texturaparticula) {
		case StaticValues.TEXTURE_BALL:
			this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, instanceBaseGameActivity, "particle_point.png", 0, 0);
	    	pEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
			break;
			
		case StaticValues.TEXTURE_SMOLKEN:
			this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, instanceBaseGameActivity, "smoke.png", 0, 0);
	    	pEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
			break;

		default:
			pEngine = null;
			break;
		}
		return pEngine;
		
	}

	public Scene LoadParticlesBackground(Scene pScene){
		// A factor of 1 makes vertical speed equal horizontal speed, so every system moves along a
		// 45 degree diagonal.
		float anguloInclinacao = 1;
		// Emitters 1 and 3 sit left of centre and 2 and 4 right of it, at y 0 and the bottom row;
		// for an 800x480 camera, x is 160, 615, 136 and 639, with y 0, 0, 479 and 479.
		final PointParticleEmitter particleEmitter1 = new PointParticleEmitter(((CAM_WIDTH-1)-(CAM_HEIGTH-1))/2f, 0);
		final PointParticleEmitter particleEmitter2 = new PointParticleEmitter((CAM_WIDTH-1)+((CAM_HEIGTH-1)-(CAM_WIDTH-1))/2f-24, 0);
		final PointParticleEmitter particleEmitter3 = new PointParticleEmitter(((CAM_WIDTH-1)-(CAM_HEIGTH-1))/2f-24, CAM_HEIGTH-1);
		final PointParticleEmitter particleEmitter4 = new PointParticleEmitter((CAM_WIDTH-1)+((CAM_HEIGTH-1)-(CAM_WIDTH-1))/2f, CAM_HEIGTH-1);
	
		
		// Spawns between 60 and 60 particles per second; system1 allows at most 30 live particles,
		// the other three at most 10.
		particleSystem1 = new ParticleSystem(particleEmitter1, 60, 60, 30, this.mParticleTextureRegion);
		// Particles are born black and fully transparent; the ColorModifier and AlphaModifier
		// below give them the configured colour and full opacity only during the lifeIn to lifeOf
		// window.
		this.particleSystem1.addParticleInitializer(new ColorInitializer(0, 0, 0));
		this.particleSystem1.addParticleInitializer(new AlphaInitializer(0));
		// Additive blending, so overlapping particles brighten instead of covering each other.
		this.particleSystem1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Positive velocidade sends this top-left system right and downward, toward the centre;
		// the other three use mirrored signs so all four converge.
		particleSystem1.addParticleInitializer(new VelocityInitializer(velocidade, velocidade*anguloInclinacao));
		if(rotacionar)particleSystem1.addParticleInitializer(new RotationInitializer(0, 180));
		// Scale starts at scaleI plus one, not at scaleI, and ends at scaleO.
		this.particleSystem1.addParticleModifier(new ScaleModifier((scaleI+1), scaleO, lifeIn, lifeOf));
		this.particleSystem1.addParticleModifier(new ColorModifier(mColor.getRedI(), mColor.getRedF(), mColor.getGreenI(), mColor.getGreenF(),mColor.getBlueI(), mColor.getBlueF(),lifeIn, lifeOf));
		this.particleSystem1.addParticleModifier(new AlphaModifier(1.0f, 1.0f, lifeIn, lifeOf));
		// Each particle lives for a time between lifeIn and lifeOf and is then removed.
		this.particleSystem1.addParticleModifier(new ExpireModifier(lifeIn, lifeOf));
		
		particleSystem2 = new ParticleSystem(particleEmitter2, 60, 60, 10, this.mParticleTextureRegion);
		this.particleSystem2.addParticleInitializer(new ColorInitializer(0, 0, 0));
		this.particleSystem2.addParticleInitializer(new AlphaInitializer(0));
		this.particleSystem2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		particleSystem2.addParticleInitializer(new VelocityInitializer(-velocidade, velocidade*anguloInclinacao));
		if(rotacionar)particleSystem2.addParticleInitializer(new RotationInitializer(0, 180));
		this.particleSystem2.addParticleModifier(new ScaleModifier((scaleI+1), scaleO, lifeIn, lifeOf));
		this.particleSystem2.addParticleModifier(new ColorModifier(mColor.getRedI(), mColor.getRedF(), mColor.getGreenI(), mColor.getGreenF(),mColor.getBlueI(), mColor.getBlueF(),lifeIn, lifeOf));
		this.particleSystem2.addParticleModifier(new AlphaModifier(1.0f, 1.0f, lifeIn, lifeOf));
		this.particleSystem2.addParticleModifier(new ExpireModifier(lifeIn, lifeOf));
		
		particleSystem3 = new ParticleSystem(particleEmitter3, 60, 60, 10, this.mParticleTextureRegion);
		this.particleSystem3.addParticleInitializer(new ColorInitializer(0, 0, 0));
		this.particleSystem3.addParticleInitializer(new AlphaInitializer(0));
		this.particleSystem3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		this.particleSystem3.addParticleInitializer(new VelocityInitializer(velocidade, -velocidade*anguloInclinacao));
		if(rotacionar)particleSystem3.addParticleInitializer(new RotationInitializer(0, 180));
		this.particleSystem3.addParticleModifier(new ScaleModifier((scaleI+1), scaleO, lifeIn, lifeOf));
		this.particleSystem3.addParticleModifier(new ColorModifier(mColor.getRedI(), mColor.getRedF(), mColor.getGreenI(), mColor.getGreenF(),mColor.getBlueI(), mColor.getBlueF(),lifeIn, lifeOf));
		this.particleSystem3.addParticleModifier(new AlphaModifier(1.0f, 1.0f, lifeIn, lifeOf));
		this.particleSystem3.addParticleModifier(new ExpireModifier(lifeIn, lifeOf));
		
		particleSystem4 = new ParticleSystem(particleEmitter4, 60, 60, 10, this.mParticleTextureRegion);
		this.particleSystem4.addParticleInitializer(new ColorInitializer(0, 0, 0));
		this.particleSystem4.addParticleInitializer(new AlphaInitializer(0));
		this.particleSystem4.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		this.particleSystem4.addParticleInitializer(new VelocityInitializer(-velocidade, -velocidade*anguloInclinacao));
		if(rotacionar)particleSystem4.addParticleInitializer(new RotationInitializer(0, 180));
		this.particleSystem4.addParticleModifier(new ScaleModifier((scaleI+1), scaleO, lifeIn, lifeOf));
		this.particleSystem4.addParticleModifier(new ColorModifier(mColor.getRedI(), mColor.getRedF(), mColor.getGreenI(), mColor.getGreenF(),mColor.getBlueI(), mColor.getBlueF(),lifeIn, lifeOf));
		this.particleSystem4.addParticleModifier(new AlphaModifier(1.0f, 1.0f, lifeIn, lifeOf));
		this.particleSystem4.addParticleModifier(new ExpireModifier(lifeIn, lifeOf));
		pScene.attachChild(particleSystem1);
		pScene.attachChild(particleSystem2);
		pScene.attachChild(particleSystem3);
		pScene.attachChild(particleSystem4);

		return pScene;
	}
	
	Thread mThreadParticle = new Thread(){
		public void run(){
			while(threadAtiva){
			}
		}
	};
	
	

	/**
	 * Para aumentar o "raio" da explosão a partir do alcance atual 
	 */
	public void aumentaScalaParticle(){
		// Grows by a fixed 30 per call, so two calls take the scale from 1 to 31 to 61; the
		// systems must already exist.
		scaleParticleControle += 30;
		this.particleSystem1.setScale(scaleParticleControle);
		this.particleSystem2.setScale(scaleParticleControle);
		this.particleSystem3.setScale(scaleParticleControle);
		this.particleSystem4.setScale(scaleParticleControle);
	}
	
	/**
	 * True only when all four systems are spawning; false before LoadParticlesBackground has run.
	 */
	public boolean paticulasAtivas() 
	{
	if(particleSystem4 == null)
	return false;
	
	else
	return(particleSystem1.isParticlesSpawnEnabled() && particleSystem2.isParticlesSpawnEnabled() 
	&& particleSystem3.isParticlesSpawnEnabled() && particleSystem4.isParticlesSpawnEnabled());

	
	}
	public void modificaCorPara(ColorParticle mColor)
	{
		}
	/**
	 * Stopping spawns leaves particles already alive on screen until their lifetime ends.
	 */
	public void desativaParticulas()
	{ //função para desativar as particulas
		if(particleSystem4 != null){//verifica se as particulas foram criadas
		this.particleSystem1.setParticlesSpawnEnabled(false);
		this.particleSystem2.setParticlesSpawnEnabled(false);
		this.particleSystem3.setParticlesSpawnEnabled(false);
		this.particleSystem4.setParticlesSpawnEnabled(false);
	}
		
	}
	/**
	 * Reads only particleSystem1's entity alpha as the value for all four, and needs the systems
	 * to exist.
	 */
	public float getAlpha()
	{

	return	particleSystem1.getAlpha();
		
	}
	public void ativaParticulas()
	{ //função para ativar as particulas
		// Restarts spawning on all four systems; does nothing before LoadParticlesBackground.
		if(particleSystem4 != null){//verifica se as particulas foram criadas
		this.particleSystem1.setParticlesSpawnEnabled(true);
		this.particleSystem2.setParticlesSpawnEnabled(true);
		this.particleSystem3.setParticlesSpawnEnabled(true);
		this.particleSystem4.setParticlesSpawnEnabled(true);
		
		
	}
		
	}
}
