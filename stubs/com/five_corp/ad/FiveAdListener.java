// Plain stand-in for the absent Five ad SDK: only what this app calls.
package com.five_corp.ad;

/** Callbacks of an interstitial. */
public interface FiveAdListener {
    /** Why an ad failed. */
    enum ErrorCode {
        NO_AD;

        public int toInt() {
            return ordinal();
        }
    }

    void onFiveAdClick(FiveAdInterface ad);

    void onFiveAdClose(FiveAdInterface ad);

    void onFiveAdError(FiveAdInterface ad, ErrorCode errorCode);

    void onFiveAdImpressionImage(FiveAdInterface ad);

    void onFiveAdLoad(FiveAdInterface ad);

    void onFiveAdPause(FiveAdInterface ad);

    void onFiveAdReplay(FiveAdInterface ad);

    void onFiveAdResume(FiveAdInterface ad);

    void onFiveAdStall(FiveAdInterface ad);

    void onFiveAdStart(FiveAdInterface ad);

    void onFiveAdViewThrough(FiveAdInterface ad);

    void onFiveAdRecover(FiveAdInterface ad);
}
