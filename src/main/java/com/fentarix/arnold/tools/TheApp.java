/*
 * Sets up the process: it creates the shared MediaPlayer, starts the crash, ad and analytics
 * libraries, and fills Global.sesModelArrayList with 44 label and sound pairs that the grid screen
 * later copies. It also copies a chosen raw sound to external storage, registers it with
 * MediaStore and makes it the device's default alarm, notification or ringtone. Those three
 * methods differ only in folder, title and ringtone type. silence stops the players listed in
 * Global and then forgets them.
 */
package com.fentarix.arnold.tools;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.amplitude.api.Amplitude;
import com.fentarix.arnold.R;
import com.fentarix.arnold.models.SesModel;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;


public class TheApp extends Application {

    /**
     * The order of these calls is the order of the list, and so of the grid built from it. Each
     * label is paired with the raw resource id that is stored as uri. This runs once per process
     * from onCreate; nothing clears the list first, so a second call would append all 44 entries
     * again.
     */
    private void hazirla() {


        listeyeEkle("Hi", R.raw.hi);
        listeyeEkle("Hi 2", R.raw.hi_two);
        listeyeEkle("Hi honey", R.raw.hihoney);
        listeyeEkle("Howd", R.raw.howd);
        listeyeEkle("I'm back", R.raw.imback);
        listeyeEkle("Know u", R.raw.knowu);
        listeyeEkle("Look", R.raw.look);
        listeyeEkle("Looking for some", R.raw.lookingforsome);
        listeyeEkle("Meetu", R.raw.meetu);
        listeyeEkle("Morning", R.raw.morning);
        listeyeEkle("Sup", R.raw.sup);
        listeyeEkle("Surprise", R.raw.surprise);
        listeyeEkle("Talk mother", R.raw.talkmother);
        listeyeEkle("Wake up", R.raw.wakeup);
        listeyeEkle("Where is this", R.raw.whereisthis);
        listeyeEkle("Outlaw", R.raw.out);
        listeyeEkle("Priest", R.raw.pri);
        listeyeEkle("Protect you ", R.raw.protec);
        listeyeEkle("Pump Up", R.raw.pup);
        listeyeEkle("Quotes from Terminator I  II", R.raw.quo);
        listeyeEkle("Self Terminate ", R.raw.self);
        listeyeEkle("Sexual harrasment allegations", R.raw.sex);
        listeyeEkle("Sick and tired", R.raw.sick);
        listeyeEkle("Taxed at the toilet", R.raw.taxed);
        listeyeEkle("Terminate Terrorism", R.raw.termi);
        listeyeEkle("The Kennedys", R.raw.thek);
        listeyeEkle("We are mad as hell", R.raw.weare);
        listeyeEkle("Where she now", R.raw.whereshenow);
        listeyeEkle("Doing my job", R.raw.doingmyjob);
        listeyeEkle("Find me", R.raw.findme);
        listeyeEkle("Hell going on", R.raw.hellgoingon);
        listeyeEkle("Help need", R.raw.helpneed);
        listeyeEkle("Announced Live on Tonight Show", R.raw.ann);
        listeyeEkle("Ass to mars Total recall", R.raw.assto);
        listeyeEkle("At Republican National Convention", R.raw.atr);
        listeyeEkle("Get out", R.raw.geto);
        listeyeEkle("Girlie Men", R.raw.girl);
        listeyeEkle("Good guys ", R.raw.good);
        listeyeEkle("Hasta La Vista Baby", R.raw.hastala);
        listeyeEkle("Hit ", R.raw.hit);
        listeyeEkle("Learned my lesson", R.raw.learn);
        listeyeEkle("More Fire!", R.raw.morefire);
        listeyeEkle("No problemo ", R.raw.nopr);
        listeyeEkle("Noone can pay me off", R.raw.noone);


    }

    /**
     * Appends to the shared list in Global, not to a field of this class. Show starts as true.
     */
    private static void listeyeEkle(String buttonText, int uri) {

        SesModel sesModel = new SesModel();
        sesModel.setButtonText(buttonText);
        sesModel.setUri(uri);
        sesModel.setShow(true);
        Global.sesModelArrayList.add(sesModel);


    }

