/*
 * Saves, deletes and looks up a per-photo info string keyed by file path in the photopxtable
 * table, through the shared helper. Each method prints and swallows any exception, reporting
 * failure as false or an empty string instead of throwing. The table has no uniqueness on path, so
 * saving a path twice adds a second row; deletion removes every row for that path, and lookup
 * reads only the first row returned.
 */
package com.brinedor.phonecleaner.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class PhotoInfoDAO {

    private Context context;
    public PhotoInfoDAOHelper helper;


    public PhotoInfoDAO(Context _context) {
        helper = PhotoInfoDAOHelper.getInstance(_context);
        context = _context;
    }


    /**
     * 保存照片信息
     */
    public boolean savePxInfo(String path, String pxInfo) {

        // Starts at 0 so an exception before insert yields false; insert returns the new row id,
        // or -1 on failure, which also maps to false.
        long result = 0;
        try {

            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("pxinfo", pxInfo);
            //插入到数据库(表名，添加，添加ContentValues)长整型值，返回是否成功
            result = db.insert("photopxtable", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0 ? true : false;
    }

    /**
     * 删除照片信息
     */
    public boolean deletePxInfo(String path) {
        // Count of deleted rows; stays 0 when nothing matched or an exception occurred, giving
        // false.
        int result = 0;
        try {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            String where = "path=?";//删除的条件
            String[] whereArgs = {path};
            //返回受影响的行数
            result = writableDatabase.delete("photopxtable", where, whereArgs);
            writableDatabase.close();//关闭数据库
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0 ? true : false;
    }

    /**
     * 通过path获取照片信息
     */
    public String getPxInfo(String path) {
        // The empty string stands for an empty path, no matching row, and an error alike.
        String result = "";
        if (TextUtils.isEmpty(path)) {
            return result;
        } else {
            try {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();

                Cursor cursor = writableDatabase.query(
                        "photopxtable",// 表名
                        new String[]{"pxinfo"}, // 查询几个字段
                        "path=?",
                        new String[]{path},// 条件填上
                        null,// 分组
                        null,// 过滤
                        null);// 排序
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(0);

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
