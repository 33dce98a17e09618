// Stand-in for AdMob (Google Mobile Ads), which is not rebuilt here: an ad request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    /**
     * Only build exists here; AdMob's builder also adds keywords, test devices and other
     * targeting.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
