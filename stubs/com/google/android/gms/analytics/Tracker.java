// Stand-in for Google Analytics, which is not rebuilt here: no network; each hit is logged with its fields.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Logs the hit with keys sorted and the screen name added as screen; the real Tracker adds its
     * screen name as &cd and queues the hit for sending, logging nothing.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> fields = new TreeMap<>(hit);
        if (screenName != null) fields.put("screen", screenName);
        Log.i("Tracker", trackingId + " " + fields);
    }
}
