// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.source.ExtractorMediaSource (progressive files): nothing is read from the Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource();
        }
    }

    private ExtractorMediaSource() {
    }
}
