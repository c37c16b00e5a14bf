/*
 * Asks the user to rate the app in an installed app store. goThirdApp checks four store packages
 * in a fixed priority order with isAvailable and opens a confirm dialog for the first one found,
 * or does nothing if none is installed. Confirming calls startAppStore, which opens this app's
 * market details page limited to that store.
 */
package com.syritec.wrongtopicnotes.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.syritec.wrongtopicnotes.MainApplicationWrongSDK;

public class AppMarketUtil {
    private static String HUAWEI="com.huawei.appmarket";
    private static String XIAOMI="com.xiaomi.market";
    private static String GOOGLE="com.android.vending";
    private static String WANDOUJIA="com.wandoujia.phoenix2";
    /**
     * The if/else order sets the priority, so only the first installed store is offered.
     */
    public static void goThirdApp(final Context appContext) {
        if(AppMarketUtil.isAvailable(MainApplicationWrongSDK.getApplication(),HUAWEI)){
            openDialog(appContext, HUAWEI);
        }else if(AppMarketUtil.isAvailable(MainApplicationWrongSDK.getApplication(),XIAOMI)){
            openDialog(appContext, XIAOMI);
        }else if(AppMarketUtil.isAvailable(MainApplicationWrongSDK.getApplication(),GOOGLE)){
            openDialog(appContext, GOOGLE);
        }
        else if(AppMarketUtil.isAvailable(MainApplicationWrongSDK.getApplication(),WANDOUJIA)){
            openDialog(appContext, WANDOUJIA);
        }
    }

    private  static void openDialog(final Context appContext,final String market){
        // Not cancelable, so the dialog can close only through one of its two buttons; the
        // negative button just dismisses it.
        new AlertDialog.Builder(appContext)
                .setCancelable(false)
                .setMessage("小主，能用应用市场给个好评吗?")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Launches from the application context rather than the dialog's,
                                // which is why startAppStore adds FLAG_ACTIVITY_NEW_TASK.
                                AppMarketUtil.startAppStore(MainApplicationWrongSDK.getApplication(), AppUtilsWrongSDK.getPackageName(appContext),market);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }
    public static void startAppStore(Context context, String appPkg, String marketPkg){
        try{
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With an empty store package the system may pick any app that handles market links.
            if(!TextUtils.isEmpty(marketPkg)){
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception anfe){
            Log.e("市场","startAppStore="+anfe.getMessage());
            anfe.printStackTrace();
        }
    }
    public static boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        try {
            // Flags 0 asks only whether the package exists; NameNotFoundException means it is not
            // installed.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("市场","PackageManager="+e.getMessage());
            return false;
        }
    }
}
