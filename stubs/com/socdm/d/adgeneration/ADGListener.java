// Plain stand-in for the absent Ad Generation SDK: only what this app calls.
package com.socdm.d.adgeneration;

/** Callbacks of a banner. */
public interface ADGListener {
    void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode);

    void onReceiveAd();
}
