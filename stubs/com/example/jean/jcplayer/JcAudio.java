// Small replacement for JcPlayer's JcAudio, which no reachable registry serves: a title and the raw
// sound it names.
package com.example.jean.jcplayer;

public class JcAudio {

    final String title;
    final int rawId;

    private JcAudio(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    public static JcAudio createFromRaw(String title, int rawId) {
        return new JcAudio(title, rawId);
    }
}
