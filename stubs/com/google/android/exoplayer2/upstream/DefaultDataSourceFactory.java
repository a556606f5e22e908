/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Reads files, the app's assets (asset:///path)
 * and http(s) uris.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;

    /**
     * The transfer listener is ignored; ExoPlayer's factory passes it to each data source it
     * creates.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return (retriever, uri) -> {
            if ("asset".equals(uri.getScheme())) {
                AssetFileDescriptor fd = context.getAssets().openFd(uri.getPath().substring(1));
                retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                new DefaultHttpDataSourceFactory(userAgent).createDataSource().open(retriever, uri);
            } else {
                retriever.setDataSource(context, uri);
            }
        };
    }
}
