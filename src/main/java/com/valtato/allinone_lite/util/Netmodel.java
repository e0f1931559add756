/*
 * Carries a single flag that says whether the network is active.
 */
package com.valtato.allinone_lite.util;

public class Netmodel {

    private boolean netActive;

    public Netmodel(Boolean netActive) {
        this.netActive = netActive;
    }

    public boolean getNetActive() {
        return netActive;
    }
}
