package com.elnerel.myfutureme.utility.custome;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one sound resource through a MediaPlayer; stop() may be called any number of times.
 */
public class MediaControl {

    Context context;
    MediaPlayer mediaPlayer;

    public MediaControl(Context context) {
        this.context = context;
    }

    public void set(int soundId) {
        // The previous player is released first, so at most one is held at a time.
        stop();
        mediaPlayer = MediaPlayer.create(context, soundId);
    }

    public void start() {
        // Does nothing before set(), after stop(), or when create() returned null.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
