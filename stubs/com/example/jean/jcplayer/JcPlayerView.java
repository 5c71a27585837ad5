// Small working replacement for JcPlayer's JcPlayerView, which no reachable registry serves: it
// shows the title of the current sound with a play/pause and a next control, plays the list
// through MediaPlayer, going on to the next sound when one ends, and can post a notification
// naming what plays.
package com.example.jean.jcplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerView extends LinearLayout implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private static final String CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 1;

    private final TextView title;
    private final Button playPause;
    private final Button next;
    private List<JcAudio> playlist = new ArrayList<>();
    private int current;
    private MediaPlayer player;
    private boolean notification;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        playPause = new Button(context);
        next = new Button(context);
        next.setText("Sonraki");
        playPause.setOnClickListener(this);
        next.setOnClickListener(this);
        addView(title);
        addView(playPause);
        addView(next);
        show();
    }

    /** Takes a new list: what plays stops, and the first sound is the current one. */
    public void initPlaylist(List<JcAudio> playlist) {
        release();
        this.playlist = new ArrayList<>(playlist);
        current = 0;
        show();
    }

    public void createNotification() {
        notification = true;
        show();
    }

    /** Stops and releases the player and removes the notification; safe to call again. */
    public void kill() {
        release();
        notification = false;
        notificationManager().cancel(NOTIFICATION_ID);
    }

    @Override
    public void onClick(View view) {
        if (playlist.isEmpty()) {
            return;
        }
        if (view == next) {
            play((current + 1) % playlist.size());
        } else if (player == null) {
            play(current);
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        show();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (current + 1 < playlist.size()) {
            play(current + 1);
        } else {
            release();
        }
        show();
    }

    private void play(int index) {
        release();
        current = index;
        player = MediaPlayer.create(getContext(), playlist.get(index).rawId);
        player.setOnCompletionListener(this);
        player.start();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void show() {
        String playing = playlist.isEmpty() ? "" : playlist.get(current).title;
        title.setText(playing);
        playPause.setText(player != null && player.isPlaying() ? "Duraklat" : "Oynat");
        if (notification && !playlist.isEmpty()) {
            NotificationManager manager = notificationManager();
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "JcPlayer", NotificationManager.IMPORTANCE_LOW));
            }
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(playing)
                    .build());
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
