/*
 * Reads the mobile data setting from TelephonyManager through reflection, for one subscription
 * when the caller's token maps to one. getMobileDataState converts callingPackage with the
 * inherited tokenToSubId. A result of -1 selects the no-argument getDataEnabled, and any other
 * value selects the per-subscription overload. Both paths map true to ON and false to OFF. A
 * missing method, a failed call or a non-Boolean result gives UNKNOWN.
 */
package com.obromex.multisim.mobileData;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.obromex.multisim.utils.MultisimTLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MobileDataStateMarshmallowImpl extends AbstractMobileDataStateImpl {
    private final TelephonyManager telephonyManager;

    MobileDataStateMarshmallowImpl(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @State
    @Override
    public int getMobileDataState(String callingPackage) {
        int subId = tokenToSubId(callingPackage);
        // -1 means the caller has no subscription of its own, so the device-wide setting is read
        // instead.
        if (subId == -1) {
            return getDataEnabled();
        }
        return getDataEnabled(subId);
    }

    @State
    private int getDataEnabled(int subId) {
        try {
            Method mobileDataEnabledMethod = telephonyManager.getClass().getDeclaredMethod("getDataEnabled", int.class);
            if (mobileDataEnabledMethod != null) {
                mobileDataEnabledMethod.setAccessible(true);
                // subId is boxed to Integer here, and reflection unboxes it for the int.class parameter type
                // used in the lookup.
                Object isEnabled = mobileDataEnabledMethod.invoke(telephonyManager, subId);
                if (isEnabled instanceof Boolean) {
                    return (boolean) isEnabled ? ON : OFF;
                }
            }
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            MultisimTLog.e("Could not get mobile data state", e);
        }
        return UNKNOWN;
    }

    @State
    private int getDataEnabled() {
        try {
            Method mobileDataEnabledMethod = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
            if (mobileDataEnabledMethod != null) {
                mobileDataEnabledMethod.setAccessible(true);
                Object isEnabled = mobileDataEnabledMethod.invoke(telephonyManager);
                if (isEnabled instanceof Boolean) {
                    return (boolean) isEnabled ? ON : OFF;
                }
            }
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            MultisimTLog.e("Could not get mobile data state", e);
        }
        return UNKNOWN;
    }
}