    /**
     * Returns false only when reading the resource or writing the file throws. Once the file is
     * written it returns true, even if the MediaStore insert or setting the default fails.
     * karakterIsmi is used only to build the file name.
     */
    public boolean setAsAlarm(int soundName, String karakterIsmi) {
        InputStream ins = getResources().openRawResource(soundName);
        byte[] buffer = null;
        try {
            buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();

        } catch (IOException e1) {
            return false;
        }
        // Each use gets its own folder under external storage. Saving one sound as both alarm and
        // notification therefore leaves two copies.
        String storageDir = "/xSoundBoardHD/Alarms/";
        File emdir = Environment.getExternalStorageDirectory();
        String emdirpathname = emdir.getPath();
        emdirpathname = emdirpathname + storageDir;
        String dosya_ismi = "";
        karakterIsmi = FileNameCleaner.cleanFileName(karakterIsmi); // removes characters not allowed in file names
        dosya_ismi = karakterIsmi;
        // Example: with external storage at /sdcard and a label that cleanFileName leaves
        // unchanged, "Hasta La Vista Baby" becomes
        // /sdcard/xSoundBoardHD/Alarms/hasta_la_vista_baby.mp3. Labels that differ only in case,
        // or in space versus underscore, map to the same file, and the later save overwrites the
        // earlier one.
        dosya_ismi = dosya_ismi.replaceAll(" ", "_");
        dosya_ismi = dosya_ismi.toLowerCase();
        dosya_ismi = dosya_ismi + ".mp3";
        System.out.println(dosya_ismi);

        File direktor = new File(emdirpathname);
        // mkdirs also creates missing parents. Its result is not checked, so a folder that cannot
        // be made shows up as FileNotFoundException below and the method returns false.
        if (!direktor.exists()) {
            direktor.mkdirs();
        }
        FileOutputStream savedFile;
        try {
            savedFile = new FileOutputStream(emdirpathname + dosya_ismi);
            savedFile.write(buffer);
            savedFile.flush();
            savedFile.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + emdirpathname + dosya_ismi)));//BROADCASTING DOSYAYI

        File k = new File(emdirpathname, dosya_ismi);  // -> filepath
        ContentValues values = new ContentValues();
        // IS_RINGTONE, IS_NOTIFICATION and IS_ALARM are all set true in each of the three methods,
        // so the row is offered for every use. Only TITLE and the ringtone type passed below
        // differ between them.
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Alarm");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "ExampleArtist");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // getContentUriForPath picks the audio table that matches the file's path. The Uri of the
        // inserted row becomes the new default below.
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);

        try {
            // Changing the system default can throw, for example when the app may not change
            // system settings. Any Throwable is printed and the method still returns true.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);

        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }


        return true;
    }

    /**
     * Follows the same steps as setAsAlarm but uses the Notifications folder, the title
     * "Notification" and the notification default. Its return rules and file naming are the same.
     */
    public boolean setAsNotification(int soundName, String karakterIsmi) {
        InputStream ins = getResources().openRawResource(soundName);
        byte[] buffer = null;
        try {
            buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();

        } catch (IOException e1) {
            return false;
        }
        String storageDir = "/xSoundBoardHD/Notifications/";
        File emdir = Environment.getExternalStorageDirectory();
        String emdirpathname = emdir.getPath();
        emdirpathname = emdirpathname + storageDir;
        String dosya_ismi = "";
        karakterIsmi = FileNameCleaner.cleanFileName(karakterIsmi); // removes characters not allowed in file names
        dosya_ismi = karakterIsmi;
        dosya_ismi = dosya_ismi.replaceAll(" ", "_");
        dosya_ismi = dosya_ismi.toLowerCase();
        dosya_ismi = dosya_ismi + ".mp3";
        System.out.println(dosya_ismi);

        // As in setAsAlarm, the folder is made on demand; a failure surfaces when the file is
        // opened, and the method then returns false.
        File direktor = new File(emdirpathname);
        if (!direktor.exists()) {
            direktor.mkdirs();
        }
        FileOutputStream savedFile;
        try {
            savedFile = new FileOutputStream(emdirpathname + dosya_ismi);
            savedFile.write(buffer);
            savedFile.flush();
            savedFile.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + emdirpathname + dosya_ismi)));//BROADCASTING DOSYAYI

        File k = new File(emdirpathname, dosya_ismi);  // -> filepath
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Notification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "ExampleArtist");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);

        try {
            // TYPE_NOTIFICATION replaces only the default notification sound; the alarm and
            // ringtone defaults are left as they were.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);

        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }


        return true;
    }

    /**
     * Follows the same steps as setAsAlarm but uses the Ringtones folder, the title "Ringtone" and
     * the ringtone default. It returns false only on read or write failure, and true once the file
     * is saved.
     */
    public boolean setAsRingtone(int soundName, String karakterIsmi) {

        InputStream ins = getResources().openRawResource(soundName);
        byte[] buffer = null;
        try {
            buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();

        } catch (IOException e1) {
            return false;
        }
        String storageDir = "/xSoundBoardHD/Ringtones/";
        File emdir = Environment.getExternalStorageDirectory();
        String emdirpathname = emdir.getPath();
        emdirpathname = emdirpathname + storageDir;
        String dosya_ismi = "";
        karakterIsmi = FileNameCleaner.cleanFileName(karakterIsmi); // removes characters not allowed in file names
        dosya_ismi = karakterIsmi;
        dosya_ismi = dosya_ismi.replaceAll(" ", "_");
        dosya_ismi = dosya_ismi.toLowerCase();
        // The same naming rule as the other two methods applies, but this one does not print the
        // resulting name.
        dosya_ismi = dosya_ismi + ".mp3";


        File direktor = new File(emdirpathname);
        if (!direktor.exists()) {
            direktor.mkdirs();
        }
        FileOutputStream savedFile;
        try {
            savedFile = new FileOutputStream(emdirpathname + dosya_ismi);
            savedFile.write(buffer);
            savedFile.flush();
            savedFile.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + emdirpathname + dosya_ismi)));//BROADCASTING DOSYAYI

        File k = new File(emdirpathname, dosya_ismi);  // -> filepath
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "ExampleArtist");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);

        try {
            // TYPE_RINGTONE sets the default incoming call sound. Errors are caught the same way
            // as in the other two methods.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);

        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }


        return true;
    }

    /**
     * Stops each non-null player that is currently playing, then clears Global.players. Players
     * that were paused or had finished are not stopped; they are only dropped from the list.
     */
    public static void silence() {
        for (int i = 0; i < Global.players.size(); i++) {

            if (Global.players.get(i) != null) {

                try {
                    // isPlaying, pause or stop can throw IllegalStateException when a player is in
                    // the wrong state. That player is skipped and the loop moves on to the next
                    // one.
                    if (Global.players.get(i) != null) {

                        if (Global.players.get(i).isPlaying()) {
                            Global.players.get(i).pause();
                            Global.players.get(i).stop();
                        }


                    }
                } catch (IllegalStateException e) {
                    // player in an invalid state; skip it
                }
            }
        }
        // Clearing after the loop keeps the indices valid while the list is walked.
        Global.players.clear();
    }

    /**
     * Runs once per process before any activity is created, so the global list is full before
     * genel1 builds its grid.
     */
    @Override
    public void onCreate() {

        Global.mMediaPlayer = new MediaPlayer();

        Fabric.with(this, new Crashlytics());

        // The keys for the ad and analytics libraries come from string resources rather than code.
        MobileAds.initialize(this, getApplicationContext().getResources().getString(R.string.x1));
        Amplitude.getInstance().initialize(this, getApplicationContext().getResources().getString(R.string.x2)).enableForegroundTracking(this);
        StartAppSDK.init(this, getApplicationContext().getResources().getString(R.string.startapp), true);
        // Filling the list comes last, so it only happens if none of the library setup calls above
        // throw.
        hazirla();
    }

}
