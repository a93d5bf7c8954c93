/*
 * Runs a screen that reads a saved sensitivity level, prepares four sound players and tracks
 * accelerometer readings. onCreate loads the level, creates the players and registers the
 * listener; the start and resume callbacks recreate players and re-register only after a release,
 * while pause and stop release each player and unregister. Incoming events update x, y and z
 * fields that MaiorMenorZ reads. Back releases everything and opens the main screen.
 */
package com.welredor.narutojutsus;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;
import com.ixsavio.Arquivo;
import com.util.StaticValues;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ActivitySensorRaseshuriken extends ActivityVibrator implements SensorEventListener
{
	SensorManager mSensorManager;
	Sensor        mAccelerometer;
	float mSensorX;
	float mSensorY;
	float mSensorZ;
	float maiorZ;
	float menorZ;
	Arquivo arquivo;
	/**
	 * Default when the file is missing or unreadable; a stored value below SENSIBILIDADE_MIN falls
	 * back to SENSIBILIDADE_DEF.
	 */
	int sensibilidade = 12;
	float fSize = ActivityFlapMaoRasengan.SIZE_POWER_MIN;
	MediaPlayer somHitFire;
	MediaPlayer somLoopFire;
	MediaPlayer somEvento;
	MediaPlayer somEstabilidadeOK;
	TextView infoSensor;
	int alpha = 0;


	@Override protected void onCreate(Bundle b)
    {
        super.onCreate(b);
        try {
			// Append mode creates the file if needed before the input stream opens it, and keeps
			// what was already written.
			arquivo = new Arquivo(openFileOutput(StaticValues.NOME_ARQUIVO,Context.MODE_APPEND),
					openFileInput(StaticValues.NOME_ARQUIVO),
					getFileStreamPath(StaticValues.NOME_ARQUIVO));
			Log.i("SENSORACTIVITY","sucesso na instanciação do arquivo");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i("SENSORACTIVITY","erro na instaanciação do arquivo");
		}
        
        if (arquivo.GetFile().exists())
        {
        	 try {
 				// Example: content "3#16" gives 16, kept and toasted unless it is below
 				// SENSIBILIDADE_MIN.
 				sensibilidade = configurandoLeirutaConverteParaInt(arquivo.lerArquivo());
 				Log.i("SENSORACTIVITY","valor do arquivo lido com sucesso");
 				if (sensibilidade < StaticValues.SENSIBILIDADE_MIN){
 					Toast.makeText(this,"Sensitivity level: " + sensibilidade + " very low. \n Modifying default mode, level: 10.", Toast.LENGTH_SHORT).show();
 					sensibilidade = StaticValues.SENSIBILIDADE_DEF;
 				}else {
 					Toast.makeText(this,"Sensitivity level: " + sensibilidade, Toast.LENGTH_LONG).show();
 				}
 			} catch (IOException e) {
 				e.printStackTrace();
 				Log.i("SENSORACTIVITY","não foi possivel ler o valor do arquivo");
 			}
        }
		
		// Creating the players here means onStart and onResume, which follow, see them non-null
		// and skip rebuilding.
		somHitFire = MediaPlayer.create(this, R.raw.fuuton_rasen_shuriken_final);
		
		somLoopFire = MediaPlayer.create(this, R.raw.fuuton_rasen_shuriken_loop);
		
		somEstabilidadeOK = MediaPlayer.create(this, R.raw.fuuton_rasen_shuriken_animation_inicio);
		
		somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
		
		infoSensor = new TextView(this);
		mSensorX = 0;
		mSensorY = 0;
		mSensorZ = 0;
		maiorZ = 0;
		menorZ = 0;
        mSensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Paired with unregisterListener in desativaSomSensor, so readings stop while the screen
        // is paused or stopped.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
    @Override public void onSensorChanged(SensorEvent event)
	{
    	if(event != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
    	{
    		// Values 0 to 2 are x, y and z acceleration in m/s², gravity included.
    		mSensorX = event.values[0];
    		mSensorY = event.values[1];
    		mSensorZ = event.values[2];
    		Log.i("SENSOR","VALOR X "+ mSensorX);
    		Log.i("SENSOR","VALOR Y "+ mSensorY);
    		Log.i("SENSOR","VALOR Z "+ mSensorZ);
    		if ((somHitFire != null) && (somLoopFire == null)){
    		}
    	}
	}
    
    /**
     * Keeps the highest and lowest Z seen; with readings 5, -4 and 2 the range becomes 5 and -4.
     */
    public void MaiorMenorZ(){
    	if (mSensorZ > maiorZ){
    		maiorZ = mSensorZ;
    	}
    	if (mSensorZ < menorZ){
    		menorZ = mSensorZ;
    	}
    }
    @Override public void onBackPressed() 
    {
    	// The press is ignored unless all four players exist, which holds only while the screen is
    	// started.
    	if ((somHitFire != null) && (somEvento != null) && (somLoopFire != null) && (somEstabilidadeOK != null)){
    		super.onBackPressed();
    		desativaSomSensor();
        	this.finish();
        	// Finishing first and then starting the main screen keeps this screen off the back
        	// stack.
        	startActivity(new Intent(this, ActivityTelaPrincipalAndEngine.class));
    	}
    	
    }
    @Override protected void onStart() {
		super.onStart();
		ativaSomSensor();
	}
	@Override protected void onResume() {
		super.onResume();
		ativaSomSensor();
	}
	@Override protected void onRestart() {
		super.onRestart();
		ativaSomSensor();
	}
	@Override protected void onPause() {
		super.onPause();
		desativaSomSensor();
	}
	@Override protected void onStop() {
		super.onStop();
		desativaSomSensor();
	}
	public void desativaSomSensor(){
		// The outer guard lets the onStop call after onPause pass straight through once every
		// player is already null.
		if ((somHitFire != null) || (somEvento != null) || (somLoopFire != null) || (somEstabilidadeOK != null)){
			// Each player is checked on its own, so one that MediaPlayer.create left null is
			// skipped while the others are still stopped, released and nulled.
			if (somEvento != null){
				somEvento.stop();
				somEvento.release();
				somEvento = null;
			}
			if (somEstabilidadeOK != null)
			{
				somEstabilidadeOK.stop();
				somEstabilidadeOK.release();
				somEstabilidadeOK = null;
			}
			if (somHitFire != null)
			{
				somHitFire.stop();
				somHitFire.release();
				somHitFire = null;
			}
			if (somLoopFire != null)
			{
				somLoopFire.stop();
				somLoopFire.release();
				somLoopFire = null;
			}
			// Unregistering here pairs with the registration in ativaSomSensor.
			if (mSensorManager != null){
				mSensorManager.unregisterListener(this);
			}
			
		}
	}
	public void ativaSomSensor(){		
		// Only three players are tested, but all four are rebuilt, so somEstabilidadeOK is
		// recreated whenever the others are.
		if ((somHitFire == null) || (somEvento == null) || (somLoopFire == null)){
			somHitFire = MediaPlayer.create(this, R.raw.fuuton_rasen_shuriken_final);
			somLoopFire = MediaPlayer.create(this, R.raw.fuuton_rasen_shuriken_loop);
			somEstabilidadeOK = MediaPlayer.create(this, R.raw.fuuton_rasen_shuriken_animation_inicio);
			somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
			mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	
	@Override public boolean onSearchRequested()
	{
		boolean value = false;
		// Search is allowed only while the final sound is not playing; otherwise false means no
		// search began.
		if (!somHitFire.isPlaying())
		{
			value = super.onSearchRequested();
		}
		return value;
	}
	// the sensitivity is the last '#'-separated field of the file content
	public int configurandoLeirutaConverteParaInt(String valorLidoDoArquivo)
	{
		// Trailing empty fields are dropped by split, so "6#13#" gives ["6", "13"] and yields 13.
		String[] temp2 =valorLidoDoArquivo.split("#");
		valorLidoDoArquivo = temp2[temp2.length-1];
		// Empty content or an empty last field becomes level 0.
		if (valorLidoDoArquivo.equals(""))
		{
			valorLidoDoArquivo =  "0";
		}
		// Any last field that is not an integer makes this throw NumberFormatException.
		return Integer.parseInt(valorLidoDoArquivo);
	}
}
