// Plain stand-in for the absent Ad Generation SDK: only what this app calls.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.view.View;

/** Banner view that shows nothing and reports the ad received on each start(). */
public class ADG extends View {
    /** Frame size of a banner. FREE takes its size from setSize. */
    public enum AdFrameSize {
        SP(320, 50), LARGE(320, 100), RECT(300, 250), TABLET(728, 90), FREE(0, 0);

        private int width;
        private int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private String locationId;
    private AdFrameSize adFrameSize = AdFrameSize.SP;
    private float adScale = 1f;
    private ADGListener adListener;

    public ADG(Context context) {
        super(context);
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public AdFrameSize getAdFrameSize() {
        return adFrameSize;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    public float getAdScale() {
        return adScale;
    }

    public void setAdScale(float adScale) {
        this.adScale = adScale;
    }

    public ADGListener getAdListener() {
        return adListener;
    }

    public void setAdListener(ADGListener adListener) {
        this.adListener = adListener;
    }

    /** Takes its frame's size, as a banner does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adFrameSize.getWidth() * density), (int) (adFrameSize.getHeight() * density));
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
    }

    public void start() {
        if (adListener != null) {
            adListener.onReceiveAd();
        }
    }

    public void stop() {
    }

    public void destroyAdView() {
    }
}
