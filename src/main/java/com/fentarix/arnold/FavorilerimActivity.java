/*
 * Shows in a grid only those sounds from Global.sesModelArrayList whose button text appears in the
 * favourites list from Global.favorilerimiGetir. onCreate loads that list first. hazirla then
 * walks every global sound, and listeyeEkle keeps the ones whose text matches an entry. The result
 * goes to a GridviewAdapter. An interstitial is loaded, tried once 8000 ms later and reloaded
 * after each close. The static reklamGoster uses the same shared counter Global.gecisReklam as the
 * search screen but waits for 10.
 */
package com.fentarix.arnold;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.GridView;

import com.fentarix.arnold.adapters.GridviewAdapter;
import com.fentarix.arnold.models.SesModel;
import com.fentarix.arnold.tools.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavorilerimActivity extends AppCompatActivity {

    private GridView gridView;

    private static GridviewAdapter mAdapter;

    static Activity activity;

    private static ArrayList<SesModel> sesModelArrayList;
    private static ArrayList<SesModel> sesModelArrayList2;

    /**
     * Names loaded in onCreate. listeyeEkle compares button texts against them with exact,
     * case-sensitive equals, so this must be set before hazirla runs.
     */
    public static ArrayList<String> favorilerimListesi = null;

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
    }

    private static void listeyeEkle(String buttonText, int uri)
    {
        SesModel sesModel = new SesModel();
        sesModel.setButtonText(buttonText);
        sesModel.setUri(uri);
        sesModel.setShow(true);

        // One model is added per matching entry, so a name stored twice among the favourites
        // appears twice, and a sound with no match is left out. The grid follows the order of the
        // global list, not the order of the favourites.
        for (int i = 0; i < favorilerimListesi.size(); i++)
        {
            if ( favorilerimListesi.get(i).equals(buttonText) )
            {
                sesModelArrayList2.add(sesModel);
            }
        }
    }

    public static void reklamGoster()
    {
        // From 0, ten calls only increment the counter; the eleventh resets it to 0 and tries the
        // ad. Because the counter is shared, calls made from other screens move it too.
        if ( Global.gecisReklam == 10 )
        {
            Global.gecisReklam = 0;

            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            } else
            {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {
            Global.gecisReklam++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorilerim);

        // Loaded before hazirla, which reads it for every sound.
        favorilerimListesi = Global.favorilerimiGetir(this);

        // Tanıttırmalar
        activity = this;


        sesModelArrayList = new ArrayList<>();
        sesModelArrayList2 = new ArrayList<>();

        hazirla();

        gridView = findViewById(R.id.gridView1);

        mAdapter = new GridviewAdapter( activity , sesModelArrayList2 , 1 );


        gridView.setAdapter(mAdapter);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId( getApplicationContext().getResources().getString( R.string.x3 ) );
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

        // Show the interstitial after 8 seconds, unless the screen is closed first (onDestroy)
        // The 8000 ms delay gives the ad request time to load. If it still isn't loaded by then,
        // nothing is shown at that point.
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


        // The listener only logs events, except onAdClosed, which requests a fresh ad so the next
        // show attempt has one to use.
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
    protected void onDestroy()
    {
        // A null token removes every callback and message posted to this handler, including the
        // pending ad attempt.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
}
