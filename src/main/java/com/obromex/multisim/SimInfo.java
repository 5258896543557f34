package com.obromex.multisim;

/**
 * One SIM as the helpers see it: the slot it sits in.
 */
public class SimInfo {

    public final int slotIndex;

    public SimInfo(int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
