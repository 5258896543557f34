// Stand-in for the sign-in SDK's com.obromex.android.sdk.TrueProfile (the shared profile fields the app reads).
package com.obromex.android.sdk;

public class TrueProfile {

    public String phoneNumber;
    public String email;
    public String payload;
    public String signature;
}
