// Stand-in for the sign-in SDK's com.obromex.android.sdk.TruecallerSDK, as on a phone without the provider's app: never usable.
package com.obromex.android.sdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * getInstance needs init first, as in the SDK. isUsable is always false, so callers take their own
 * sign-in path; a profile request is answered with a "provider app not installed" error.
 */
public class TruecallerSDK {

    private static final int ERROR_TYPE_TC_NOT_INSTALLED = 11;

    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("Please call init() on TruecallerSDK first");
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(FragmentActivity activity) {
        scope.callback.onFailureProfileShared(new TrueError(ERROR_TYPE_TC_NOT_INSTALLED));
    }

    /** Nothing was started, so there is no result to take: always false. */
    public boolean onActivityResultObtained(FragmentActivity activity, int resultCode, Intent data) {
        return false;
    }
}
