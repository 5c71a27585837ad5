/*
 * Launcher screen: onCreate sets the layout, then fills the ViewPager with one page, the genel1
 * fragment, through FragmentPagerItemAdapter. ekranAc is bound to the layout's buttons and starts
 * one of three activities, chosen by the id of the clicked view.
 */
package com.fentarix.arnold;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fentarix.arnold.fragments.genel1;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Launcher: the grid page genel1 in a ViewPager, under buttons that open the search, favourites
 * and playlist screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById below finds no viewpager.
        setContentView(R.layout.activity_main);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this).add("Genel", genel1.class).create());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
    }

    /**
     * The buttons' onClick in activity_main.
     */
    public void ekranAc(View view) {
        if (view.getId() == R.id.ara) {
            startActivity(new Intent(this, AraActivity.class));
        } else if (view.getId() == R.id.favorilerim) {
            startActivity(new Intent(this, FavorilerimActivity.class));
        } else {
            // Any view whose id is neither ara nor favorilerim lands here, so a new button wired
            // to ekranAc would open the playlist screen unless it gets its own branch.
            startActivity(new Intent(this, OynatmaListesiActivity.class));
        }
    }
}
