// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.drm.FrameworkMediaCrypto.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {}
}
