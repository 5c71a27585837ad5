/*
 * Backs a grid with one Button per SesModel. A tap goes to oynat, which calls TheApp.silence, then
 * plays the sound through a new MediaPlayer kept in Global. A long press goes to secenekler, a
 * dialog whose choices call Global's favourite and playlist helpers or TheApp's ringtone setters,
 * then report by toast. The adapter keeps the caller's list itself, not a copy, so removals made
 * here in favourites mode also change the caller's list.
 */
package com.fentarix.arnold.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.fentarix.arnold.AraActivity;
import com.fentarix.arnold.FavorilerimActivity;
import com.fentarix.arnold.models.SesModel;
import com.fentarix.arnold.tools.Global;
import com.fentarix.arnold.tools.TheApp;

import java.util.ArrayList;

/**
 * A button for each sound of the list it is given; it shows that same list, so a change to it
 * shows after notifyDataSetChanged. mod is 0 on the main page, 1 on the favourites screen and 2 on
 * the search screen.
 */
public class GridviewAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<SesModel> sesModelArrayList;
    private int mod;

    public GridviewAdapter(Activity activity, ArrayList<SesModel> sesModelArrayList) {
        this(activity, sesModelArrayList, 0);
    }

    public GridviewAdapter(Activity activity, ArrayList<SesModel> sesModelArrayList, int mod) {
        this.activity = activity;
        this.sesModelArrayList = sesModelArrayList;
        this.mod = mod;
    }

    @Override
    public int getCount() {
        return sesModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return sesModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SesModel sesModel = sesModelArrayList.get(position);
        // A recycled view is assumed to be a Button made here. The listeners are set again on
        // every call, so a reused button acts on the sound at its new position.
        Button buton = convertView == null ? new Button(activity) : (Button) convertView;
        buton.setText(sesModel.getButtonText());
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oynat(sesModel);
            }
        });
        buton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                secenekler(sesModel);
                return true;
            }
        });
        return buton;
    }

    /**
     * Stops what plays, then plays the sound; the search and favourites screens count the tap for
     * their interstitial.
     */
    private void oynat(SesModel sesModel) {
        TheApp.silence();
        Global.mMediaPlayer = MediaPlayer.create(activity, sesModel.getUri());
        // Each player goes into Global.players as well as mMediaPlayer, so the list holds every
        // player created here.
        Global.players.add(Global.mMediaPlayer);
        Global.mMediaPlayer.start();

        // mod 0, the main page, counts no tap toward an ad.
        if (mod == 1) {
            FavorilerimActivity.reklamGoster();
        } else if (mod == 2) {
            AraActivity.reklamGoster();
        }
    }

    private void secenekler(final SesModel sesModel) {
        final String sesAdi = sesModel.getButtonText();
        // secenekler and sonuclar are parallel arrays indexed by the dialog's which, and their
        // order must match the switch cases below.
        final String[] secenekler = {
                mod == 1 ? "Favorilerimden çıkar" : "Favorilerime ekle",
                "Oynatma listesine ekle", "Zil sesi yap", "Bildirim sesi yap", "Alarm sesi yap"};
        final String[] sonuclar = {
                mod == 1 ? "Favorilerimden çıkarıldı!" : "Favorilerime eklendi!",
                "Oynatma listesine eklendi!", "Zil sesi yapıldı!", "Bildirim sesi yapıldı!", "Alarm sesi yapıldı!"};

        new AlertDialog.Builder(activity).setTitle(sesAdi).setItems(secenekler, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TheApp theApp = (TheApp) activity.getApplication();
                // Only the three ringtone setters can report failure. Favourite and playlist
                // choices always toast their success text.
                boolean tamam = true;
                switch (which) {
                    case 0:
                        if (mod == 1) {
                            Global.favorilerimdenCikar(activity, sesAdi);
                            // Walking backwards keeps remove from skipping the element that shifts
                            // into index i. Every entry with the name goes, so Hi, Hi, Morning
                            // becomes Morning.
                            for (int i = sesModelArrayList.size() - 1; i >= 0; i--) {
                                if (sesModelArrayList.get(i).getButtonText().equals(sesAdi)) {
                                    sesModelArrayList.remove(i);
                                }
                            }
                            notifyDataSetChanged();
                        } else {
                            Global.favorilerimeEkle(activity, sesAdi);
                        }
                        break;
                    case 1:
                        Global.oynatmaListesiEkle(activity, sesAdi);
                        break;
                    case 2:
                        tamam = theApp.setAsRingtone(sesModel.getUri(), sesAdi);
                        break;
                    case 3:
                        tamam = theApp.setAsNotification(sesModel.getUri(), sesAdi);
                        break;
                    // Index 4, the last choice, sets an alarm sound.
                    default:
                        tamam = theApp.setAsAlarm(sesModel.getUri(), sesAdi);
                        break;
                }
                Toast.makeText(activity, tamam ? sonuclar[which] : "Kaydedilemedi!", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }
}
