/*
 * Writes and reads scan-log rows in the log table through a LogDBOpenHelper built from the
 * caller's Context. Each call opens its own database handle and closes it before returning, so no
 * connection is kept between calls. deleteDatabase removes the log.db file itself, not just its
 * rows.
 */
package com.brinedor.phonecleaner.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinedor.phonecleaner.model.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class LogInfoDao {

	private LogDBOpenHelper dbHelper;
	private Context context;
	
	public LogInfoDao(Context context) {
		this.context = context;
		this.dbHelper = new LogDBOpenHelper(context);
	}

	// 返回插入数据的位置，<0失败
	public long insertLog(long timeId,String time, int scanType, int total,
			int virusNum, int warnNum) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("timeId", timeId);
		values.put("time", time);
		values.put("scanType", scanType);
		values.put("total", total);
		values.put("virusNum", virusNum);
		values.put("warnNum", warnNum);

		// id == -1 插入失败
		// id > 0 成功
		long id = db.insert("log", null, values);

		db.close();

		return id;
	}

	/**
	 * No orderBy is passed, so rows come back in the table's natural order. An empty table yields
	 * an empty list, never null.
	 */
	public List<LogInfo> queryLogs() {
		List<LogInfo> logs = new ArrayList<LogInfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The order of columns in this projection fixes the indexes 0 to 5 read in the loop below,
		// so change both together.
		Cursor cursor = db.query("log", new String[]{"timeId","time","scanType","total","virusNum","warnNum"}, null, null, null, null, null);
		while(cursor.moveToNext()){
			long timeId = cursor.getLong(0);
			String time = cursor.getString(1);
			int scanType = cursor.getInt(2);
			int total = cursor.getInt(3);
			int virusNum = cursor.getInt(4);
			int warnNum = cursor.getInt(5);
			LogInfo log = new LogInfo();
			log.timeId = timeId;
			log.time = time;
			log.scanType = scanType;
			log.total = total;
			log.virusNum = virusNum;
			log.warnNum = warnNum;
			logs.add(log);
		}
		cursor.close();
		db.close();
		return logs;
	}

	public boolean deleteDatabase() {
		return dbHelper.deleteLogDatabase(this.context);
	}

}
