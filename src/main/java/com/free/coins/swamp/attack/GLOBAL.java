/*
 * Holds the ad unit ids and the StartApp app id as stored strings, which callers pass through
 * ImageLoader.decrypt before use.
 */
package com.free.coins.swamp.attack;

public class GLOBAL {
    public static String
            nativeAdUnitId ="668d4a031b9875071f095cf73b2454fa465c4544913da274842b91974281e11e98286cec2515bbf88013ef846f86ada0",
            interstitialAdUnitId = "668d4a031b9875071f095cf73b2454fa642ca772b5da167a6b61ef76fabb98f8297986468f6ecfd992486a010f3c3f6f",
            startAppId = "33f06d44edf8fc4561207ff2967a4814";
}
