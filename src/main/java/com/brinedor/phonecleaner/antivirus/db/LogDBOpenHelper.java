/*
 * Creates and opens the SQLite file log.db at schema version 1, which holds one table of scan-log
 * rows, and can delete that whole file through a given Context.
 */
package com.brinedor.phonecleaner.antivirus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogDBOpenHelper extends SQLiteOpenHelper{

	
	private static LogDBOpenHelper instance = null;
	
	public LogDBOpenHelper(Context context) {
		super(context, "log.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The counts are declared varchar, but SQLite's type affinity still lets callers store
		// integers and read them back with getInt or getLong.
		db.execSQL("create table log (_id integer primary key autoincrement,time varchar(20),timeId varchar(20),scanType varchar(6),total varchar(6),virusNum varchar(6),warnNum varchar(6))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	

	public boolean deleteLogDatabase(Context context){
		return context.deleteDatabase("log.db");
	}
}
