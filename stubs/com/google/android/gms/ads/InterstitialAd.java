// Stand-in for AdMob (Google Mobile Ads), which is not rebuilt here: no network; each call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Marks the ad loaded at once; AdMob loads over the network in the background, and isLoaded
     * stays false until that load completes.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Logs a show even when nothing is loaded, where AdMob shows nothing.
     */
    public void show() {
        Log.i(TAG, "show " + adUnitId);
        loaded = false;
    }
}
