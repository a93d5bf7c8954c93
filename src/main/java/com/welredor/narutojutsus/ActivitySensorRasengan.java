/*
 * Runs a screen that loads a saved sensitivity level, prepares six sound players and listens to
 * the accelerometer. onCreate reads the level from the settings file, builds the players and
 * registers the listener. onStart, onResume and onRestart rebuild players and re-register only
 * after they were released, while onPause and onStop stop, release and null them and unregister.
 * onSensorChanged keeps the latest x, y and z in fields that MaiorMenorZ reads. Back tears down
 * sound and sensor and opens the main screen.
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

public class ActivitySensorRasengan extends ActivityVibrator implements SensorEventListener
{
	SensorManager mSensorManager;
	Sensor        mAccelerometer;
	float mSensorX;
	float mSensorY;
	float mSensorZ;
	/**
	 * Running extremes of Z since creation; both start at 0, so maiorZ never drops below 0 and
	 * menorZ never rises above 0.
	 */
	float maiorZ;
	float menorZ;
	Arquivo arquivo;
	/**
	 * Kept when the settings file is absent or unreadable; a read value below SENSIBILIDADE_MIN is
	 * replaced by SENSIBILIDADE_DEF.
	 */
	int sensibilidade = 12;
	float fSize = ActivityFlapMaoRasengan.SIZE_POWER_MIN;
	MediaPlayer somHitFire;
	MediaPlayer somGritoNarutoFire;
	MediaPlayer somLoopFire;
	MediaPlayer somEvento;
	MediaPlayer somEstabilidadeOK;
	MediaPlayer somShakraKyuubiBegin;
	TextView infoSensor;


	@Override protected void onCreate(Bundle b)
    {
        super.onCreate(b);
        try {
			// The output stream is opened first in append mode, which creates the file when
			// absent, so the input stream opened next can find it; appending keeps earlier
			// contents.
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
 				// Example: content "5#14" yields 14, which is kept and shown in a long toast
 				// unless it is below SENSIBILIDADE_MIN.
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
		
		// All players exist before onStart runs, so the ativaSomSensor calls from onStart and
		// onResume find them set and create nothing more.
		somHitFire = MediaPlayer.create(this, R.raw.rasengan_hit);
		somGritoNarutoFire = MediaPlayer.create(this, R.raw.rasengan);
		
		somLoopFire = MediaPlayer.create(this, R.raw.rasengan_spin);
		
		somEstabilidadeOK = MediaPlayer.create(this, R.raw.rasengan_ready);
				
		somShakraKyuubiBegin = MediaPlayer.create(this, R.raw.som_chakra_kyuubi);	
		
		somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
		
		infoSensor = new TextView(this);
		mSensorX = 0;
		mSensorY = 0;
		mSensorZ = 0;
		maiorZ = 0;
		menorZ = 0;
        mSensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // desativaSomSensor undoes this registration and ativaSomSensor repeats it, so events
        // arrive only between a start and the next pause or stop.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		
	}
    @Override public void onSensorChanged(SensorEvent event)
	{
    	if(event != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
    	{
    		// Indexes 0, 1 and 2 of an accelerometer event hold x, y and z acceleration in m/s²,
    		// gravity included.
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
     * Widens the Z range with the latest reading: readings 3 then -2 give maiorZ 3 and menorZ -2;
     * a later 1 changes neither.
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
    	// Back acts only while all five checked players exist, that is between an ativaSomSensor
    	// and the next desativaSomSensor; otherwise the press is ignored.
    	if ((somHitFire != null) && (somEvento != null) && (somLoopFire != null) && (somEstabilidadeOK != null) && (somGritoNarutoFire != null)){
    		super.onBackPressed();
    		desativaSomSensor();
        	this.finish();
        	// Finishing before starting the main screen keeps this screen off the back stack.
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
		// After onPause nulls the players, the onStop call that follows finds every checked field
		// null and skips the block, so nothing is released twice.
		if ((somHitFire != null) || (somEvento != null) || (somLoopFire != null) || (somEstabilidadeOK != null)){
			somEvento.stop();
			somGritoNarutoFire.stop();
			somEstabilidadeOK.stop();
			somHitFire.stop();
			somLoopFire.stop();
			somShakraKyuubiBegin.stop();
			somLoopFire.release();
			somShakraKyuubiBegin.release();
			somGritoNarutoFire.release();
			somEstabilidadeOK.release();
			somHitFire.release();
			somEvento.release();
			// Nulling the fields is what tells ativaSomSensor to rebuild the players on the next
			// start or resume.
			somHitFire = null;
			somShakraKyuubiBegin = null;
			somLoopFire = null;
			somEvento = null;
			somEstabilidadeOK = null;
			somGritoNarutoFire = null;
			mSensorManager.unregisterListener(this);
		}
	}
	public void ativaSomSensor(){		
		// Rebuilds every player and re-registers when a checked player is null, the state
		// desativaSomSensor leaves; when they still exist, as right after onCreate, the listener
		// is not registered a second time.
		if ((somHitFire == null) || (somEvento == null) || (somLoopFire == null) || (somGritoNarutoFire == null)){
			somHitFire = MediaPlayer.create(this, R.raw.rasengan_hit);
			somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
			somShakraKyuubiBegin = MediaPlayer.create(this, R.raw.som_chakra_kyuubi);
			somLoopFire = MediaPlayer.create(this, R.raw.rasengan_spin);
			somGritoNarutoFire = MediaPlayer.create(this, R.raw.rasengan);
			somEstabilidadeOK = MediaPlayer.create(this, R.raw.rasengan_ready);
			mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	
	@Override public boolean onSearchRequested()
	{
		boolean value = false;
		// Search starts only while the hit sound is silent; otherwise false reports that no search
		// began.
		if (!somHitFire.isPlaying())
		{
			value = super.onSearchRequested();
		}
		return value;
	}
	// the sensitivity is the last '#'-separated field of the file content
	public int configurandoLeirutaConverteParaInt(String valorLidoDoArquivo)
	{
		// String.split drops trailing empty fields, so "8#15#" gives ["8", "15"] and the last
		// field is "15".
		String[] temp2 =valorLidoDoArquivo.split("#");
		valorLidoDoArquivo = temp2[temp2.length-1];
		// An empty last field, as from an empty file, is read as level 0.
		if (valorLidoDoArquivo.equals(""))
		{
			valorLidoDoArquivo =  "0";
		}
		// A last field that is not an integer makes parseInt throw NumberFormatException.
		return Integer.parseInt(valorLidoDoArquivo);
	}
}
