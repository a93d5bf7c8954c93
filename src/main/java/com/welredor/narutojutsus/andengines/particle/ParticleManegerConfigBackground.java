/*
 * Builds a textured particle effect for a scene background with AndEngine. The constructor stores
 * the camera size, the activity, the color ranges and a texture selector. LoadResources must run
 * before LoadParticlesBackground, because the latter builds its particles from the texture region
 * the former creates. LoadResources picks the asset by the selector, loads a 32x32 atlas into the
 * engine and returns null for an unknown selector. LoadParticlesBackground creates the system,
 * attaches it to the scene and keeps it in a public field that the three spawn methods read or
 * toggle; before that they do nothing or report false.
 */
package com.welredor.narutojutsus.andengines.particle;

import javax.microedition.khronos.opengles.GL10;

import com.util.StaticValues;

import org.anddev.andengine.engine.Engine;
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
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleManegerConfigBackground {

	public float CAM_WIDTH;
	public float CAM_HEIGTH;
	
	private ColorParticle color;
	private BaseGameActivity instanceBaseGameActivity;
	public  ParticleSystem particleSystem;
	
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParticleTextureRegion;
	
	private int texturaparticula;
	
	public ParticleManegerConfigBackground(float CAM_WIDTH,float CAM_HEIGTH,BaseGameActivity instanceBaseGameActivity, ColorParticle color,int texturaParticula){
	
		this.CAM_WIDTH=CAM_WIDTH;
		this.CAM_HEIGTH=CAM_HEIGTH;
		this.color=color;
		this.instanceBaseGameActivity=instanceBaseGameActivity;
		texturaparticula=texturaParticula;
		
		
	}
	
	public Engine LoadResources(Engine mEngine){
		
		
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This base path is static and applies to every later createFromAsset call; screens that
		// load by full "gfx/..." paths set it back to "" first.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Only the two known constants load a texture. Any other value loads nothing and returns
		// null in place of the engine.
		switch (texturaparticula) {
		case StaticValues.TEXTURE_BALL:
			
			mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, instanceBaseGameActivity, "particle_point.png", 0, 0);
			mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
			
			break;
			
		case StaticValues.TEXTURE_SMOLKEN:

			mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, instanceBaseGameActivity, "smoke.png", 0, 0);
			mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
			
			break;
			
		default:
			mEngine=null;
			break;
		}

		return mEngine;
	}
	
	public boolean particulasAtivas(){
		
		// Reports false while no system has been built yet.
		return particleSystem!=null?particleSystem.isParticlesSpawnEnabled():false;
	}
	
	public void desativaParticula(){
		
		if(particleSystem!=null)particleSystem.setParticlesSpawnEnabled(false);
	}
	
	public void ativaParticula(){
		
		if(particleSystem!=null)particleSystem.setParticlesSpawnEnabled(true);
	}
	
	public Scene LoadParticlesBackground(Scene mScene){
		
		// Particles spawn on a circle outline centred horizontally at y equal to height minus 10,
		// with a radius of half the camera width. For example, a 480 by 800 camera gives centre
		// (240, 790) and radius 240.
		final CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(CAM_WIDTH*0.5f, CAM_HEIGTH-10, CAM_WIDTH/2);
		// Minimum and maximum spawn rates are both 200, and at most 200 particles are alive at
		// once.
		particleSystem = new ParticleSystem(particleEmitter, 200, 200, 200, mParticleTextureRegion);

		particleSystem.addParticleInitializer(new ColorInitializer(0, 0, 1));	// 0,0,1 azul
		particleSystem.addParticleInitializer(new AlphaInitializer(0));
		// Additive blending adds the source color, scaled by alpha, onto what lies behind, so
		// overlapping particles brighten.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Each particle moves at -450 on y and 0 on x, so from the emitter near the bottom edge
		// they rise.
		particleSystem.addParticleInitializer(new VelocityInitializer(0, -50*9));
		particleSystem.addParticleInitializer(new RotationInitializer(360,360));
		particleSystem.addParticleModifier(new ScaleModifier(3.0f, 2.0f, 0, 15));
		
		particleSystem.addParticleModifier(new ColorModifier(color.getRedI(), color.getRedF(), color.getGreenI(), color.getGreenF(), color.getBlueI(), color.getBlueF(), 0, 15));
		// Covers the same 0 to 15 span as the modifier above with every bound lowered by 0.2. For
		// example, a red range of 1 to 0.5 becomes 0.8 to 0.3.
		particleSystem.addParticleModifier(new ColorModifier(color.getRedI()-.2f, color.getRedF()-.2f, color.getGreenI()-.2f, color.getGreenF()-.2f, color.getBlueI()-.2f, color.getBlueF()-.2f, 0, 15));
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 1.0f, 0, 15));	
		// Ends each particle at 15 seconds, the same span the scale, color and alpha modifiers
		// cover.
		particleSystem.addParticleModifier(new ExpireModifier(0,15));				
		mScene.attachChild(particleSystem);
		
		return mScene;
	}
	
}
