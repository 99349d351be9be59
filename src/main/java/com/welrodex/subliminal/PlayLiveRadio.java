/*
 * Runs a full-screen player that mixes a live internet radio stream with a quiet, looping
 * white-noise track, and links out to help, music, web and share screens. onCreate lays out the
 * screen, starts the longtask background job and then attaches each click handler. The job creates
 * and prepares both MediaPlayer fields behind a progress dialog that cannot be cancelled, then
 * dismisses it and reports a failed stream. The players and the radioPrepared flag are shared by
 * the job and the click handlers, and the handlers call radioPlayer only when radioPrepared is
 * true. onDestroy releases whichever players exist.
 */
package com.welrodex.subliminal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.t3apps.zeroshynessfree.R;

import java.io.IOException;

public class PlayLiveRadio extends Activity {
/**
 * Each click handler passes its link string, as is, to WebViewLoader in the "web_link" extra.
 */
ImageView facebookView,twitterView,youtubeView,proVersionView,shareView;
String proversion= "http://www.brightleaf.example/newinfos/android_mobile/181";
String facebook ="http://www.facebook.com/pages/Brightleaf/100000000000000";
String youtube="http://www.youtube.com/BrightleafVideos";
String twitter="http://twitter.com/BrightleafTweets";

 Button playButton,infoButton,musicButton;
 MediaPlayer radioPlayer,noisePlayer;
 /**
  * Becomes true only after radioPlayer.prepare() returns without throwing, and nothing sets it
  * back to false.
  */
 boolean radioPrepared;


   /**
    * Returning true for every key code marks each key event as handled, so none reaches the
    * default Activity handling; the back key, for example, does not close this screen through this
    * method.
    */
   @Override
  public boolean onKeyDown(int keyCode,KeyEvent event) { 
       return true; 
  }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView, so this step must stay
		// ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	
		setContentView(R.layout.play_live_radio);
		// The task starts before the listeners are attached. Its dialog is shown in onPreExecute
		// and stays up until onPostExecute, after both players have been set up.
		new longtask(this).execute("");

		
		 playButton=(Button)findViewById(com.t3apps.zeroshynessfree.R.id.ubt4);
    	 playButton.setOnClickListener(new OnClickListener() {
    		  
			@Override
			public void onClick(View v) {
				// The noise player's state decides the toggle. Both players, once the radio has
				// prepared, are always paused or started together, so checking one stands for both.
				if(noisePlayer.isPlaying()){
					if(radioPrepared) radioPlayer.pause();	
					noisePlayer.pause();
					playButton.setBackgroundResource(com.t3apps.zeroshynessfree.R.drawable.play);
							
				}
				else{
					if(radioPrepared) radioPlayer.start();
					noisePlayer.start();
					playButton.setBackgroundResource(com.t3apps.zeroshynessfree.R.drawable.pause);
				}
			}
		});
    	 
    	 
    	 
    	 infoButton=(Button)findViewById(com.t3apps.zeroshynessfree.R.id.ubt1);
    	 infoButton.setOnClickListener(new OnClickListener() {
    		  
			@Override
			public void onClick(View v) {
				 Intent infoin=new Intent(PlayLiveRadio.this,info.class);
				 // info compares this extra with "free", so "paid" makes it show paidText.
				 infoin.putExtra("app","paid");
				 startActivity(infoin);
			}
		});
    	
    	 
    	 musicButton=(Button)findViewById(com.t3apps.zeroshynessfree.R.id.gan);
    	 musicButton.setOnClickListener(new OnClickListener() {
    		  
			@Override
			public void onClick(View v) {
				
				// Pauses with the same steps as the play button's pause branch, so the radio and
				// the noise stop before the music screen opens, and the play icon is reset to
				// match.
				if(noisePlayer.isPlaying()){
					if(radioPrepared) radioPlayer.pause();	
					noisePlayer.pause();
					playButton.setBackgroundResource(com.t3apps.zeroshynessfree.R.drawable.play);
							
				}
				
				 Intent listenMusic=new Intent(PlayLiveRadio.this,ListenPlayMusic.class);
				 startActivity(listenMusic);
			}
		});
    	 
    	 
    	 facebookView=  (ImageView)findViewById(com.t3apps.zeroshynessfree.R.id.uiv2);
    	 facebookView.setOnClickListener(new OnClickListener() {
    		  
			@Override
			public void onClick(View v) {
				 // The Facebook, Twitter, YouTube and upgrade views all open WebViewLoader in the
				 // same way, each with its own link.
				 Intent fintent=new Intent(PlayLiveRadio.this,WebViewLoader.class);
				 fintent.putExtra("web_link", facebook);
				 startActivity(fintent);
			 
		 }  	   
			});
    	 
