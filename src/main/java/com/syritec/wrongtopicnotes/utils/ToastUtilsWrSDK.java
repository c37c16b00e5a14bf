/*
 * Shows short or long toast messages through one Toast held in a static field, so a new message
 * replaces the current one instead of queueing another. Each show method returns at once when the
 * public isShow flag is false. Otherwise it builds the toast on first use, or resets the duration
 * and text on the held one, and then shows it. cancelToast hides the toast and clears the field,
 * so the next call builds a fresh one.
 */
package com.syritec.wrongtopicnotes.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtilsWrSDK {
    private static Toast sToast;
    public static boolean isShow = true;

    public static void showToast(Context context, String s) {
        if (!isShow) return;
        if (null == sToast) {
            // The application context is used because the toast stays in a static field after the
            // calling screen is gone.
            sToast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT);
        } else {
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.setText(s);
        }
        sToast.show();
    }

    public static void showToast(Context context, int resId) {
        if (!isShow) return;
        if (null == sToast) {
            sToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.setText(resId);
        }
        sToast.show();
    }

    public static void showToastLong(Context context, String s) {
        if (!isShow) return;
        if (null == sToast) {
            sToast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_LONG);
        } else {
            sToast.setDuration(Toast.LENGTH_LONG);
            sToast.setText(s);
        }
        sToast.show();
    }

    public static void showToastLong(Context context, int resId) {
        if (!isShow) return;
        if (null == sToast) {
            sToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            sToast.setDuration(Toast.LENGTH_LONG);
            sToast.setText(resId);
        }
        sToast.show();
    }

    /**
     * 只能取消最后一个
     */
    public static void cancelToast() {
        if (null != sToast) {
            sToast.cancel();
            sToast = null;
        }
    }
}
