/*
 * Runs a screen that loads the saved sensitivity level, listens to the accelerometer and writes
 * the latest x, y and z into a TextView on the main thread. Two sharingan players live from
 * onCreate to onDestroy, while the event player and the sensor registration follow the start and
 * stop callbacks through ativaSomSensor and desativaSomSensor, keyed on whether somEvento is null.
 * Each sensor event stores the readings and posts this Runnable, whose run builds the text from
 * those fields.
 */
package com.welredor.narutojutsus;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsavio.Arquivo;
import com.util.StaticValues;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ActivitySensorSharingan extends ActivityVibrator implements SensorEventListener, Runnable
{
	private SensorManager mSensorManager;
	private Sensor        mAccelerometer;
	public float mSensorX;
	public float mSensorY;
	public float mSensorZ;
	float maiorZ;
	float menorZ;
	public MediaPlayer somAtivaSharingan;
	MediaPlayer somEvento;
	public MediaPlayer somVoltandoAoOlhoNormal;
	MediaPlayer somInicio;
	TextView infoSensor;
	private Arquivo arquivo;
	public int sensibilidade = 12;
	/**
	 * Built while the activity is constructed on the main thread, so runs posted to it execute
	 * there.
	 */
	Handler handler = new Handler();
	
	@Override protected void onCreate(Bundle b)
    {
        super.onCreate(b);        
        // These two players are created once here. desativaSomSensor never releases them; onDestroy
        // does.
        somAtivaSharingan = MediaPlayer.create(this, R.raw.sharingan_ativo);
		somVoltandoAoOlhoNormal = MediaPlayer.create(this, R.raw.sharingan_desativado);
        try {
			// Opening in append mode first creates the file when absent, so opening it for reading
			// next can succeed.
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
 				// Example: content "2#11" yields 11, kept and shown unless it is below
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
        infoSensor = new TextView(this);
        
		mSensorX = 0;
		mSensorY = 0;
		mSensorZ = 0;
		maiorZ = 0;
		menorZ = 0;
        mSensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // ativaSomSensor registers again only after desativaSomSensor has unregistered, since it
        // acts only when somEvento is null.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        infoSensor = new TextView(this);
        infoSensor.setText("InformaÁıes do sensor!!!\nvalor x"+ mSensorX + "\nvalor y"+ mSensorY + "\nvalor z"+ mSensorZ);
        infoSensor.setTextSize(25.0f);
    }
    @Override public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
    public void mostraNaTela(){
    }
    @Override public void onSensorChanged(SensorEvent event)
	{
    	if(event != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
    	{
    		mSensorX = event.values[0];
    		mSensorY = event.values[1];
    		mSensorZ = event.values[2];
    		// Posting this instance queues run, which reads the fields when it executes, so it
    		// shows the newest values even if several events arrive first.
    		handler.post(this);
    	}
	}
    
    public void MaiorMenorZ(){
    	// Extends the Z range; readings 4 then -3 leave maiorZ 4 and menorZ -3.
    	if (mSensorZ > maiorZ){
    		maiorZ = mSensorZ;
    	}
    	if (mSensorZ < menorZ){
    		menorZ = mSensorZ;
    	}
    }
    @Override public void onBackPressed() 
    {
    		// No guard and no new screen here: sound and sensor are torn down and the activity
    		// below on the back stack comes forward.
    		super.onBackPressed();
    		desativaSomSensor();
        	this.finish();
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
	@Override protected void onDestroy() {
		super.onDestroy();
		// Final release of the two long-lived players, each null-checked first.
		if (somAtivaSharingan != null){
			somAtivaSharingan.release();
			somAtivaSharingan = null;
		}
		if (somVoltandoAoOlhoNormal != null){
			somVoltandoAoOlhoNormal.release();
			somVoltandoAoOlhoNormal = null;
		}
	}
	public void desativaSomSensor(){
		// somEvento marks the active state; once onPause nulls it, the onStop call does nothing.
		if (somEvento != null ){
			somEvento.stop();
			somEvento.release();
			somEvento = null;
			mSensorManager.unregisterListener(this);
		}
	}
	public void ativaSomSensor(){		
		// Runs from onStart, onResume and onRestart; right after onCreate somEvento is still null,
		// so the first onStart creates it and registers once more.
		if (somEvento == null){
			somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
			mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	// the sensitivity is the last '#'-separated field of the file content
	public int configurandoLeirutaConverteParaInt(String valorLidoDoArquivo)
	{
		// split drops trailing empty fields, so "7#12#" gives ["7", "12"] and the last field is
		// "12".
		String[] temp2 =valorLidoDoArquivo.split("#");
		valorLidoDoArquivo = temp2[temp2.length-1];
		// An empty last field, as from empty content, becomes level 0.
		if (valorLidoDoArquivo.equals(""))
		{
			valorLidoDoArquivo =  "0";
		}
		// A last field that is not an integer makes parseInt throw NumberFormatException.
		return Integer.parseInt(valorLidoDoArquivo);
	}
	@Override
	public void run() {
		// Runs on the handler's thread, so the TextView is touched only from the thread that
		// created it.
		infoSensor.setText("InformaÁıes do sensor!!!\nvalor x"+ String.valueOf(mSensorX) + "\nvalor y"+ String.valueOf(mSensorY) + "\nvalor z"+ String.valueOf(mSensorZ));		
	}
}
