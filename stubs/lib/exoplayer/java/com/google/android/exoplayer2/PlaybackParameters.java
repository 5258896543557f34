// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.PlaybackParameters.
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;
    public final float pitch;

    /**
     * Unlike ExoPlayer, this stub accepts non-positive speeds.
     */
    public PlaybackParameters(float speed) {
        this.speed = speed;
        this.pitch = 1f;
    }
}
