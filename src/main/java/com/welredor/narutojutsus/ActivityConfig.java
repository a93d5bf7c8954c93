/*
 * Shows a seek bar for a sensitivity value, fills it from an app-private file or a default, and
 * writes the chosen value back to that file. onCreate opens the file through Arquivo, queues the
 * initial progress on handler1, and wires the listeners. Every progress change posts the activity
 * itself to handler2, and its run refreshes the label. Saving and the back key both finish this
 * screen and start ActivityTelaPrincipalAndEngine.
 */
package com.welredor.narutojutsus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;
import com.ixsavio.Arquivo;
import com.util.StaticValues;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ActivityConfig extends Activity implements Runnable{
	
	SeekBar barraSelecao;
	Handler handler1, handler2;
	TextView valorSelecao;
	Button bOK,bDefault;
	Arquivo arquivo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_config);
		handler1 = new Handler();
		handler2 = new Handler();
		
		barraSelecao = (SeekBar)findViewById(R.id.SeekBar01);
		valorSelecao = (TextView)findViewById(R.id.id_valor_setado);
		bOK = (Button)findViewById(R.id.b_confirma_config);
		bDefault = (Button)findViewById(R.id.b_default);
		
		try
		{
			// Opens the same file for appending and for reading; a FileNotFoundException from
			// either open is only logged.
			arquivo = new Arquivo(this.openFileOutput(StaticValues.NOME_ARQUIVO,Context.MODE_APPEND),
					this.openFileInput(StaticValues.NOME_ARQUIVO),
					this.getFileStreamPath(StaticValues.NOME_ARQUIVO));//declara variavel para acesso a arquivo
			Log.i("CONFIGURACAO", "sucesso na instanciação do arquvo");
		}catch(FileNotFoundException e){e.printStackTrace();Log.i("CONFIGURACAO", "erro na instaanciação do arquivo");}

		// The file was created above if it was missing, so an empty file means nothing is stored.
		if(this.getFileStreamPath(StaticValues.NOME_ARQUIVO).length() > 0)//se arquivo tem valor
		{
			// This is posted rather than run directly, so it runs after onCreate returns. By then
			// the change listener below is attached, and the label also shows the loaded value.
			handler1.post(new Runnable() {
				
				@Override
				public void run() {
					
					int valorLido = 0;
					try {
						valorLido = configurandoLeirutaConverteParaInt(arquivo.lerArquivo());
						
						Log.i("CONFIGURACAO", "sucesso ao ler arquivo");
						
					} catch (IOException e) {
						e.printStackTrace();Log.i("CONFIGURACAO", "erro ao ler arquivo " + e.toString());}//ler o arquivo
					barraSelecao.setProgress(valorLido);
					
					Log.i("CONFIGURACAO", "valor do seekbar lido do arquivo = " + valorLido);
				
				}//run
			});
		}else{//arquivo vazio
			
			handler1 = new Handler ();
		handler1.post(new Runnable() {
			
			@Override
			public void run() {
				
				Log.i("CONFIGURACAO", "valor do seekbar default");
				barraSelecao.setProgress(StaticValues.SENSIBILIDADE_DEF);
			
			}
		});
		}//else
		
		
		/**
		 * pega valores do seek bar, enquanto estiver mudando, mostra na textview
		 */
		barraSelecao.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			
			// Both handlers were created on the UI thread, so run updates the TextView there. This
			// fires for user drags, for the Default button and for the posted initial values
			// alike.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				handler2.post(ActivityConfig.this);
				
			}
		});
		
		
		
		bOK.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				try {
					// The progress is written as its decimal text.
					arquivo.escreveEmArquivo(barraSelecao.getProgress()+"");
					Log.i("CONFIGURACAO", "arquivo escrito com sucesso");
				} catch (IOException e) {
					e.printStackTrace();Log.i("CONFIGURACAO", "erro ao ler arquivo " + e.toString());}
				finish();
				startActivity( new Intent(ActivityConfig.this,ActivityTelaPrincipalAndEngine.class));
						
				
				Toast.makeText(ActivityConfig.this, 
							"Configuration saved! \nSensitivity level: " + barraSelecao.getProgress() , 
							800).show();
				
				
			}
		});
		bDefault.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				barraSelecao.setProgress(StaticValues.SENSIBILIDADE_DEF);
			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		startActivity( new Intent(ActivityConfig.this,ActivityTelaPrincipalAndEngine.class));
	}
	/**
	 * Runs from handler2 posts and reads the progress only when it executes, so several queued
	 * posts all show the latest value.
	 */
	public void run() {
		valorSelecao.setText("Value: " + barraSelecao.getProgress());		
	}
	
	
	/**
	 * retorna um inteiro da sua string codificada de salvamento em arquivo
	 */
	public int configurandoLeirutaConverteParaInt(String valorLidoDoArquivo)
	{
		// String.split drops trailing empty fields, so "3#7#" gives ["3","7"] and 7 is parsed. An
		// empty input yields [""], which the check below maps to 0. A non-numeric last field makes
		// parseInt throw NumberFormatException.
		String[]temp = valorLidoDoArquivo.split("#");
		String temp2 = temp[temp.length-1];
		if(temp2.equals(""))
		{
			temp2 = "0";
		}	
		
		return Integer.parseInt(temp2);
		
	}
	
}
