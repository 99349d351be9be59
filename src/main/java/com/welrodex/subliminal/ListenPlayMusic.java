package com.welrodex.subliminal;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.t3apps.zeroshynessfree.R;

import java.io.IOException;

/**
 * Plays the song chosen in SelectSong and the looped white-noise track together, with one
 * play/pause button driving both, as PlayLiveRadio does with the radio.
 */
public class ListenPlayMusic extends Activity {
	/** The last chosen song; kept across screens, so the music button reopens it. */
	static String songPath,songName;

	Button playButton,songsButton;
	MediaPlayer musicPlayer,noisePlayer;

	public static void setPath(String path,String name) {
		songPath=path;
		songName=name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.listen_play_music);

		if(getIntent().getStringExtra("path")!=null)
			setPath(getIntent().getStringExtra("path"), getIntent().getStringExtra("name"));

		TextView nameView=(TextView)findViewById(R.id.musictv1);
		if(songPath==null)
			nameView.setText("No song chosen");
		else{
			nameView.setText(songName);
			musicPlayer=new MediaPlayer();
			try {
				musicPlayer.setDataSource(songPath);
				musicPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			noisePlayer = MediaPlayer.create(getApplicationContext(), R.raw.whitenoise_zeroshyness);
			noisePlayer.setLooping(true);
			noisePlayer.setVolume(0.05f, 0.05f);
		}

		playButton=(Button)findViewById(R.id.musicbt1);
		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no song chosen yet, play leads to the song list instead.
				if(songPath==null)
					chooseSong();
				else if(noisePlayer.isPlaying())
					pausePlayers();
				else{
					musicPlayer.start();
					noisePlayer.start();
					playButton.setBackgroundResource(R.drawable.pause);
				}
			}
		});

		songsButton=(Button)findViewById(R.id.musicbt2);
		songsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseSong();
			}
		});
	}

	/** Pauses both players, so they do not keep sounding under the song list, and opens it. */
	void chooseSong() {
		if(noisePlayer!=null && noisePlayer.isPlaying())
			pausePlayers();
		startActivity(new Intent(ListenPlayMusic.this,SelectSong.class));
	}

	/** Pauses the song and the noise together; the button shows what the next tap does. */
	void pausePlayers() {
		musicPlayer.pause();
		noisePlayer.pause();
		playButton.setBackgroundResource(R.drawable.play);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A song screen that is left for good stops its players.
		if(noisePlayer!=null){
			musicPlayer.release();
			noisePlayer.release();
		}
	}
}
