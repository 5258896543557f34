// Stand-in for the sign-in SDK's com.obromex.android.sdk.ITrueCallback.
package com.obromex.android.sdk;

public interface ITrueCallback {

    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
