/*
 * Plain stand-in for the maker's ad SDK (com.snmi.sdk), an ad service that is not rebuilt: there is never an ad.
 */
package com.snmi.sdk;

import android.app.Activity;

public class Ad {
    public static void prepareSplashAd(Activity activity, String appId, String adId) {
    }
}
