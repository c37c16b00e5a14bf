/*
 * Opens one greenDAO database file and keeps a single DaoSession in a static field that every
 * caller shares. initDatabase must run before getDaoSession, which returns null until then.
 */
package com.syritec.wrongtopicnotes.database.greenDao.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库入口：应用启动时打开数据库，各页面通过 getDaoSession() 取得 DAO
 */
public class DBRepositoryWrongSDK {
    private static final String DB_NAME = "wrong_topic.db";
    private static DaoSession daoSession;

    public static void initDatabase(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // 升级时保留已有数据，只补建缺少的表
                DaoMaster.createAllTables(db, true);
            }
        };
        // getWritableDb opens or creates the file at once, so any onUpgrade call runs here on the
        // calling thread, before the session exists.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
