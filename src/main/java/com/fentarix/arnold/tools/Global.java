/*
 * Keeps app-wide state in static fields. It also stores two string lists, favourites and a play
 * list, through TinyDB under the keys "favorilerim" and "oynatmaListesi". Each method builds a new
 * TinyDB on the given activity, reads the whole list, changes it in memory and writes the whole
 * list back. The play-list add skips a name that is already stored, while the favourites add
 * appends without that check.
 */
package com.fentarix.arnold.tools;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.fentarix.arnold.models.SesModel;

import java.util.ArrayList;

public class Global {
    public static int pageNum = 0;
    public static int gecisReklam = 0;
    public static ArrayList<View> kolonlar = new ArrayList<View>();
    /**
     * TheApp.silence stops the players held here and then empties this list.
     */
    public static ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
    /**
     * TheApp fills this with 44 entries at startup, and genel1 copies it each time its view is
     * built.
     */
    public static ArrayList<SesModel> sesModelArrayList = new ArrayList<SesModel>();
    static public MediaPlayer mMediaPlayer;

    public static void favorilerimeEkle(Activity activity, String sesAdi) {
        TinyDB tinyDB = new TinyDB(activity);
        ArrayList<String> favorilerim = tinyDB.getListString("favorilerim");

        for (int i = 0; i < favorilerim.size(); i++) {
        }

        favorilerim.add(sesAdi);
        tinyDB.putListString("favorilerim", favorilerim);
    }

    public static void favorilerimdenCikar(Activity activity, String sesAdi) {
        TinyDB tinyDB = new TinyDB(activity);
        ArrayList<String> favorilerim = tinyDB.getListString("favorilerim");

        for (int i = 0; i < favorilerim.size(); i++) {
            if (favorilerim.get(i).equals(sesAdi)) {
                // Stepping i back after a removal keeps the next element, which shifts into slot
                // i, from being skipped. For example, with ["a","a"] and sesAdi "a", both copies
                // are removed.
                favorilerim.remove(i--);
            }
            tinyDB.putListString("favorilerim", favorilerim);
        }
        tinyDB.putListString("favorilerim", favorilerim);
    }

    public static void oynatmaListesiEkle(Activity activity, String sesAdi) {
        TinyDB tinyDB = new TinyDB(activity);
        ArrayList<String> oynatmaListesi = tinyDB.getListString("oynatmaListesi");

        // Set to 1 when the name is already stored. The list is only written back when the name
        // was new, so a duplicate add leaves storage untouched.
        int varmi = 0;

        for (int i = 0; i < oynatmaListesi.size(); i++) {
            if (oynatmaListesi.get(i).equals(sesAdi)) {
                varmi = 1;
            }
        }

        if (varmi == 0) {
            oynatmaListesi.add(sesAdi);
            tinyDB.putListString("oynatmaListesi", oynatmaListesi);
        }
    }

    public static void oynatmaListesiCikar(Activity activity, String sesAdi) {
        TinyDB tinyDB = new TinyDB(activity);
        ArrayList<String> oynatmaListesi = tinyDB.getListString("oynatmaListesi");


        for (int i = 0; i < oynatmaListesi.size(); i++) {
            if (oynatmaListesi.get(i).equals(sesAdi)) {
                oynatmaListesi.remove(i);
            }
            tinyDB.putListString("oynatmaListesi", oynatmaListesi);
        }
        tinyDB.putListString("oynatmaListesi", oynatmaListesi);
    }

    /**
     * Returns the list TinyDB gives for the key, in stored order. New names are appended, so the
     * newest favourite comes last.
     */
    public static ArrayList<String> favorilerimiGetir(Activity activity) {
        TinyDB tinyDB = new TinyDB(activity);
        return tinyDB.getListString("favorilerim");
    }

    public static ArrayList<String> oynatmaListesiGetir(Activity activity) {
        TinyDB tinyDB = new TinyDB(activity);
        return tinyDB.getListString("oynatmaListesi");
    }
}
