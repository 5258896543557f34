// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.drm.DrmSessionManager.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
