/*
 * Stand-in for blankj utilcode's ThreadUtils (the only served utilcode is built on androidx, not on the
 * support library this app uses). Only the member this app calls.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static Handler sMainHandler;

    public static Handler getMainHandler() {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
