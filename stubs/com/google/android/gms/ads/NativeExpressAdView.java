// Stand-in for AdMob (Google Mobile Ads), which is not rebuilt here: a plain, empty view; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * A plain View here; AdMob's ad view is a ViewGroup.
 */
public class NativeExpressAdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only logs and draws nothing; AdMob fetches and renders the ad, and throws
     * IllegalStateException if size or unit ID was not set first.
     */
    public void loadAd(AdRequest request) {
        Log.i("NativeExpressAdView", "load " + adUnitId + " " + adSize);
    }
}
