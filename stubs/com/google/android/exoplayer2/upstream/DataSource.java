/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Where media is read from. This player decodes
 * nothing and reads media only through the platform's MediaMetadataRetriever, so a data source
 * does one thing: it points a retriever at a uri.
 */
package com.google.android.exoplayer2.upstream;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {

        DataSource createDataSource();
    }

    void open(MediaMetadataRetriever retriever, Uri uri) throws IOException;
}
