/*
 * Plain stand-in for the maker's event report (com.snmi.baselibrary), a service that cannot be had here:
 * the event is only logged.
 */
package com.snmi.baselibrary.utils;

import android.util.Log;

public class ApiUtils {
    public static void report(String event) {
        Log.d("ApiUtils", "report " + event);
    }
}
