// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.C (constants the app uses).
package com.google.android.exoplayer2;

import java.util.UUID;

/**
 * Holds only a few of ExoPlayer's constants.
 */
public final class C {

    private C() {}

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
}
