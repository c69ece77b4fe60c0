/*
 * Opens photopx.db at schema version 1, creating the photopxtable table of path and info strings
 * when the database is first created; upgrades do nothing. getInstance hands out one shared
 * helper, using a null check repeated under a class lock.
 */
package com.brinedor.phonecleaner.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PhotoInfoDAOHelper extends SQLiteOpenHelper {

    private static PhotoInfoDAOHelper instance = null;
    // 创建数据库的对象
    public PhotoInfoDAOHelper(Context context) {
        super(context, "photopx.db", //数据库的名字
                null,
                1);
    }

    // 得到数据库的对象  单例设计模式
    public static PhotoInfoDAOHelper getInstance(Context context) {
        if (instance == null) {// 避免有些线层等待
            synchronized (PhotoInfoDAOHelper.class) {
                if (instance == null)
                    instance = new PhotoInfoDAOHelper(context);
                return instance;
            }
        }
        return instance;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS photopxtable(path varchar,pxinfo varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
