// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.drm.FrameworkMediaDrm: opens no platform MediaDrm.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {

    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        return new FrameworkMediaDrm();
    }

    @Override
    public void release() {
    }
}
