/*
 * Stand-in for blankj utilcode's ToastUtils (the only served utilcode is built on androidx).
 * Shows a short toast on the running application, as utilcode does through its Utils.getApp().
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }

    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
