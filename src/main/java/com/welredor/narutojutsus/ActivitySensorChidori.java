package com.welredor.narutojutsus;

import android.content.Context;
import android.content.Intent;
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

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;
import com.ixsavio.Arquivo;
import com.util.StaticValues;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *  Atividade basica para a criacao dos sensores de cada atividade, a mesma estende uma SuperClasse para
 *  vibrar. 
 */
public class ActivitySensorChidori extends ActivityVibrator implements SensorEventListener {
	/**
	 *  Sensor manager para manipular os sensores
	 */
	SensorManager mSensorManager;
	/**
	 * Sensor para ser instanciado como acelerometro
	 */
	Sensor mAccelerometer;
	/**
	 *  Variaveis para pegar os valores do movimento na tela, e atribuilas.
	 */
	float mSensorX;
	float mSensorY;
	float mSensorZ;
	
	/**
	 *   variaveis para pegar os valores maximo e minimo do movimento
	 */
	float  maiorZ;
	float menorZ;
	
	Handler handler3 = new Handler();

	/**
	 * Somatendo para ser parado quando sair do modo sensor
	 */
	MediaPlayer somHitFire, somLoopFire,somEvento,somGritoChidori;

	TextView infoSensor;
	
	/**
	 * This is the default threshold in m/s², replaced by the last value stored in the
	 * configuration file.
	 */
	int sensibilidade = 12;
	
