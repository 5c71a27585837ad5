/*
 * Checks the playlist end to end through Baslat's commands. Before starts the launcher and records
 * every MediaPlayer that gets created, and After ends all activities and clears Global's in-memory
 * state. Sounds are added by long press and the dialog choice, then the playlist screen's rows,
 * its Oynat and Sonraki controls and its removal dialog are checked against the stored list.
 */
package com.fentarix.arnold;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fentarix.arnold.tools.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playlist's job, from the start: add, rows, play, removal after "Evet". */
@RunWith(RobolectricTestRunner.class)
public class OynatmaListesiTest {

    private final Baslat uygulama = new Baslat();
    private final List<MediaPlayer> oynaticilar = new ArrayList<>();

    @Before
    public void baslat() {
        uygulama.baslat();
        // The listener records every created player in order, so calan can check the latest one.
        ShadowMediaPlayer.setCreateListener((oynatici, golge) -> oynaticilar.add(oynatici));
    }

    @After
    public void bitir() {
        uygulama.bitir();
    }

    /** The rows of the playlist screen. */
    static List<String> satirlar(Baslat uygulama) {
        RecyclerView liste = uygulama.ekran().findViewById(R.id.listeDavetlerim_Liste);
        List<String> satirlar = new ArrayList<>();
        // getChildCount counts only laid-out rows, so this reads a short list whole but not rows
        // past the screen.
        for (int i = 0; i < liste.getChildCount(); i++) {
            satirlar.add(((TextView) liste.getChildAt(i)).getText().toString());
        }
        return satirlar;
    }

    private void ekle(String ses) {
        uygulama.komut("hold " + ses);
        uygulama.komut("tap Oynatma listesine ekle");
    }

    private MediaPlayer calan(int ses) {
        MediaPlayer son = oynaticilar.get(oynaticilar.size() - 1);
        assertEquals(ses, shadowOf(son).getSourceResId());
        assertTrue(son.isPlaying());
        return son;
    }

    @Test
    public void listeCalinirVeSatirSorularakCikarilir() {
        ekle("Sup");
        ekle("Hi");
        ekle("Morning");
        // Adding Hi again keeps one entry: the stored list has three names, not four.
        ekle("Hi");
        assertEquals(Arrays.asList("Sup", "Hi", "Morning"), Global.oynatmaListesiGetir(uygulama.ekran()));

        uygulama.komut("tap Oynatma Listesi");
        // The screen shows the rows sorted by name, while the stored list keeps the order of
        // adding.
        assertEquals(Arrays.asList("Hi", "Morning", "Sup"), satirlar(uygulama));
        // Oynat starts the first row, Hi, and Sonraki moves to the next row, Morning.
        uygulama.komut("tap Oynat");
        calan(R.raw.hi);
        uygulama.komut("tap Sonraki");
        calan(R.raw.morning);

        uygulama.komut("tap Morning");
        assertTrue(uygulama.metinler().contains("Morning Oynatma listesinden çıkarılsın mı"));
        uygulama.komut("tap Hayır");
        assertEquals(Arrays.asList("Hi", "Morning", "Sup"), satirlar(uygulama));

        uygulama.komut("tap Morning");
        // The removal asks first: after Hayır the rows stay, and after Evet the row and its stored
        // entry both go.
        uygulama.komut("tap Evet");
        assertEquals("Çıkarıldı!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Hi", "Sup"), satirlar(uygulama));
        assertEquals(Arrays.asList("Sup", "Hi"), Global.oynatmaListesiGetir(uygulama.ekran()));
        uygulama.komut("tap Oynat");
        calan(R.raw.hi);
        uygulama.komut("tap Sonraki");
        MediaPlayer son = calan(R.raw.sup);

        uygulama.komut("back");
        // Going back releases the player, which shows as the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(son).getState());
    }

    @Test
    public void bosListeSatirsizAcilir() {
        uygulama.komut("tap Oynatma Listesi");
        assertTrue(uygulama.ekran() instanceof OynatmaListesiActivity);
        // An empty playlist still opens the screen, with no rows.
        assertEquals(Collections.emptyList(), satirlar(uygulama));
    }
}
