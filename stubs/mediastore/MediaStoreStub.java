/*
 * Stand-in for the device's media store, which is not part of the app and which Robolectric does
 * not have. It is a ContentProvider for the authority "media" (the tests register it, as the host's
 * part) that answers queries on MediaStore.Audio.Media.EXTERNAL_CONTENT_URI with the audio files
 * that really stand in the Music folder of external storage, one row each, with the columns asked for.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;

public class MediaStoreStub extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files);
        long id = 0;
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null || !type.startsWith("audio/")) {
                continue;
            }
            id++;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Audio.Media._ID: row[i] = id; break;
                    case MediaStore.Audio.Media.DATA: row[i] = file.getPath(); break;
                    case MediaStore.Audio.Media.DISPLAY_NAME: row[i] = file.getName(); break;
                    case MediaStore.Audio.Media.SIZE: row[i] = file.length(); break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