	/**
	 * Entidade para atribuir valores a o arquivo e manipula-lo
	 */
	Arquivo arquivo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//pegando o valor de sensibilidade
		try {


			//instancia o arquivo do jogador para usar ele em qualquer parte
			arquivo = new Arquivo(this.openFileOutput(StaticValues.NOME_ARQUIVO,Context.MODE_APPEND), this.openFileInput(StaticValues.NOME_ARQUIVO),this.getFileStreamPath(StaticValues.NOME_ARQUIVO));
			Log.i("SENSORACTIVITY", "sucesso na instanciação do arquivo");
		}catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Log.i("SENSORACTIVITY", "erro na instaanciação do arquivo");
		}

		// Opening the file with MODE_APPEND creates it if absent, so it normally exists here,
		// possibly empty.
		if(arquivo.GetFile().exists()){
			try {
				//pegando o nivel de sensibilidade
				sensibilidade = configurandoLeirutaConverteParaInt(arquivo.lerArquivo());
				Log.i("SENSORACTIVITY", "valor do arquivo lido com sucesso");
				// Stored values below 3 fall back to 10. For example, a stored value of 2 becomes
				// 10.
				if (sensibilidade < StaticValues.SENSIBILIDADE_MIN) {
					Toast.makeText(this,
							"Sensitivity level: " + sensibilidade
									+ " very low. \n Modifying default mode, level: 10.",
									Toast.LENGTH_SHORT).show();
					sensibilidade = StaticValues.SENSIBILIDADE_DEF;
				} else {
					Toast.makeText(this, "Sensitivity level: " + sensibilidade + ".",
							Toast.LENGTH_SHORT).show();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("SENSORACTIVITY", "não foi possivel ler o valor do arquivo");
			}
		}


		//inicializando a variavel

		somHitFire = MediaPlayer.create(this, R.raw.chidori_hit);

		somLoopFire = MediaPlayer.create(this, R.raw.chidori_loop);


		//jutsu_enabled Evento
		somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
		//grito do chidori
		somGritoChidori = MediaPlayer.create(this, R.raw.chidori_grito);



		infoSensor =new TextView(this);
		mSensorX = 0;
		mSensorY = 0;
		mSensorZ = 0;

		maiorZ = 0;
		menorZ = 0;

		//getSystem
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		//getSystemacelerometro
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// This listener is unregistered in desativaSomSensor and registered again in
		// ativaSomSensor.
		mSensorManager.registerListener(this,mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);


	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	public void onSensorChanged(SensorEvent event) {

		if(event == null){
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			// Accelerometer values are indexed 0, 1 and 2 for the x, y and z axes, in m/s².
			mSensorX = event.values[0];
			mSensorY = event.values[1];
			mSensorZ = event.values[2];

			if(!(somHitFire==null)&&!(somLoopFire==null)&&somGritoChidori==null){
		}

	}

}
/*
 * Guarda os valores maximo e minimo do eixo z do acelerometro.
 */
public void MaiorMenorZ() {
	//atribuindo o valor maximo
	if(mSensorZ>maiorZ){
		maiorZ=mSensorZ;
	}
	// Both extremes start at 0, so maiorZ never drops below 0 and menorZ never rises above 0.
	if(mSensorZ<menorZ){
		menorZ=mSensorZ;
	}

}
@Override
public void onBackPressed() {
	// Back does nothing while any of these three players is null.
	if(!(somHitFire==null)&&!(somEvento==null)&&!(somLoopFire==null)){
	
			super.onBackPressed();
	
			desativaSomSensor();
	
			finish();
	
			Intent voltar = new Intent(ActivitySensorChidori.this,ActivityTelaPrincipalAndEngine.class);
	
			startActivity(voltar);
	}
	
	

	
}
/**
 * onStart, onResume and onRestart all call this. It only recreates players when one is null, so
 * consecutive calls do not create duplicates.
 */
@Override
protected void onStart() {
	super.onStart();
	ativaSomSensor();
}
@Override
protected void onResume() {
	super.onResume();
	ativaSomSensor();
}
@Override
protected void onRestart() {
	super.onRestart();
	ativaSomSensor();
}
/**
 * onPause and onStop both release. The second call does nothing because all players are already
 * null.
 */
@Override
protected void onPause() {
	super.onPause();
	desativaSomSensor();
	

}
@Override
protected void onStop() {
	super.onStop();
	desativaSomSensor();
}
public void desativaSomSensor() {
	
		
		// If any player exists, all four are stopped, released and nulled, and the listener is
		// removed.
		if( !(somHitFire==null)||!(somEvento==null)||!(somLoopFire ==null)||!(somGritoChidori==null)){
		somEvento.stop();
		somGritoChidori.stop();
		somHitFire.stop();
		somLoopFire.stop();
		
		somGritoChidori.release();
		somLoopFire.release();
		somHitFire.release();
		somEvento.release();
		
		somHitFire = null;
		somLoopFire = null;
		somEvento = null;
		somGritoChidori = null;
		mSensorManager.unregisterListener(this);
	}
}
public void ativaSomSensor() {
	// If any player is null, all four are recreated and the listener is registered again.
	if((somHitFire == null)||(somEvento==null)||(somLoopFire == null)||(somGritoChidori==null)){
	
		//inicializando a variavel

		somHitFire = MediaPlayer.create(this, R.raw.chidori_hit);
		
		//CHIDORI
		somGritoChidori = MediaPlayer.create(this, R.raw.chidori_grito);

		//jutsu_enabled Evento
		somEvento = MediaPlayer.create(this, R.raw.jutsu_enabled);
		
		
		somLoopFire = MediaPlayer.create(this, R.raw.chidori_loop);
		mSensorManager.registerListener(this,mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

	}
}



@Override
public boolean onSearchRequested() {
	boolean pressSearch = false;
	// The search key is swallowed while the hit sound is playing.
	if (!(somHitFire.isPlaying())){
		// this is called when the searchkey is hold for "longpress"
		pressSearch = super.onSearchRequested();
		// no popUp no system-search
	}
	return pressSearch;
}

/**
 * Returns the last '#'-separated field as an int. "5#8#14" gives 14. split drops trailing empty
 * fields, so "5#8#" gives 8. An empty file gives "", which becomes 0. A non-numeric last field
 * makes parseInt throw.
 */
public int configurandoLeirutaConverteParaInt(String valorLidoDoArquivo){
	String valor = valorLidoDoArquivo;
	String temp [] = valor.split("#");
	//pega o ultimo valor referente a sensibilidade. 
	valor =temp[temp.length-1];
	if(valor.equals("")){
		valor = "0";
	}
	return Integer.parseInt(valor);
}
}
