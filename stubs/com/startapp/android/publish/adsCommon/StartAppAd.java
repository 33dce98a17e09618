// Stand-in for the StartApp ad SDK, which is not rebuilt here: no network; each show is logged.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    /**
     * Only logs; the real call shows a splash screen over the activity.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "show splash");
    }

    /**
     * Only logs "show"; the real call loads and displays a full-screen ad.
     */
    public static void showAd(Context context) {
        Log.i(TAG, "show");
    }
}
