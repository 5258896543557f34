// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.drm.DefaultDrmSessionManager: no media is decrypted here, so it only takes its arguments.
package com.google.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.UUID;

public class DefaultDrmSessionManager<T> implements DrmSessionManager<T> {

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                    HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
    }
}
