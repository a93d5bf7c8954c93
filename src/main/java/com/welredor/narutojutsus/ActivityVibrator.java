/*
 * Base screen that fetches the system Vibrator into vibracao after the parent's onCreate; the
 * field stays null until then.
 */
package com.welredor.narutojutsus;

import android.os.Bundle;
import android.os.Vibrator;

public class ActivityVibrator extends ActivitySomManeger
{
	public Vibrator vibracao = null;
	
	@Override protected void onCreate(Bundle b) 
    {
        super.onCreate(b);   
        vibracao = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}	
}
