// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.trackselection.DefaultTrackSelector: there are no tracks to pick.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
