package com.welredor.narutojutsus.andengines.particle;

/*
 * Classe que armazena os valores iniciais e finais de cor (RGB) das particulas.
 */

public class ColorParticle {

	/**
	 * Start (I) and end (F) value per colour channel. ParticleManegerConfigBackground passes them
	 * to ColorModifier once as given and once lowered by 0.2.
	 */
	private float redI;
	private float greenI;
	private float blueI;
	private float redF;
	private float greenF;
	
	
	private float blueF;
	
	/*
	 * Construtor responsavel por instanciar os valores iniciais e finais de cor das particulas.
	 * (redI) => Red Valor inicial da particula 
	 * (redF) => Red Valor final da particula
	 * 
	 * (greenI) => Green Valor inicial da particula
	 * (greenF) => Green Valor final da particula
	 * 
	 * (blueI) => Blue Valor inicial da particula
	 * (blueF) => Blue Valor final da particula
	 * 
	 */
	public ColorParticle(float redI,float redF,float greenI,float greenF,float blueI, float blueF){
		
		
		// Arguments come in start/end pairs per channel (red, green, blue). Callers must follow
		// that order; the fields are assigned in a different order.
		this.redI=redI;
		this.greenI=greenI;
		
		this.blueI=blueI;
		
		this.redF=redF;
		this.greenF=greenF;
		this.blueF=blueF;
	}

	
	public float getRedI() {
		return redI;
	}


	public void setRedI(float redI) {
		this.redI = redI;
	}


	public float getGreenI() {
		return greenI;
	}


	public void setGreenI(float greenI) {
		this.greenI = greenI;
	}


	public float getBlueI() {
		return blueI;
	}


	public void setBlueI(float blueI) {
		this.blueI = blueI;
	}


	public float getRedF() {
		return redF;
	}


	public void setRedF(float redF) {
		this.redF = redF;
	}


	public float getGreenF() {
		return greenF;
	}


	public void setGreenF(float greenF) {
		this.greenF = greenF;
	}


	public float getBlueF() {
		return blueF;
	}


	public void setBlueF(float blueF) {
		this.blueF = blueF;
	}
	
	
}
