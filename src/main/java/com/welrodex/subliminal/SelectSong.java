/*
 * Lists the audio files in the device's external media store and opens ListenPlayMusic with the
 * one tapped. init_phone_music_grid runs one query into musiccursor and keeps its row count, which
 * MusicAdapter reports as the list size. The adapter's getView and the click listener both read
 * that single cursor by moving it to the row's position. They also share music_column_index. The
 * chosen file's path and name reach ListenPlayMusic twice, as intent extras and through its static
 * setPath.
 */
package com.welrodex.subliminal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.t3apps.zeroshynessfree.R;

public class SelectSong extends Activity {
	Cursor musiccursor;
	ListView musiclist;
	int music_column_index,count;
	public String cutLabel;
	ListenPlayMusic listenMusic=new ListenPlayMusic();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.select_song);
	init_phone_music_grid();
}

	private void init_phone_music_grid() {
		System.gc();
		String[] proj = {MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.SIZE };
		
			// managedQuery ties the cursor's lifecycle to this Activity. With no selection, no
			// arguments and no sort order, it returns every audio row in the store's default
			// order.
			musiccursor = managedQuery(
			MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null,
			null, null);
			
			// The list size is fixed here, so rows added to or removed from the store later are
			// not counted until the query runs again.
			count = musiccursor.getCount();
			musiclist = (ListView) findViewById(com.t3apps.zeroshynessfree.R.id.PhoneMusicList);
			musiclist.setAdapter(new MusicAdapter(getApplicationContext()));
			musiclist.setOnItemClickListener(musicgridlistener);
    }
	
	private OnItemClickListener musicgridlistener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v,
        int position, long id) { 
        	System.gc();
        	music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            // Each read moves the cursor to the position first, because getView moves this same
            // cursor while rows are drawn.
            musiccursor.moveToPosition(position);
            String filename = musiccursor.getString(music_column_index);
            
            
            String songname="";
            music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            musiccursor.moveToPosition(position);
            songname = musiccursor.getString(music_column_index);
            
            
            Intent listenMusic=new Intent(SelectSong.this,ListenPlayMusic.class);
            listenMusic.putExtra("path", filename);
            listenMusic.putExtra("name", songname);
            // The static setter and the extras carry the same two values, so ListenPlayMusic can
            // read either one.
            ListenPlayMusic.setPath(filename, songname);
           
            startActivity(listenMusic);
            
        	
        }
         };
        
    

				public class MusicAdapter extends BaseAdapter
			{
			private Context mContext;
			public MusicAdapter(Context c){
			mContext = c;
			}
			@Override
			public int getCount() {
			return count;
			}
			@Override
			public Object getItem(int position) {
			// getItem and getItemId both return the position itself, so rows map to data only
			// through the cursor.
			return position;
			}
			@Override
			public long getItemId(int position) {
			return position;
			}
			@Override
			public View getView(int position, View convertView,
			ViewGroup parent) {
			System.gc();
			// A new TextView is built for every row from the application context, and convertView
			// is ignored.
			TextView tv = new TextView(mContext.getApplicationContext());
			String label = "";
			tv.setTextSize(20f);
			tv.setMinWidth(320);
			tv.setMinHeight(70);
			tv.setHeight(70);
			tv.setTextColor(Color.WHITE);
			tv.setPadding(10, 10, 0, 0);
			// The row text is the display name followed by " Size(KB):" and the SIZE column, which
			// is in bytes, in whole kilobytes. For example, "morning_song.mp3 Size(KB):52" is 28
			// characters and stays whole.
			music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
			musiccursor.moveToPosition(position);
			label = musiccursor.getString(music_column_index);
			music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
			musiccursor.moveToPosition(position);
			 		// Dividing by 1024 as long integers drops the remainder, so a 53,500-byte file
			 		// shows as 52.
			 		label += " Size(KB):" + musiccursor.getLong(music_column_index)/1024;
			 		// Anything over 28 characters is cut to its first 28, which can drop the size
			 		// entirely for long names. Only cut labels are stored in cutLabel.
			 		if(label.length()>28){
			 		label = label.substring(0, 28);
			 		cutLabel=label;
			 		}
			 		tv.setText(label);	
			return tv;
			}
			}


}
