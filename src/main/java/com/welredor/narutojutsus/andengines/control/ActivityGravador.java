package com.welredor.narutojutsus.andengines.control;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.welredor.narutojutsus.ActivityVibrator;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public class ActivityGravador extends ActivityVibrator {

	
	MediaRecorder recorder ;
	
	public volatile boolean TOUCH_ENABLE=false;
	public volatile float AMPLITUDE_MAX=0.0f;
	private boolean existeCartaoSD=false;
	private boolean possoEscreverNoCartaoSD=false;
	/**
	 * Read anew by each efetuandoTesteSD.
	 */
	private String state=Environment.getExternalStorageState();

	
	/*
	 * Verifica se tem permição para escrita na memoria externa
	 */
	public void efetuandoTesteSD(){
		state=Environment.getExternalStorageState();

		if(Environment.MEDIA_MOUNTED.equals(state)){
			possoEscreverNoCartaoSD=true;
			existeCartaoSD=true;

		}else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
			existeCartaoSD=true;
			possoEscreverNoCartaoSD=false;
		}else{

			possoEscreverNoCartaoSD=false;
			existeCartaoSD=false;
		}

	}
	
	/**
	 * MediaRecorder needs source, format, encoder and output file set before prepare(), and
	 * prepare() before start(). The file goes to external storage only when it is mounted
	 * writable, otherwise to the app's own files directory. A recorder left from before is
	 * released first.
	 */
	public synchronized void statGravador(){
		try{
			if(recorder!=null){
				recorder.release();
			}
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC); 
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			
			efetuandoTesteSD();
			
			if(existeCartaoSD && possoEscreverNoCartaoSD){
				recorder.setOutputFile(Environment.getExternalStorageDirectory()+"/tempNarutoJutsus"+".3gp");
			}else{
				recorder.setOutputFile(getFilesDir()+"/tempNarutoJutsus"+".3gp");
			}

			try{
				recorder.prepare();
			}catch (Exception e) {
				// A failed prepare is only logged; start() then throws, the outer catch logs it
				// and TOUCH_ENABLE stays false.
				Log.e("GRAVADOR","ERRO AO PREPARE: "+e.getMessage());
			}

			if(recorder!=null){
				recorder.start();
				// Must be set before verificaAmplitude, which starts polling only while this flag
				// is true.
				TOUCH_ENABLE=true;
				verificaAmplitude();
			}

		}catch (Exception e) {
			Log.e("Erro recorder start", "Erro na gravação do arquivo de audio: "+e.getMessage());
		}
	}
	
	
	/**
	 * Polls getMaxAmplitude every 300 ms on its own thread until TOUCH_ENABLE goes false.
	 * AMPLITUDE_MAX holds the peak since the previous poll.
	 */
	public void verificaAmplitude(){
		if(TOUCH_ENABLE){
			try {
				new Thread(){
					public void run() {
						super.run();
						
						while(TOUCH_ENABLE){
							// stopGravador releases the recorder under the same lock, after
							// clearing the flag.
							synchronized(ActivityGravador.this){
								if(TOUCH_ENABLE){
									AMPLITUDE_MAX=recorder.getMaxAmplitude();
								}
							}
							try {
								sleep(300);
							} catch (InterruptedException e) {
								Log.e("GRAVADOR", "ERRO SLEEP, ERRO: "+e.getMessage());			
							}
						}
					}
				}.start();
			} catch (Exception e) {
				Log.e("GRAVADOR", "ERRO AO INICIAR THREAD DE VERIFICAÇÃO DE AMPLITUDE: ERRO "+e.getMessage());
			}
		}
	}

	
	public synchronized void stopGravador(){
		// Cleared first so the polling loop ends within one 300 ms sleep.
		TOUCH_ENABLE=false;
		if(recorder!=null){
			try{
				recorder.stop();
			}catch (RuntimeException e) {
				// A recorder that never started, or got no audio yet, cannot stop; it is released
				// all the same.
				Log.e("GRAVADOR","ERRO AO PARAR: "+e.getMessage());
			}
			recorder.reset();
			recorder.release();
			recorder=null;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		
		super.onCreate(pSavedInstanceState);
		
	}

	@Override
	public Engine onLoadEngine() {
		return null;
	}

	@Override
	public void onLoadResources() {
		
	}

	@Override
	public Scene onLoadScene() {
		return null;
	}

	@Override
	public void onLoadComplete() {
		
	}

}
