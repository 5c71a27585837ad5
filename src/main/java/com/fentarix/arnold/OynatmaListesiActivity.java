/*
 * Builds an audio playlist from the sounds in Global.sesModelArrayList whose button text is in the
 * list from Global.oynatmaListesiGetir. The playlist plays through a JcPlayerView, and the same
 * entries appear in a vertical RecyclerView. tanimlamalar wires the views and adapter, loads the
 * names, creates empty lists and calls hazirla, which runs listeyeEkle per global sound and passes
 * the collected JcAudio items to initPlaylist. Tapping a row reaches itemClicked, which asks for
 * confirmation, removes the name through Global.oynatmaListesiCikar and calls sifirla to clear and
 * rebuild everything. An interstitial is loaded, tried once after 8000 ms and reloaded after each
 * close.
 */
package com.fentarix.arnold;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fentarix.arnold.adapters.OynatmaListeAdapter;
import com.fentarix.arnold.models.SesModel;
import com.fentarix.arnold.tools.Global;
import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class OynatmaListesiActivity extends AppCompatActivity implements OynatmaListeAdapter.ClickListener {

    JcPlayerView jcPlayerView;
    private RecyclerView oynatmaListesi_liste;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Tracks given to the player; they stay index-aligned with sesModelList because listeyeEkle
     * adds to both in the same branch and sifirla clears both.
     */
    ArrayList<JcAudio> jcAudioList;
    /**
     * Rows shown by the list adapter; itemClicked reads the tapped entry's name from it by
     * position.
     */
    ArrayList<SesModel> sesModelList;

    static Activity activity;

    private OynatmaListeAdapter oynatmaListesiAdapter;
    private static ArrayList<SesModel> sesModelArrayList2;
    public static ArrayList<String> oynatmaListesi = null;

    private static InterstitialAd mInterstitialAd;

    private final Handler handler = new Handler();

    private void hazirla()
    {
        for (int i = 0; i < Global.sesModelArrayList.size(); i++) {

            listeyeEkle(
                    Global.sesModelArrayList.get(i).getButtonText(),
                    Global.sesModelArrayList.get(i).getUri()
            );
        }
        // The playlist is handed over only after every sound has been checked. sifirla reaches
        // this line again, so after a removal the player is given the rebuilt list.
        jcPlayerView.initPlaylist(jcAudioList);
    }

    private void listeyeEkle(String buttonText, int uri)
    {
        SesModel sesModel = new SesModel();
        sesModel.setButtonText(buttonText);
        sesModel.setUri(uri);
        sesModel.setShow(true);

        // A name stored twice adds the sound twice. The finished playlist follows the order of the
        // global list, not the order of the stored names.
        for(int i = 0; i < oynatmaListesi.size(); i++)
        {
            if( oynatmaListesi.get(i).equals(buttonText) )
            {
                // The int uri is passed as the raw resource for the track and the button text as
                // its title.
                jcAudioList.add(JcAudio.createFromRaw(buttonText, uri));
                sesModelList.add(sesModel);

            }
        }

        // Runs for every global sound, even one that was not added, so the list redraws once per
        // sound while the playlist is built.
        oynatmaListesiAdapter.notifyDataSetChanged();
    }

    private void tanimlamalar()
    {
        // Order matters in this method. The adapter, oynatmaListesi, jcAudioList and sesModelList
        // must all exist before hazirla, because listeyeEkle reads the names, adds to both lists
        // and notifies the adapter.
        jcPlayerView = findViewById(R.id.jcplayerView);

        oynatmaListesi_liste = findViewById(R.id.listeDavetlerim_Liste);
        mLayoutManager = new LinearLayoutManager( this, LinearLayoutManager.VERTICAL,false );
        oynatmaListesi_liste.setLayoutManager(mLayoutManager);

        sesModelList = new ArrayList<>();
        sesModelList.clear();

        oynatmaListesiAdapter = new OynatmaListeAdapter( sesModelList, OynatmaListesiActivity.this, this);
        oynatmaListesi_liste.setAdapter(oynatmaListesiAdapter);

        // Row taps come back to this activity through itemClicked.
        oynatmaListesiAdapter.setClickListener(this);

        sesModelArrayList2 = new ArrayList<>();
        sesModelArrayList2.clear();

        oynatmaListesi = Global.oynatmaListesiGetir(this);

        Log.i( "sdsdsd", String.valueOf(oynatmaListesi.size()) );

        jcAudioList = new ArrayList<>();
        jcAudioList.clear();

        hazirla();

        jcPlayerView.createNotification();
    }

    @Override
    public void itemClicked(View view, final int position)
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        Toast.makeText(activity, "Çıkarıldı!", Toast.LENGTH_SHORT).show();
                        // The name, not the position, is passed on. The lists are then rebuilt by
                        // sifirla from the reloaded names rather than edited here.
                        Global.oynatmaListesiCikar(OynatmaListesiActivity.activity, sesModelList.get(position).getButtonText() );

                        sifirla();

                        oynatmaListesiAdapter.notifyDataSetChanged();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;

                    default:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The tapped entry's name is put into the question so the user sees which sound will be
        // removed; "Hayır" and any other button leave everything unchanged.
        builder.setMessage(  sesModelList.get(position).getButtonText() + " Oynatma listesinden çıkarılsın mı"  ).setPositiveButton("Evet", dialogClickListener)
                .setNegativeButton("Hayır", dialogClickListener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oynatma_listesi);

        activity = this;

        tanimlamalar();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId( getApplicationContext().getResources().getString( R.string.x3 ) );
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

        // Show the interstitial after 8 seconds, unless the screen is closed first (onDestroy)
        // Tries the interstitial once, 8000 ms after creation. If it isn't loaded by then, nothing
        // is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                } else
                {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, 8000);


        // Only onAdClosed acts: it requests a fresh ad after each close. The other callbacks just
        // log.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdClosed()
            {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication" );
            }

        });
    }

    @Override
    protected void onDestroy() {

        // Clears all pending posts on this handler, including the delayed ad attempt, before the
        // player and activity are torn down.
        handler.removeCallbacksAndMessages(null);

        jcPlayerView.kill();

        super.onDestroy();

        jcPlayerView.kill();
    }

    public void sifirla()
    {
        // The names are reloaded first so hazirla sees the list after a removal. The three lists
        // are cleared so that hazirla's additions do not double the existing entries.
        oynatmaListesi = Global.oynatmaListesiGetir(this);

        jcAudioList.clear();
        sesModelList.clear();
        sesModelArrayList2.clear();

        hazirla();
    }
}
