package com.fentarix.arnold.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps lists of names in the app's SharedPreferences. Each list is stored as a JSON array, so any
 * text comes back unchanged.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * The stored list, or an empty one when nothing is stored under key.
     */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> liste = new ArrayList<String>();
        try {
            JSONArray dizi = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < dizi.length(); i++) {
                liste.add(dizi.getString(i));
            }
        } catch (JSONException e) {
            // not a stored list; it reads as empty
        }
        return liste;
    }

    public void putListString(String key, ArrayList<String> stringList) {
        preferences.edit().putString(key, new JSONArray(stringList).toString()).apply();
    }
}
