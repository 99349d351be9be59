package com.welrodex.subliminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.t3apps.zeroshynessfree.R;

public class SplashActivity extends Activity {
	/**
	 * This is the simple class name of the screen opened after the splash. It must name a class in
	 * com.welrodex.subliminal.
	 */
	static String nextScreen="PlayLiveRadio";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.spash);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
       
		@Override
		public void run() {
            // The splash finishes before starting the next screen, so Back does not return to it.
            // If the class is not found, nothing is started and the splash just closes.
            finish();
            Intent in= null;
            Class screenclass;
			try {
				// the next screen is looked up by its class name
				screenclass = Class.forName("com.welrodex.subliminal."+nextScreen);
				in=new Intent(SplashActivity.this,screenclass);
				startActivity(in);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
            
		}
       }, 1000);
      
		
		
	}
}
