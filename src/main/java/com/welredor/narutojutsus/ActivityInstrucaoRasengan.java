/*
 * Shows the Rasengan instructions; the start button replaces this screen with
 * ActivityFlapMaoRasengan, and Back returns to the main screen.
 */
package com.welredor.narutojutsus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

public class ActivityInstrucaoRasengan extends Activity {
	Button iniciarRasengan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_instrucoes_rasengan);
		iniciarRasengan = (Button)findViewById(R.id.bInstrucaoIniciarRasengan);
		iniciarRasengan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() runs before startActivity, so this screen leaves the back stack and
				// Back from the next screen does not return here.
				finish();
				startActivity(new Intent(ActivityInstrucaoRasengan.this,ActivityFlapMaoRasengan.class));
				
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
