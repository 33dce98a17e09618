/*
 * Static ad helpers: they build and load native ads sized to their container, create and show
 * interstitials, pass stored ids through decrypt, and build an exit dialog that carries a native
 * ad.
 */
package com.free.coins.swamp.attack.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.free.coins.swamp.attack.GLOBAL;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class ImageLoader {

    public static void native_add(final ViewGroup v, final int index) {
        // Deferred with post so the container has been measured before getAdSize reads its width.
        v.post(new Runnable() {
            @Override
            public void run() {
                NativeExpressAdView ad = new NativeExpressAdView(v.getContext());
                ad.setAdUnitId(decrypt(GLOBAL.nativeAdUnitId));
                ad.setAdSize(getAdSize(v.getContext(), v, 250));
                v.addView(ad, index);
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    public static InterstitialAd interstitial_load(final Context c) {
        InterstitialAd i = new InterstitialAd(c);
        i.setAdUnitId(decrypt(GLOBAL.interstitialAdUnitId));
        i.loadAd(new AdRequest.Builder().build());
        return i;
    }

    /**
     * A StartApp ad is requested on every call. The interstitial is shown only if it is already
     * loaded, and a fresh load starts each time so a later call may find one ready. A null
     * interstitial skips only that part.
     */
    public static void interstitial_show(Context c, InterstitialAd i) {
        StartAppAd.showAd(c);
        if (i != null) {
            if (i.isLoaded()) i.show();
            i.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * The dialog cannot be dismissed by back or by an outside touch. Yes finishes the given
     * activity, and No just closes the dialog.
     */
    public static void dialog_ads(final Context c, final Activity a) {
        AlertDialog.Builder db = new AlertDialog.Builder(c);
        RelativeLayout v = new RelativeLayout(c);
        v.setPadding(5, 0, 0, 0);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        db.setTitle("Are you sure to exit?");
        native_add(v, 0);
        db.setView(v);
        db.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                a.finish();
            }
        });

        db.setNegativeButton("No", null);

        AlertDialog alert = db.create();
        alert.setCancelable(false);
        alert.show();
    }

    public static String decrypt(String s) {
        return new MCrypt().decrypt(s);
    }


    /**
     * Width goes from pixels to dp: 1080 px at density 3.0 gives 360 dp, while 600 px gives 200
     * and is raised to the 280 minimum. h is used directly as the dp height.
     */
    private static AdSize getAdSize(Context c, ViewGroup v, int h) {
        float scale = c.getResources().getDisplayMetrics().density;
        int adWidth = v.getMeasuredWidth() - v.getPaddingLeft() - v.getPaddingRight();
        adWidth = (int) (adWidth / scale);

        if (adWidth < 280) adWidth = 280;
        return new AdSize(adWidth, h);
    }
}
