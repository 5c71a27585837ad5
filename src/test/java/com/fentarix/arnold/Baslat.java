package com.fentarix.arnold;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fentarix.arnold.tools.Global;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part under Robolectric and no more. Robolectric builds TheApp from the
 * manifest; this starts the launcher activity, prints the screen, then reads commands from
 * standard input, one a line: tap TEXT, hold TEXT (long press), type TEXT (into the screen's text
 * field), back. An activity that the app starts is built and shown the same way. End of input ends
 * it. It is no test and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    private final Deque<ActivityController<? extends Activity>> ekranlar = new ArrayDeque<>();
    private int toastSayisi;
    /** The list, and the position in it, of the item that bul found last. */
    private AdapterView<?> liste;
    private int sira;

    public static void main(String[] args) {
        Result sonuc = new JUnitCore().run(Baslat.class);
        for (Failure hata : sonuc.getFailures()) {
            System.err.println(hata.getTrace());
        }
        System.exit(sonuc.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void calistir() throws Exception {
        baslat();
        goster();
        BufferedReader girdi = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String satir; (satir = girdi.readLine()) != null && !ekranlar.isEmpty(); ) {
            System.out.println("> " + satir);
            try {
                komut(satir);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (!ekranlar.isEmpty()) {
                goster();
            }
        }
    }

    /** Starts the launcher activity of the manifest. Robolectric plays no audio by itself. */
    public void baslat() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        ac(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Ends every activity and forgets what the process held in memory, as a process end does. */
    public void bitir() {
        while (!ekranlar.isEmpty()) {
            ekranlar.pop().pause().stop().destroy();
        }
        Global.sesModelArrayList.clear();
        Global.players.clear();
        Global.gecisReklam = 0;
    }

    public void komut(String satir) {
        String[] parca = satir.trim().split(" ", 2);
        String metin = parca.length > 1 ? parca[1] : "";
        Dialog dialog = dialog();
        switch (parca[0]) {
            case "tap":
                dokun(metin, false);
                break;
            case "hold":
                dokun(metin, true);
                break;
            case "type":
                ((EditText) bul(kok(), null, EditText.class)).setText(metin);
                break;
            case "back":
                if (dialog != null) {
                    dialog.cancel();
                } else {
                    ekran().onBackPressed();
                }
                break;
            default:
                throw new IllegalArgumentException("tap TEXT | hold TEXT | type TEXT | back");
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(ekran()).getNextStartedActivity();
        if (intent != null) {
            ekranlar.peek().pause().stop();
            ac(intent);
        }
        if (ekran().isFinishing()) {
            ekranlar.pop().pause().stop().destroy();
            if (!ekranlar.isEmpty()) {
                ekranlar.peek().start().resume();
            }
        }
    }

    public Activity ekran() {
        return ekranlar.peek().get();
    }

    /** The texts that show: an open dialog's, else the activity's, lists whole as if scrolled. */
    public List<String> metinler() {
        List<String> metinler = new ArrayList<>();
        bul(kok(), metinler, null);
        return metinler;
    }

    private void goster() {
        System.out.println("== " + ekran().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : ""));
        for (String metin : metinler()) {
            System.out.println("  " + metin);
        }
        if (ShadowToast.shownToastCount() > toastSayisi) {
            toastSayisi = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void ac(Intent intent) {
        ekranlar.push(Robolectric.buildActivity(intentSinifi(intent), intent).setup());
    }

    private static Class<? extends Activity> intentSinifi(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View kok() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : ekran().getWindow().getDecorView();
    }

    private void dokun(String metin, boolean uzun) {
        liste = null;
        View view = bul(kok(), null, metin);
        if (view == null) {
            throw new IllegalArgumentException("yok: " + metin);
        }
        boolean oldu = uzun ? view.performLongClick() : view.performClick();
        if (!oldu && !uzun && liste != null) {
            // an item of a list that takes item clicks itself, as a dialog's list of options
            liste.performItemClick(view, sira, liste.getItemIdAtPosition(sira));
        }
    }

    /**
     * Walks the visible views from view: adds their texts to metinler, or returns the first view
     * whose text is the String aranan, or the first of the Class aranan. An adapter view's items
     * are walked whole, as if scrolled to each.
     */
    private View bul(View view, List<String> metinler, Object aranan) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String metin = ((TextView) view).getText().toString().trim();
            if (metinler != null && !metin.isEmpty()) {
                metinler.add(metin);
            }
            if (metin.equals(aranan) || aranan instanceof Class && ((Class<?>) aranan).isInstance(view)) {
                return view;
            }
        }
        if (view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            for (int i = 0; i < adapterView.getCount(); i++) {
                View bulunan = bul(adapterView.getAdapter().getView(i, null, adapterView), metinler, aranan);
                if (bulunan != null) {
                    if (liste == null) {
                        liste = adapterView;
                        sira = i;
                    }
                    return bulunan;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View bulunan = bul(((ViewGroup) view).getChildAt(i), metinler, aranan);
                if (bulunan != null) {
                    return bulunan;
                }
            }
        }
        return null;
    }
}
