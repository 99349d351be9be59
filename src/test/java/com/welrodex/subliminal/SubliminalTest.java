/*
 * Drives the app's screens under Robolectric, from the launch splash through PlayLiveRadio, info,
 * WebViewLoader, SelectSong and ListenPlayMusic, checking the intents each tap starts, the
 * players' states and the button images. Each test builds its screen with start(), and the radio
 * screen's AsyncTask work waits on a paused executor, so liveRadio() drains that executor and then
 * the main looper before anything is tapped. setUp resets what would otherwise leak between tests:
 * the media info the shadow players report and ListenPlayMusic's static song. next() and image()
 * read what the shadows recorded.
 */
package com.welrodex.subliminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.t3apps.zeroshynessfree.R;

import mediastore.MediaStoreStub;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SubliminalTest {
    /**
     * Holds AsyncTask work until a test calls runAll, so a test can look at a screen both before
     * its background work (streaming dialog still up) and after it.
     */
    final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        // The host's part: Robolectric plays only the media sources it is told of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Routes every AsyncTask onto the paused executor above instead of running it at once.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // songPath and songName are static, so a song chosen in one test would reach the next;
        // clearing them gives each test the no-song start.
        ListenPlayMusic.setPath(null, null);
    }

    /**
     * setup() runs the activity through create, start and resume, so the returned screen has its
     * views and listeners wired; a null intent still leaves getIntent() non-null, which the
     * null-intent music test relies on.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** PlayLiveRadio as the splash opens it, once its players are prepared. */
    PlayLiveRadio liveRadio() {
        PlayLiveRadio radio = start(PlayLiveRadio.class, null);
        // Finishes the radio's background preparation; its result is then posted to the main
        // looper.
        background.runAll();
        // Runs that posted result, which dismisses the dialog and sets up the players, before any
        // test taps.
        shadowOf(Looper.getMainLooper()).idle();
        return radio;
    }

    static Intent next(Activity activity, Class<?> screen) {
        // Each call consumes one started intent, so repeated calls see them in the order the taps
        // started them.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static int image(Activity activity, int button) {
        // Gives the resource id the button's background was built from; the screens swap play and
        // pause backgrounds to show what the next tap does.
        return shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startOpensLiveRadioAfterOneSecond() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The splash class is found through the launch intent, so the test follows whatever screen
        // the app declares as its entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Advances the main looper clock by one second to run the delayed switch; with less time
        // no activity is started and next() fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(splash, PlayLiveRadio.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void liveRadioPreparesBehindStreamingDialogAndConsumesKeys() {
        ActivityController<PlayLiveRadio> screen = Robolectric.buildActivity(PlayLiveRadio.class).setup();
        PlayLiveRadio radio = screen.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(radio.noisePlayer.isLooping());
        assertEquals(0.05f, shadowOf(radio.noisePlayer).getLeftVolume(), 0);
        // A full back press, down then up; the screen must stay open afterwards.
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(radio.isFinishing());
        screen.destroy();
        // Release moves a shadow player to END, so these two checks show onDestroy released both
        // players.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.radioPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.noisePlayer).getState());
    }

    @Test
    public void failedStreamIsReportedAndPlayDrivesTheNoiseAlone() {
        // As on a device, the radio player, created first, throws IllegalStateException on
        // prepare once its source has failed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The listener handles only the first player created and then unregisters itself, so
            // the noise player keeps the default behaviour.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            ShadowMediaPlayer.setCreateListener(null);
        });
        // Makes setDataSource throw IOException for the radio stream's source only.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://pub3.sky.fm:80/sky_lovemusic_aacplus"), new IOException("offline"));
        PlayLiveRadio radio = liveRadio();
        // Even with the stream failed, the dialog must be dismissed and a toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Radio stream unavailable", ShadowToast.getTextOfLatestToast());
        radio.findViewById(R.id.ubt4).performClick();
        assertTrue(radio.noisePlayer.isPlaying());
        assertEquals(R.drawable.pause, image(radio, R.id.ubt4));
    }

    @Test
    public void playButtonStartsAndPausesRadioAndNoiseTogether() {
        PlayLiveRadio radio = liveRadio();
        // The first tap starts both players and shows pause; the second pauses both and shows play
        // again.
        radio.findViewById(R.id.ubt4).performClick();
        assertTrue(radio.radioPlayer.isPlaying() && radio.noisePlayer.isPlaying());
        assertEquals(R.drawable.pause, image(radio, R.id.ubt4));
        radio.findViewById(R.id.ubt4).performClick();
        assertFalse(radio.radioPlayer.isPlaying() || radio.noisePlayer.isPlaying());
        assertEquals(R.drawable.play, image(radio, R.id.ubt4));
    }

    @Test
    public void helpButtonOpensInfoThatShowsTheTextAndCloses() {
        PlayLiveRadio radio = liveRadio();
        radio.findViewById(R.id.ubt1).performClick();
        // Robolectric only records the started intent, so the test starts info with it itself.
        info help = start(info.class, next(radio, info.class));
        TextView text = help.findViewById(R.id.infotv1);
        assertEquals(help.paidText, text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        help.findViewById(R.id.infobt1).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void musicButtonPausesRadioAndNoiseAndOpensTheMusicScreen() {
        PlayLiveRadio radio = liveRadio();
        // Playing first makes the music button take its pausing path before it opens
        // ListenPlayMusic.
        radio.findViewById(R.id.ubt4).performClick();
        radio.findViewById(R.id.gan).performClick();
        assertFalse(radio.radioPlayer.isPlaying() || radio.noisePlayer.isPlaying());
        assertEquals(R.drawable.play, image(radio, R.id.ubt4));
        next(radio, ListenPlayMusic.class);
    }

    @Test
    public void linkImagesOpenTheirPagesInWebViewLoader() {
        PlayLiveRadio radio = liveRadio();
        // The two arrays pair by index: each tapped image must send its matching page field as
        // web_link.
        int[] images = {R.id.uiv2, R.id.uiv3, R.id.uiv4, R.id.uiv5};
        String[] pages = {radio.facebook, radio.twitter, radio.youtube, radio.proversion};
        Intent intent = null;
        for (int i = 0; i < images.length; i++) {
            radio.findViewById(images[i]).performClick();
            intent = next(radio, WebViewLoader.class);
            assertEquals(pages[i], intent.getStringExtra("web_link"));
        }
        // The intent from the last tap is started; WebViewLoader's content view is the WebView
        // itself, so its last loaded URL must be that page.
        WebView page = (WebView) shadowOf(start(WebViewLoader.class, intent)).getContentView();
        assertEquals(radio.proversion, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void shareImageSendsTheInvitation() {
        PlayLiveRadio radio = liveRadio();
        radio.findViewById(R.id.uiv6).performClick();
        Intent send = shadowOf(radio).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertEquals("hai", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I wanted to send you this app."));
    }

    @Test
    public void songListShowsTheMusicFilesAndOpensTheChosenOne() throws IOException {
        // Registers MediaStoreStub for the authority "media", so SelectSong's query for audio is
        // answered from the files in the Music folder.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        new RandomAccessFile(new File(music, "a_long_name_of_a_morning_song.mp3"), "rw").setLength(2048);
        File calm = new File(music, "calm.wav");
        // 52 * 1024 = 53248 bytes, which the list shows as 53248 / 1024 = 52 KB.
        new RandomAccessFile(calm, "rw").setLength(52 * 1024);
        SelectSong songs = start(SelectSong.class, null);
        ListView list = songs.findViewById(R.id.PhoneMusicList);
        // Both names map to audio types by extension, so both become rows, sorted by file name
        // with the long name first.
        assertEquals(2, list.getAdapter().getCount());
        // The long name is shown as its first 28 characters with no size, while calm.wav shows
        // name and size.
        assertEquals("a_long_name_of_a_morning_son", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("calm.wav Size(KB):52", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // Tapping position 1 must send calm.wav's path and name and also set the static song path.
        shadowOf(list).performItemClick(1);
        Intent chosen = next(songs, ListenPlayMusic.class);
        assertEquals(calm.getPath(), chosen.getStringExtra("path"));
        assertEquals("calm.wav", chosen.getStringExtra("name"));
        assertEquals(calm.getPath(), ListenPlayMusic.songPath);
    }

    @Test
    public void musicScreenPlaysTheChosenSongWithTheNoise() {
        // The media info provider from setUp answers for any source, so this path needs no real
        // file.
        ListenPlayMusic music = start(ListenPlayMusic.class, new Intent().putExtra("path", "/sdcard/Music/calm.wav").putExtra("name", "calm.wav"));
        assertEquals("calm.wav", ((TextView) music.findViewById(R.id.musictv1)).getText().toString());
        View play = music.findViewById(R.id.musicbt1);
        play.performClick();
        assertTrue(music.musicPlayer.isPlaying() && music.noisePlayer.isPlaying());
        assertEquals(R.drawable.pause, image(music, R.id.musicbt1));
        play.performClick();
        assertFalse(music.musicPlayer.isPlaying() || music.noisePlayer.isPlaying());
        assertEquals(R.drawable.play, image(music, R.id.musicbt1));
        // Playing again before tapping the songs button checks that choosing a song pauses both
        // players first.
        play.performClick();
        music.findViewById(R.id.musicbt2).performClick();
        assertFalse(music.musicPlayer.isPlaying() || music.noisePlayer.isPlaying());
        next(music, SelectSong.class);
    }

    @Test
    public void musicScreenWithNoSongChosenLeadsToTheSongList() {
        // With no intent extras and the static path cleared, the screen has no song, so play must
        // open the song list.
        ListenPlayMusic music = start(ListenPlayMusic.class, null);
        assertEquals("No song chosen", ((TextView) music.findViewById(R.id.musictv1)).getText().toString());
        music.findViewById(R.id.musicbt1).performClick();
        next(music, SelectSong.class);
    }
}
