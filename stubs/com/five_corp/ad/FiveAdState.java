// Plain stand-in for the absent Five ad SDK: only what this app calls.
package com.five_corp.ad;

/** State of an interstitial. */
public enum FiveAdState {
    NOT_LOADED, LOADED, SHOWING, CLOSED, ERROR;

    public int toInt() {
        return ordinal();
    }
}
