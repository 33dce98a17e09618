// Stand-in for AdMob (Google Mobile Ads), which is not rebuilt here: an ad's size in dp.
package com.google.android.gms.ads;

/**
 * No preset sizes or getters here; AdMob's AdSize also has constants such as BANNER and getWidth.
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
