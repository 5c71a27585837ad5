/*
 * Shows every sound from Global.sesModelArrayList in a grid and narrows it as the user types into
 * the search field. onCreate copies the sounds into two static lists through hazirla and
 * listeyeEkle. It hands the second list to a GridviewAdapter and attaches a TextWatcher that calls
 * filtrele on every edit. filtrele refills that second list from the first and asks the adapter to
 * redraw. An interstitial ad is loaded here, and the static reklamGoster tries to show it once the
 * shared counter Global.gecisReklam reaches 5.
 */
package com.fentarix.arnold;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.fentarix.arnold.adapters.GridviewAdapter;
import com.fentarix.arnold.models.SesModel;
import com.fentarix.arnold.tools.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class AraActivity extends AppCompatActivity {

    private GridView gridView;

    private static GridviewAdapter mAdapter;

    EditText aramaEditText;

    static Activity activity;

    /**
     * Full set of models built in onCreate; filtrele only reads it, so it stays the source for
     * every search.
     */
    private static ArrayList<SesModel> sesModelArrayList;

    /**
     * The list handed to the grid's adapter; filtrele rebuilds it in place from sesModelArrayList
     * on each edit of the search text.
     */
    private static ArrayList<SesModel> sesModelArrayList2;

    private static InterstitialAd mInterstitialAd;

    private void filtrele(String text)
    {
        // Clearing first means each call starts from nothing, so the result depends only on the
        // current text and not on earlier searches.
        sesModelArrayList2.clear();

        if (text.length() > 0 )
        {
            for (int i = 0; i < sesModelArrayList.size(); i++)
            {

            }

            for (int i = 0; i < sesModelArrayList.size(); i++)
            {
                // Case-insensitive substring match: typing "LA" matches a button text "Hasta la
                // vista" because both sides are lowered and indexOf finds "la" at 6; any index of
                // 0 or more counts. String.valueOf turns a null button text into "null".
                if ( String.valueOf(sesModelArrayList.get(i).getButtonText()).toLowerCase().indexOf(text.toLowerCase()) >= 0 ){
                    sesModelArrayList2.add( sesModelArrayList.get(i) );
                }
            }
        }
        else
        {
            // An empty search text puts every model back in the original order, so clearing the
            // field shows the whole grid again.
            for (int i = 0; i < sesModelArrayList.size(); i++)
            {
                sesModelArrayList2.add( sesModelArrayList.get(i) );

                if ( sesModelArrayList.get(i).getRelativeLayout() != null )
                {
                }
            }
        }

        // The adapter is told to redraw only after the list is fully rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    private void hazirla()
    {
        // Walks the global list in order, so the grid keeps that order. Only the text and uri are
        // copied into new SesModel objects, so flags set here do not touch the global models.
        for (int i = 0; i < Global.sesModelArrayList.size(); i++) {

            listeyeEkle(
                    Global.sesModelArrayList.get(i).getButtonText(),
                    Global.sesModelArrayList.get(i).getUri()
            );
        }
    }

    private static void listeyeEkle(String buttonText, int uri)
    {
        // Each new model gets setShow(true) and goes into both lists, so before any search the
        // grid lists everything.
        SesModel sesModel = new SesModel();
        sesModel.setButtonText(buttonText);
        sesModel.setUri(uri);
        sesModel.setShow(true);

        sesModelArrayList.add(sesModel);
        sesModelArrayList2.add(sesModel);
    }

    public static void reklamGoster()
    {
        // Calls that find the counter below 5 only increment it. The call that finds it at 5
        // resets it to 0 and tries the ad, so from 0 the sixth call is the first that can show
        // one. If the ad is not loaded yet, that turn is spent without showing anything.
        // mInterstitialAd must already have been set by onCreate.
        if ( Global.gecisReklam == 5 )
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
        setContentView(R.layout.activity_ara_button);

        Global.kolonlar.clear();

        aramaEditText = this.findViewById(R.id.ara_edittext);

        // Tanıttırmalar
        activity = this;

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId( getApplicationContext().getResources().getString( R.string.x3 ) );
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        } else
        {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        // After an ad closes, a new request is made, so a later reklamGoster turn can find a
        // loaded ad.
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


        // Both lists must exist before hazirla runs, since listeyeEkle adds into them. The adapter
        // is created afterwards so it receives the filled list.
        sesModelArrayList = new ArrayList<>();
        sesModelArrayList2 = new ArrayList<>();

        hazirla();

        gridView = findViewById(R.id.gridView1);

        mAdapter = new GridviewAdapter( activity , sesModelArrayList2 , 2 );

        AdView myAdView = findViewById(R.id.adView);
        myAdView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        gridView.setAdapter(mAdapter);

        // implement setOnItemClickListener event on GridView
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });


        aramaEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change using the whole current text, not just the changed
                // characters.
                AraActivity.this.filtrele(String.valueOf(s));
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
