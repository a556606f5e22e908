/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). The encodings the device's audio output plays;
 * this player outputs no audio.
 */
package com.google.android.exoplayer2.audio;

import android.content.Context;

public final class AudioCapabilities {

    private AudioCapabilities() {
    }

    public static AudioCapabilities getCapabilities(Context context) {
        // Ignores context; ExoPlayer's reads the HDMI audio plug broadcast.
        return new AudioCapabilities();
    }
}
