package com.syritec.wrongtopicnotes.database.greenDao.db;

import android.content.Context;

/**
 * 数据库入口：应用启动时打开数据库，各页面通过 getDaoSession() 取得 DAO
 */
public class DBRepositoryWrongSDK {
    private static final String DB_NAME = "wrong_topic.db";
    private static DaoSession daoSession;

    public static void initDatabase(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
