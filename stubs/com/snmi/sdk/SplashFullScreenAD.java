/*
 * Plain stand-in for the maker's ad SDK (com.snmi.sdk), an ad service that is not rebuilt: it has no splash ad.
 */
package com.snmi.sdk;

import android.content.Context;
import android.view.View;

public class SplashFullScreenAD {

    public SplashFullScreenAD(Context context) {
    }

    public SplashADInfo getSplashAD(String adId) {
        return null;
    }

    public void sendSplashADShowLog(SplashADInfo ad, View view) {
    }

    public void clickSplashAD(SplashADInfo ad, String[] position) {
    }
}
