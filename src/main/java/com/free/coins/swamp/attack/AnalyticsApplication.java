/*
 * Creates one analytics tracker when the application starts and offers helpers that send screen
 * views and events through it, all tagged with the package name; activities reach these helpers by
 * casting getApplication().
 */
package com.free.coins.swamp.attack;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;
    @Override
    public void onCreate(){
        super.onCreate();
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // The tracker id comes from a string resource, and every other method uses mTracker, so it
        // must be set here before anything else runs.
        mTracker = analytics.newTracker(getString(R.string.google_analytic));

        sendScreen("");
    }

    @Override
    public void onTerminate(){
        StartAppAd.showAd(getApplicationContext());
        mTracker.setScreenName(null);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        super.onTerminate();
    }

    public void sendEvent(String cat,String act){
        sendEvent(cat,act,"");
    }

    public void sendEvent(String cat,String act,String label){
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getPackageName()+" - "+cat)
                .setAction(act)
                .setLabel(label)
                .build());
    }


    public void sendScreen(String s){
        // An empty name reports just the package, while "menu" becomes "<package>.menu"; s must be
        // non-null.
        s=(!s.isEmpty()) ? "."+s : "";
        mTracker.setScreenName(getPackageName()+s);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
