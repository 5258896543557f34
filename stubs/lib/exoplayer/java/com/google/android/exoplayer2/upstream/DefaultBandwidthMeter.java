// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.upstream.DefaultBandwidthMeter: nothing is measured here.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
