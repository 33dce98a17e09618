// Stand-in for the StartApp ad SDK, which is not rebuilt here: no network; init is logged.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    /**
     * Only logs its arguments; the real init registers the app ID and starts the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
    }
}