    	 twitterView=  (ImageView)findViewById(com.t3apps.zeroshynessfree.R.id.uiv3);
    	 twitterView.setOnClickListener(new OnClickListener() {
     		  
     			@Override
     			public void onClick(View v) {
     				 Intent fintent=new Intent(PlayLiveRadio.this,WebViewLoader.class);
     				 fintent.putExtra("web_link", twitter);
     				 startActivity(fintent);
     			 
     		 }  	   
     			});
    	 
    	 
    	 youtubeView=  (ImageView)findViewById(com.t3apps.zeroshynessfree.R.id.uiv4);
    	 youtubeView.setOnClickListener(new OnClickListener() {
     		  
     			@Override
     			public void onClick(View v) {
     				 Intent fintent=new Intent(PlayLiveRadio.this,WebViewLoader.class);
     				 fintent.putExtra("web_link", youtube);
     				 startActivity(fintent);
     			 
     		 }  	   
     			});
    	 proVersionView=  (ImageView)findViewById(com.t3apps.zeroshynessfree.R.id.uiv5);
    	 proVersionView.setOnClickListener(new OnClickListener() {
     		  
     			@Override
     			public void onClick(View v) {
     				Intent fintent=new Intent(PlayLiveRadio.this,WebViewLoader.class);
  				 fintent.putExtra("web_link", proversion);
  				startActivity(fintent);
     			 
     		 }  	   
     			});
    	 
    	 
    	 shareView=  (ImageView)findViewById(com.t3apps.zeroshynessfree.R.id.uiv6);
    	 shareView.setOnClickListener(new OnClickListener() {
     		  
     			@Override
     			public void onClick(View v) {
     					String emailaddress="";
     					String message="I wanted to send you this app. Have you seen the Zero Shyness Subliminal App in App Store? It is really good.  Click the below link for download and enjoy !!!.\nhttps://play.google.com/store/apps/details?id=com.t3apps.zeroshyness";
     					
     					// Builds a share intent with an empty recipient, a fixed subject and the
     					// message as its text, and startActivity hands it to whatever app accepts
     					// ACTION_SEND for "text/html".
     					Intent myintent=new Intent(Intent.ACTION_SEND);
     					myintent.putExtra(Intent.EXTRA_EMAIL, emailaddress);
     					myintent.putExtra(Intent.EXTRA_SUBJECT, "hai");
     					myintent.setType("text/html");
     					myintent.putExtra(Intent.EXTRA_TEXT, message);
     					startActivity(myintent);
     					
     					
     		 }  	   
     			});
    	 
 }  // oncreate ends

 @Override
 protected void onDestroy() {
	 super.onDestroy();
	 // Leaving or recreating the screen frees both players.
	 if(radioPlayer!=null) radioPlayer.release();
	 if(noisePlayer!=null) noisePlayer.release();
 }



 public class longtask extends AsyncTask<String,String,Void>
 {
	 ProgressDialog streamingDialog;
	 Context context;
	    public longtask(Context context) 
	    {
	     this.context = context;
	     
	     // The dialog is built from the Activity passed into the constructor, because a dialog
	     // needs an Activity window. setCancelable(false) stops the back key from dismissing it
	     // while the players load.
	     streamingDialog = new ProgressDialog(this.context);
	     streamingDialog.setCancelable(false);
	     
	    }
	    
	    
	   
		@Override
		protected void onPreExecute() {
				
				streamingDialog.setMessage("Streaming...");
				streamingDialog.show();
				
		}

		
		@Override
		protected Void doInBackground(String... params) {
		   
			// Each failure below is printed. A failed stream leaves radioPrepared false, so the play
			// button drives the noise alone.
			radioPlayer=new MediaPlayer();
	        try {
	  			// The stream type and the data source have to be set before prepare(), because
	  			// MediaPlayer rejects prepare() in a state that has no source.
	  			radioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); 
		  		try {      
	  				radioPlayer.setDataSource("http://pub3.sky.fm:80/sky_lovemusic_aacplus");
				} catch (IOException e) {
					e.printStackTrace();
					
				}
	  		} catch (IllegalArgumentException e1) {
	  			e1.printStackTrace();
	  		} catch (IllegalStateException e1) {
	  			e1.printStackTrace();
	  		}
        try {
    			// prepare() blocks until the remote stream can play, which is why the whole setup
    			// runs in doInBackground and not on the UI thread.
    			radioPlayer.prepare();
    			radioPrepared=true;
    		} catch (IllegalStateException e) {
    			e.printStackTrace();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
       
    	try {
    		
    		noisePlayer = MediaPlayer.create(getApplicationContext(), com.t3apps.zeroshynessfree.R.raw.whitenoise_zeroshyness);
    		// The noise loops without end and plays at 0.05 of full volume on both channels, so it
    		// sits beneath the radio.
    		noisePlayer.setLooping(true);
    		noisePlayer.setVolume(0.05f, 0.05f);
    	} catch (IllegalArgumentException e) {
    		e.printStackTrace();
    	} catch (IllegalStateException e) {
    		e.printStackTrace();
    	}
        try {
			noisePlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		}

		

		@Override
		protected void onPostExecute(Void result) {
  
		// onPostExecute runs on the UI thread once doInBackground returns, so the dialog can be
		// dismissed and the toast shown from here.
		streamingDialog.dismiss();
		if(!radioPrepared) Toast.makeText(context, "Radio stream unavailable", Toast.LENGTH_LONG).show();
		
		}
	 
}
}
