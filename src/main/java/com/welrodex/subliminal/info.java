/*
 * Shows a full-screen help text and closes itself when its button is pressed. onCreate reads the
 * "app" string extra from the starting intent and shows either freeText or paidText in black in
 * the text view. PlayLiveRadio starts it with "paid", which selects paidText. The button finishes
 * the activity and returns to whichever screen opened it.
 */
package com.welrodex.subliminal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.t3apps.zeroshynessfree.R;

public class info extends Activity {
	/**
	 * Each text is joined from literals when the activity object is created, and each "\n\n"
	 * starts a new paragraph in the TextView.
	 */
	String freeText="Once you have installed the app, simply tap on the icon to open and start the app.\n\n" +
			"In the basic version you will see options on your screen that will allow you turn the audio OFF and ON. When the audio is turned ON, you will experience the embedded Subliminal message while relaxing and comforting ocean sounds are playing.\n\n" +
			"You will also have the option to share this app with your friends and family by simply touching the icon buttons on your screen. The app will automatically send an invite to the person or people whom you've chosen to share with.\n\n" +
			"You will see the More Apps button for you to tap and be able to view more amazing apps by Brightleaf, Inc.\n\n" +
			"Lastly, in the basic version, you will find an Upgrade button... this will take you to the Extended version of the app.\n\n" +
			"The Extended version offers more customization including the ability to choose music from live radio streaming or your own personal music library.\n\n" +
			"If you choose the Live Radio Streaming, there is a play/pause button to turn the radio OFF and ON. \u00ca" +
			"When switched to the ON position, the subliminal message will be played with Live Radio streaming.\n\n" +
			"If you choose the Music option, you will have list of tracks available in your Music library. Select the preferred music and Listen. There is also a play/pause button to turn the radio OFF and ON. When switched ON, the subliminal message will be played with selected music.\n\n" +
			"To experience the maximum benefits of the Subliminal Apps, it is recommended that you use your headphones and listen to the messages 3 times a day for 25 minutes each time.\n\n" +
			"Relax and begin to enjoy the life you deserve!";
			
String paidText="Once you have installed the app, simply tap on the icon to open and start the app.\n\n" +
			"In the basic version you will see options on your screen that will allow you turn the audio OFF and ON. When the audio is turned ON, you will experience the embedded Subliminal message while relaxing and comforting ocean sounds are playing.\n\n" +
			"You will also have the option to share this app with your friends and family by simply touching the icon buttons on your screen. The app will automatically send an invite to the person or people whom you've chosen to share with.\n\n" +
			"You will see the More Apps button for you to tap and be able to view more amazing apps by Brightleaf, Inc.\n\n" +
			"Lastly, in the basic version, you will find an Upgrade button... this will take you to the Extended version of the app.\n\n" +
			"The Extended version offers more customization including the ability to choose music from live radio streaming or your own personal music library.\n\n" +
			"If you choose the Live Radio Streaming, there is a play/pause button to turn the radio OFF and ON. \u00ca" +
			"When switched to the ON position, the subliminal message will be played with Live Radio streaming.\n\n" +
			"If you choose the Music option, you will have list of tracks available in your Music library. Select the preferred music and Listen. There is also a play/pause button to turn the radio OFF and ON. When switched ON, the subliminal message will be played with selected music.\n\n" +
			"To experience the maximum benefits of the Subliminal Apps, it is recommended that you use your headphones and listen to the messages 3 times a day for 25 minutes each time.\n\n" +
			"Relax and begin to enjoy the life you deserve!";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As on the player screen, the title bar is removed before setContentView, which this call
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	
		
		setContentView(R.layout.info);
		
		// The extra picks the text, and it is read only here in onCreate.
		String app=getIntent().getStringExtra("app");
		
	
		TextView tv=(TextView)findViewById(com.t3apps.zeroshynessfree.R.id.infotv1);
		Button infob=(Button)findViewById(com.t3apps.zeroshynessfree.R.id.infobt1);
		
		// parseColor reads "#000000" as opaque black, and this replaces whatever text color the
		// layout set.
		tv.setTextColor(Color.parseColor("#000000"));
		
		
		// The comparison is exact and case-sensitive, so only the literal "free" selects freeText.
		if(app.equals("free"))
			tv.setText(freeText);
		else
			tv.setText(paidText);
		
		
		
		infob.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() takes this activity off the back stack so the caller's screen shows
				// again; no result is sent back.
				info.this.finish();
				
			}
		});
		
		
	}
}
