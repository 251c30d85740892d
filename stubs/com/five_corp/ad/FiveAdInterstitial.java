// Plain stand-in for the absent Five ad SDK: only what this app calls, under the names it calls.
package com.five_corp.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial that always loads and shows nothing. Every callback is posted on the main looper:
 * c() reports the load; d() reports start and then close.
 */
public class FiveAdInterstitial implements FiveAdInterface {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FiveAdListener listener;
    private FiveAdState state = FiveAdState.NOT_LOADED;

    public FiveAdInterstitial(Activity activity, String slotId) {
    }

    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void c() {
        handler.post(() -> {
            state = FiveAdState.LOADED;
            if (listener != null) {
                listener.onFiveAdLoad(this);
            }
        });
    }

    /** The current state. */
    public FiveAdState b() {
        return state;
    }

    /** Turns the ad's sound on or off; the stand-in plays none. */
    public void a(boolean enabled) {
    }

    /** Shows a loaded ad; false when it is not loaded. */
    public boolean d() {
        if (state != FiveAdState.LOADED) {
            return false;
        }
        state = FiveAdState.SHOWING;
        handler.post(() -> {
            if (listener != null) {
                listener.onFiveAdStart(this);
            }
        });
        handler.post(() -> {
            state = FiveAdState.CLOSED;
            if (listener != null) {
                listener.onFiveAdClose(this);
            }
        });
        return true;
    }
}
