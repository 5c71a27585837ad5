/*
 * Checks the sound grids end to end through Baslat. Each test starts at the launcher and ends with
 * Global's state cleared. The tests tap and long-press buttons by their text, then check what
 * plays, the grid contents, the stored favourites and playlist, the ringtone files and defaults,
 * and the ad count read from the Ads log.
 */
package com.fentarix.arnold;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.fentarix.arnold.tools.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sound grid's jobs, from the start: play, search, favourites, ringtones, storage, ads. */
@RunWith(RobolectricTestRunner.class)
public class SesGridiTest {

    private final Baslat uygulama = new Baslat();

    @Before
    public void baslat() {
        uygulama.baslat();
    }

    @After
    public void bitir() {
        uygulama.bitir();
    }

    /** Every item of the screen's sound grid, as its button shows it. */
    private List<String> grid() {
        GridView gridView = uygulama.ekran().findViewById(R.id.gridView1);
        List<String> metinler = new ArrayList<>();
        for (int i = 0; i < gridView.getCount(); i++) {
            // Items are read through the adapter's getView, so every item counts, even ones the
            // grid has not laid out.
            metinler.add(((Button) gridView.getAdapter().getView(i, null, gridView)).getText().toString());
        }
        return metinler;
    }

    private void sec(String ses, String secenek) {
        uygulama.komut("hold " + ses);
        uygulama.komut("tap " + secenek);
    }

    @Test
    public void uygulamaTumSeslerinGridiyleAcilir() {
        List<String> grid = grid();
        // The main grid holds 44 sounds, in a fixed order that the index checks rely on.
        assertEquals(44, grid.size());
        assertEquals("Hi", grid.get(0));
        assertEquals("Hasta La Vista Baby", grid.get(38));
        assertEquals("Noone can pay me off", grid.get(43));
    }

    @Test
    public void dokununcaSesCalarVeOncekiDurur() {
        uygulama.komut("tap Hasta La Vista Baby");
        MediaPlayer ilk = Global.mMediaPlayer;
        assertEquals(R.raw.hastala, shadowOf(ilk).getSourceResId());
        assertTrue(ilk.isPlaying());

        uygulama.komut("tap Hasta La Vista Baby");
        // A second tap stops the first player before the new one starts.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(ilk).getState());
        assertTrue(Global.mMediaPlayer.isPlaying());
    }

    @Test
    public void aramaAdinParcasinaGoreSuzer() {
        uygulama.komut("tap Ara");
        // Search matches the typed text anywhere in the name, ignoring case: "this" and "Hit "
        // contain hi.
        List<String> hi = Arrays.asList("Hi", "Hi 2", "Hi honey", "Where is this", "Hit ");
        uygulama.komut("type hi");
        assertEquals(hi, grid());
        uygulama.komut("type HI");
        assertEquals(hi, grid());
        // With empty text the search grid shows all 44 sounds again.
        uygulama.komut("type");
        assertEquals(44, grid().size());
    }

    @Test
    public void favorilerEklenirGorunurVeHepsiCikarilir() {
        sec("Hi", "Favorilerime ekle");
        // Favourites keep duplicates, unlike the playlist.
        sec("Hi", "Favorilerime ekle");
        sec("Morning", "Favorilerime ekle");
        uygulama.komut("tap Favorilerim");
        assertEquals(Arrays.asList("Hi", "Hi", "Morning"), grid());

        // A single removal takes out both Hi entries.
        sec("Hi", "Favorilerimden çıkar");
        assertEquals("Favorilerimden çıkarıldı!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Morning"), grid());
        assertEquals(Arrays.asList("Morning"), Global.favorilerimiGetir(uygulama.ekran()));
    }

    @Test
    public void sesZilBildirimVeAlarmSesiOlur() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] ses = app.getResources().openRawResource(R.raw.hastala).readAllBytes();
        String[] secenekler = {"Zil sesi yap", "Bildirim sesi yap", "Alarm sesi yap"};
        String[] klasorler = {"Ringtones", "Notifications", "Alarms"};
        int[] turler = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < 3; i++) {
            sec("Hasta La Vista Baby", secenekler[i]);
            // The file name is the button text in lower case with spaces turned to underscores,
            // under a folder for each sound type.
            File dosya = new File(Environment.getExternalStorageDirectory(), "xSoundBoardHD/" + klasorler[i] + "/hasta_la_vista_baby.mp3");
            assertArrayEquals(ses, Files.readAllBytes(dosya.toPath()));
            assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, turler[i]));
        }
    }

    @Test
    public void favorilerVeOynatmaListesiYenidenBaslayincaKalir() {
        sec("I'm back", "Favorilerime ekle");
        sec("More Fire!", "Oynatma listesine ekle");

        // bitir clears memory and onCreate rebuilds the app, so whatever survives must have come
        // from storage.
        uygulama.bitir();
        RuntimeEnvironment.getApplication().onCreate();
        uygulama.baslat();

        uygulama.komut("tap Favorilerim");
        assertEquals(Arrays.asList("I'm back"), grid());
        uygulama.komut("back");
        uygulama.komut("tap Oynatma Listesi");
        assertEquals(Arrays.asList("More Fire!"), OynatmaListesiTest.satirlar(uygulama));
    }

    @Test
    public void aramadaAltinciFavorilerdeOnbirinciDokunusReklamiDener() {
        sec("Morning", "Favorilerime ekle");
        uygulama.komut("tap Ara");
        // On the search screen, the sixth tap opens an ad, and that tap still plays its sound.
        for (int i = 0; i < 6; i++) {
            assertEquals(0, acilanReklamlar());
            uygulama.komut("tap Morning");
        }
        assertEquals(1, acilanReklamlar());
        assertEquals(R.raw.morning, shadowOf(Global.mMediaPlayer).getSourceResId());

        uygulama.komut("back");
        uygulama.komut("tap Favorilerim");
        // On the favourites screen, the eleventh tap opens an ad, counted separately from search
        // taps.
        for (int i = 0; i < 11; i++) {
            assertEquals(1, acilanReklamlar());
            uygulama.komut("tap Morning");
        }
        assertEquals(2, acilanReklamlar());
        assertTrue(Global.mMediaPlayer.isPlaying());

        // leaving Favorilerim and Oynatma Listesi within 8 seconds cancels their timed ad
        uygulama.komut("back");
        uygulama.komut("tap Oynatma Listesi");
        uygulama.komut("back");
        // Moving the clock 8 seconds would fire any timed ad still pending, and the count stays at
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(2, acilanReklamlar());
    }

    private static long acilanReklamlar() {
        // An ad counts as opened once for each onAdOpened line logged under the tag Ads.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("onAdOpened")).count();
    }
}
