package com.ixsavio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Arquivo {
	private File file;
	private FileOutputStream fileOut;
	private FileInputStream fileInput;
	
	public Arquivo(FileOutputStream fileOut, FileInputStream fileInput, File file)
	{
		this.fileOut = fileOut;
		this.fileInput = fileInput;
		this.file = file;
		
		Log.i("OBJ ARQUIVO", "Arquivo instanciado com sucesso");
	}
	
	/**
	 * Grava o valor no arquivo, precedido de "#", e fecha o arquivo
	 * @throws IOException
	 */
	public void escreveEmArquivo(String valor) throws IOException
	{
        // The "#" is stored with the value, and lerArquivo returns it as part of the string. The
        // stream is closed afterwards, so each instance can write only once.
        fileOut.write("#".getBytes());
        fileOut.write(valor.getBytes());
        fileOut.close();
        
		Log.i("OBJ ARQUIVO", "Valor escrito com sucesso, valor = "+valor);
	}
	
	/**
	 * Le o valor salvo no arquivo do caminho e retorna uma string do valor, caso não exista o arquivo retorna null
	 * @throws IOException
	 */
	
	public String lerArquivo() throws IOException
	{
		String valor = null;

		if(file.exists())
		{
			// The buffer size comes from available(). Both methods use the platform default
			// charset, so read text matches written text.
			int tamanhoDoArquivo = fileInput.available();
			byte[] buf = new byte[tamanhoDoArquivo];
			fileInput.read(buf);
			valor = new String(buf);
		}
		else
		{
			Log.i("OBJ ARQUIVO", "o arquivo não existe");
		}
		fileInput.close();
		return valor;
	}
	
	public File GetFile() {
		return file;
	}
}
