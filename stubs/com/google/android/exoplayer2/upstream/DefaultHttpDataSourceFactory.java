/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Reads http(s) uris.
 */
package com.google.android.exoplayer2.upstream;

import java.util.Collections;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        // Only passes the uri and User-Agent on; ExoPlayer's source opens the HTTP connection
        // itself.
        return (retriever, uri) -> retriever.setDataSource(uri.toString(), Collections.singletonMap("User-Agent", userAgent));
    }
}
