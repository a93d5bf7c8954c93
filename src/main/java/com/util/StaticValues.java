/*
 * Holds shared constants for the app: a configuration file name, default and minimum sensitivity,
 * texture identifiers, speed values and an AdMob identifier.
 */
package com.util;

public class StaticValues {
	
	public static final String NOME_ARQUIVO="configuracao_jutsus_onhand.txt";
	
	
	public static final int SENSIBILIDADE_DEF=10;
	
	public static final int SENSIBILIDADE_MIN=3;
	
	
	public static final int TEXTURE_BALL	=1;
	public static final int TEXTURE_SMOLKEN	=2;
	
	
	public static final int VELOCIDADE_RASE	       =45;
	/**
	 * Derived from VELOCIDADE_RASE, so it always stays five below it; with the base at 45 this
	 * gives 40.
	 */
	public static final int VELOCIDADE_RASESHURIKEN_DOWN	    =VELOCIDADE_RASE-5;
	public static final int VELOCIDADE_RASESHURIKEN_UP	    	=45;
	
	/**
	 * Identificador do AdMob
	 */
	public static String MY_ID_ADMOB = "YOUR_ADMOB_ID";

	
	
}
