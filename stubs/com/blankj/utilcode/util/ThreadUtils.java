/*
 * Stand-in for blankj utilcode's ThreadUtils (the only served utilcode is built on androidx, not on the
 * support library this app uses). Only the member this app calls.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
