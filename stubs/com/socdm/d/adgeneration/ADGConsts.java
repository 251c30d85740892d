// Plain stand-in for the absent Ad Generation SDK: only what this app calls.
package com.socdm.d.adgeneration;

/** Constants of the SDK. */
public class ADGConsts {
    /** Why a banner failed. */
    public enum ADGErrorCode {
        NEED_CONNECTION, EXCEED_LIMIT
    }
}
