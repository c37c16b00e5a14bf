/*
 * Stand-in for Umeng's common SDK (com.umeng.commonsdk), which the registry does not serve: hands on to the
 * served Umeng analytics 6.1.4 (MobclickAgent). Only the members this app calls.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String appKey) {
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(context, appKey, AnalyticsConfig.getChannel(context)));
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setDebugMode(enabled);
    }
}
