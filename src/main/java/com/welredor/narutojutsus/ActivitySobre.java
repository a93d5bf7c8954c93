/*
 * Shows the about layout; pressing back finishes this screen and then starts the main screen.
 */
package com.welredor.narutojutsus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welredor.narutojutsus.andengines.ActivityTelaPrincipalAndEngine;

public class ActivitySobre extends Activity {
	@Override protected void onCreate(Bundle b) 
    {
        super.onCreate(b);
        setContentView(R.layout.layout_sobre);
	}	
	@Override public void onBackPressed(){
    	super.onBackPressed();
    	this.finish();
    	startActivity(new Intent(this, ActivityTelaPrincipalAndEngine.class));
		
    }
}
