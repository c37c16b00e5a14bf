/*
 * Persists app-wide flags and the logged-in user's profile through static get/set pairs over
 * Android SharedPreferences. Most methods share one private preferences file named by APP_INFOR.
 * In each pair, the setter writes one key and the getter returns a fixed default when that key is
 * absent. putString/getString and putInt/getInt instead open a file named after the key itself.
 * Setters write with commit, so a value is stored before they return and a later getter on the
 * same key sees it. A few getters read keys that no method here writes, so they return their
 * defaults unless something else writes those keys to the same file.
 */
package com.syritec.wrongtopicnotes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syritec.wrongtopicnotes.bean.UserBeanWrongSDK;

public class SharedPUtilsWrSDK {

    /**
     * Name of the shared preferences file; every method except putString, getString, putInt and
     * getInt reads or writes this file.
     */
    public static final String APP_INFOR = "ProjectDB_Wrong";
    @SuppressLint("ApplySharedPref")
    public static void setAppGuide(Context context, boolean loaded) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("appIsLoad", loaded);
        // commit writes synchronously and blocks the caller until the value is stored; its boolean
        // result is not used here or in any other setter.
        edit.commit();
    }

    public static boolean getAppGuide(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        boolean load = false;
        if (sharedPreferences != null) {
            // An absent key yields false, so a fresh install reads false until setAppGuide stores
            // a value.
            load = sharedPreferences.getBoolean("appIsLoad", false);
        }
        return load;
    }

    @SuppressLint("ApplySharedPref")
    public static void putString(Context context, String key, String string) {
        // The key doubles as the file name, so each key lives in its own preferences file. A value
        // stored here is invisible to the getters that use APP_INFOR, and getString must be given
        // the same key to find it.
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, string);
        edit.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns the empty string, not null, when nothing was stored under key.
        return sharedPreferences.getString(key, "");
    }

    @SuppressLint("ApplySharedPref")
    public static void putInt(Context context, String key, Integer value) {
        SharedPreferences sharedPreference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreference.edit();
        // value is unboxed here, so passing a null Integer throws NullPointerException.
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // -1 is returned for an absent key, so callers cannot tell it apart from a stored -1.
        return sharedPreference.getInt(key, -1);
    }

    /**
     * Rebuilds the user from the four keys written by setUserLogin, or returns null when neither a
     * name nor a token is stored.
     */
    public static UserBeanWrongSDK.User getUserLogin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        UserBeanWrongSDK.User user = null;
        if (sharedPreferences != null) {
            String name = sharedPreferences.getString("name", "");
            String token = sharedPreferences.getString("token", "");
            String icon = sharedPreferences.getString("icon", "");
            int sex = sharedPreferences.getInt("sex", 0);
            // Either non-empty field is enough: name "" with token "t" still yields a User with an
            // empty nickname, and an unset icon and sex fall back to "" and 0.
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(token)) {
                user = new UserBeanWrongSDK.User();
                user.setNickname(name);
                user.setToken(token);
                user.setHeadimgurl(icon);
                user.setSex(sex);
            }
        }
        return user;
    }

    @SuppressLint("ApplySharedPref")
    public static void setUserLogin(Context context, String name,String token, String icon,int sex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("name", name);
        edit.putString("token", token);
        edit.putString("icon", icon);
        edit.putInt("sex", sex);
        edit.commit();
    }

    public static boolean getUserSuccess(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        boolean isSuccess = false;
        if (sharedPreferences != null) {
            // Written by setUserSuccess; defaults to false when nothing has been stored.
            isSuccess = sharedPreferences.getBoolean("wayWaterisLogin", false);
        }
        return isSuccess;
    }
    /**
     * isVip is only read in this class, never written by it; false when absent.
     */
    public static boolean getIsVip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        boolean isVip = false;
        if (sharedPreferences != null) {
            isVip = sharedPreferences.getBoolean("isVip", false);
        }
        return isVip;
    }
    public static String getVipExpire(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        // Starts as null, but becomes "" whenever the preferences object is available and the key
        // is absent, because getString's default replaces it.
        String vipexpire = null;
        if (sharedPreferences != null) {
            vipexpire = sharedPreferences.getString("expireTime", "");
        }
        return vipexpire;
    }
    /**
     * syNumber is only read in this class, never written by it; 0 when absent.
     */
    public static int getSyNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        int synumber = 0;
        if (sharedPreferences != null) {
            synumber = sharedPreferences.getInt("syNumber", 0);
        }
        return synumber;
    }

    @SuppressLint("ApplySharedPref")
    public static void setUserSuccess(Context context, boolean isLogin) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("wayWaterisLogin", isLogin);
        edit.commit();
    }

    public static String getAppIMIE(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        String imie = null;
        if (sharedPreferences != null) {
            // Returns "" when unset; the initial null survives only if the preferences object were
            // null.
            imie = sharedPreferences.getString("imie", "");
        }
        return imie;
    }

    @SuppressLint("ApplySharedPref")
    public static void setAppIMIE(Context context, String imie) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("imie", imie);
        edit.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setExplainImg(Context context,String imgPath) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("imgPath", imgPath);
        edit.commit();
    }

    public static String getExplainImg(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        String imgPath = null;
        if (sharedPreferences != null) {
            imgPath = sharedPreferences.getString("imgPath", "");
        }
        return imgPath;
    }

    @SuppressLint("ApplySharedPref")
    public static void setDetailsTip(Context context, boolean answerTip) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("tipFlag",answerTip);
        edit.commit();
    }

    public static boolean getDetailsTip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        boolean answerflag = false;
        if (sharedPreferences != null) {
            // Unlike most flags here, this defaults to true, so the tip counts as on until
            // setDetailsTip(false) has been committed.
            answerflag = sharedPreferences.getBoolean("tipFlag",true);
        }
        return answerflag;
    }

    @SuppressLint("ApplySharedPref")
    public static void setCameraTip(Context context, boolean cameraTip) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("cameraTip",cameraTip);
        edit.commit();
    }

    public static boolean getCameraTip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        boolean cameraTip = false;
        if (sharedPreferences != null) {
            // Also defaults to true, so getCameraTip reads true until setCameraTip(false) has been
            // stored.
            cameraTip = sharedPreferences.getBoolean("cameraTip",true);
        }
        return cameraTip;
    }

    public static String getSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        String history = "";
        if (sharedPreferences != null) {
            // The whole history is a single string; setSearchHistory replaces it entirely, so any
            // list format inside it is up to the caller.
            history = sharedPreferences.getString("history","");
        }
        return history;
    }

    @SuppressLint("ApplySharedPref")
    public static void setSearchHistory(Context context, String history) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("history",history);
        edit.commit();
    }

    public static boolean getInserted(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        boolean inserted = false;
        if (sharedPreferences != null) {
            // Reads false until setInserted(true) has been committed, so a fresh install sees
            // false.
            inserted = sharedPreferences.getBoolean("inserted",false);
        }
        return inserted;
    }

    @SuppressLint("ApplySharedPref")
    public static void setInserted(Context context, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("inserted",b);
        edit.commit();
    }
}
