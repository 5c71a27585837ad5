/*
 * Shows the sound list as a grid inside a pager tab. Each time its view is built, it copies every
 * entry of the app-wide list in Global into a fresh list and hands that list to a GridviewAdapter.
 * The copy and the adapter sit in static fields, so all instances of this fragment share whichever
 * ones were built last. The global list must already be filled, which TheApp.onCreate does when
 * the process starts, before any screen exists.
 */
package com.fentarix.arnold.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fentarix.arnold.R;
import com.fentarix.arnold.adapters.GridviewAdapter;
import com.fentarix.arnold.models.SesModel;
import com.fentarix.arnold.tools.Global;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class genel1 extends Fragment {

    private View rootView;
    private GridView gridView;


    //tum liste icin
    static private ArrayList<SesModel> sesModelArrayList;
    private static GridviewAdapter mAdapter;


    private FragmentActivity myContext;
    static Activity activity;


    /**
     * Copies only the text and raw resource id of each global entry. Show is reset to true and the
     * view reference is left null, so state set on the global models does not carry over into the
     * grid.
     */
    private static void hazirla() {


        for (int i = 0; i < Global.sesModelArrayList.size(); i++) {
            listeyeEkle(Global.sesModelArrayList.get(i).getButtonText(), Global.sesModelArrayList.get(i).getUri());
        }

    }

    private static void listeyeEkle(String buttonText, int uri) {

        SesModel sesModel = new SesModel();

        sesModel.setButtonText(buttonText);

        sesModel.setUri(uri);

        sesModel.setShow(true);

        sesModelArrayList.add(sesModel);

    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_genel, container, false);

        activity = getActivity();


        // A new list on every view creation stops repeated calls from appending the 44 global
        // entries again onto an earlier list.
        sesModelArrayList = new ArrayList<SesModel>();
        hazirla();
        mAdapter = new GridviewAdapter(activity, sesModelArrayList);
        gridView = rootView.findViewById(R.id.gridView1);
        gridView.setAdapter(mAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
            }
        });


        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentPagerItem.getPosition(getArguments());


    }


}
