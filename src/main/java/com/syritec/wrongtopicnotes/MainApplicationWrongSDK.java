/*
 * Performs process-wide setup. attachBaseContext installs multidex, and onCreate then stores the
 * static instance, starts crash reporting and analytics, opens the database and installs a shared
 * OkHttp client for OkHttpUtils. getApplication returns null until onCreate has run.
 */
package com.syritec.wrongtopicnotes;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.utils.LoggerWrSDK;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainApplicationWrongSDK extends Application {


    private static MainApplicationWrongSDK mApplication;



    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
        LoggerWrSDK.getLogger().e("onLowMemory");
    }



    @Override
    protected void attachBaseContext(Context base) {
        // Measures only the base-context attach and the multidex install, and logs the result at
        // error level under launcher_time.
        long startTime=System.currentTimeMillis();
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes from secondary dex files can load during
        // later startup.
        MultiDex.install(this);
        Log.e("launcher_time","attachBaseContext:"+(System.currentTimeMillis()-startTime));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getApplication is already non-null for anything the following
        // initialisers reach.
        mApplication = this;
        LoggerWrSDK.getLogger().d("MainApplicationWrongSDK");
        // Bugly's channel is taken from the analytics channel and set before Bugly.init.
        Bugly.setAppChannel(this, AnalyticsConfig.getChannel(this));
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_APP_KEY");
        //设置为普通场景
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //关闭日志
        UMConfigure.setLogEnabled(false);
        //开启Crash收集
        MobclickAgent.setCatchUncaughtExceptions(true);
        initGreenDao();
        // Connect and read timeouts are both 10 seconds, and LoggerInterceptor logs every request
        // under the tag "TAG".
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public static MainApplicationWrongSDK getApplication() {
        return mApplication;
    }
    private void initGreenDao() {
        DBRepositoryWrongSDK.initDatabase(this);
    }
}
