/*
 * Shows the Chidori instructions; the start button replaces this screen with
 * ActivityFlapMaoChidori, and Back returns to the main screen.
 */
package com.welredor.narutojutsus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

public class ActivityInstrucaoChidori extends Activity {
	Button iniciarChidori;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_instrucoes_chidori);
		iniciarChidori = (Button)findViewById(R.id.bInstrucaoIniciarChidori);
		iniciarChidori.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// finish() runs before startActivity, so this screen leaves the back stack and
				// Back from the next screen does not return here.
				finish();
				startActivity(new Intent(ActivityInstrucaoChidori.this,ActivityFlapMaoChidori.class));
				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();

		finish();

		startActivity(new Intent(this,ActivityTelaPrincipalAndEngine.class));
	}

}
