// Plain stand-in for the absent Five ad SDK: only what this app calls.
package com.five_corp.ad;

/** An ad as its listener sees it. */
public interface FiveAdInterface {
}
