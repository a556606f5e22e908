/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). The format of a track; only what the
 * player and the app read.
 */
package com.google.android.exoplayer2;

public final class Format {

    public final String id;
    public final String sampleMimeType;

    private Format(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }

    public static Format createSampleFormat(String id, String sampleMimeType, long subsampleOffsetUs) {
        // subsampleOffsetUs is dropped; the library's format keeps it as a field.
        return new Format(id, sampleMimeType);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ")";
    }
}
