/*
 * Counts ready SIM cards in a list of SimInfo entries by asking TelephonyManager for the state of
 * each entry's slot. On Android O and later it calls getSimState(slot) directly. On earlier
 * versions it reaches the slot overload through reflection and, if that fails, falls back to the
 * single-SIM getSimState().
 */
package com.obromex.multisim.utils;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.obromex.multisim.SimInfo;

import java.lang.reflect.Method;
import java.util.List;

public class SimStateHelper {

    private final TelephonyManager telephonyManager;

    public SimStateHelper(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public boolean hasSeveralSimStatusReady(List<SimInfo> simInfos) {
        return countOfReadySim(simInfos) > 1;
    }

    public boolean noSimIsReady(List<SimInfo> simInfos) {
        return countOfReadySim(simInfos) == 0;
    }

    /**
     * Each entry's slot is queried anew, so a slot index that appears twice in the list is counted
     * twice.
     */
    private int countOfReadySim(List<SimInfo> simInfoList) {
        int count = 0;
        for (SimInfo simInfo:
             simInfoList) {
            if (isSimReadyBySlot(simInfo.slotIndex)) {
                count++;
            }
        }

        return count;
    }
    public boolean isSimReadyBySlot(int slotIndex) {
        boolean isReady = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isReady = telephonyManager.getSimState(slotIndex) == TelephonyManager.SIM_STATE_READY;
        } else {
            try {
                Method methodGetSimState = TelephonyManager.class.getMethod("getSimState", Integer.TYPE);
                Object objSimState = methodGetSimState.invoke(telephonyManager, slotIndex);
                // The boxed result is converted to text and parsed back before being compared with
                // SIM_STATE_READY.
                isReady = Integer.parseInt(objSimState.toString()) == TelephonyManager.SIM_STATE_READY;
            } catch (Exception e) {
                MultisimTLog.e("Could not get sim state", e);
                // The fallback reads the default SIM's state, so after a failure every slot
                // reports that same result.
                isReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
            }
        }
        return isReady;
    }

    public boolean isAllSimAbsent(List<SimInfo> simInfoList) {
        // Only checks whether the list is empty; it does not query any SIM state.
        return simInfoList.size() == 0;
    }
}
