/*
 * Reports whether mobile data is on by calling ConnectivityManager's getMobileDataEnabled through
 * reflection, mapping true to ON and false to OFF. Any exception or a non-Boolean result yields
 * UNKNOWN, and callingPackage is not used.
 */
package com.obromex.multisim.mobileData;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obromex.multisim.utils.MultisimTLog;

import java.lang.reflect.Method;

public class MobileDataStateImpl extends AbstractMobileDataStateImpl {
    private final ConnectivityManager connectivityManager;

    MobileDataStateImpl(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @State
    @Override
    public int getMobileDataState(String callingPackage) {
        try {
            // getDeclaredMethod searches only the runtime class of connectivityManager and not its
            // superclasses, so a method it cannot find ends in the catch and then UNKNOWN.
            Method mobileDataEnabledMethod = connectivityManager.getClass().getDeclaredMethod("getMobileDataEnabled");
            if (mobileDataEnabledMethod != null) {
                mobileDataEnabledMethod.setAccessible(true);
                Object isEnabled = mobileDataEnabledMethod.invoke(connectivityManager);
                if (isEnabled instanceof Boolean) {
                    return (boolean) isEnabled ? ON : OFF;
                }
            }
        } catch (Exception e) {
            MultisimTLog.e("Could not get mobile data state", e);
        }
        return UNKNOWN;
    }

}
