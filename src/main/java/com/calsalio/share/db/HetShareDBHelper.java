/*
 * Keeps one settings record for each sharing platform (QQ, WX and Sina) in a three-table SQLite
 * database. A lazily created singleton helper hands out database handles through getDB. save and
 * select choose a table by the start of the model's simple class name: save empties that table and
 * writes a single row inside a transaction, and select reads the rows back into a new model. Both
 * methods close the handle before returning. A schema upgrade drops and recreates all three
 * tables, so any stored data is lost.
 */
package com.calsalio.share.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.share.model.config.SinaShareModel;
import com.calsalio.share.model.config.WXShareModel;

public class HetShareDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "HetShareDB.db";
	/**
	 * save writes this column explicitly as 0, so the single stored row always has _Id 0.
	 */
	private static final String PRIMARY_KEY = "_Id";
	private static final String CREATE_QQ_SHARE = "create table QQShareModel (_Id  integer primary key autoincrement," +
			"qqOrderId text,qqZoneOrderId text,doShare integer,doQQLogin integer,qqLoginId text,doQQZoneShare integer)";
	private static final String DROP_TABLE = "drop table if exists ";
	private static final String TABLE_QQ = "QQShareModel";
	private static final String TABLE_WX = "WXShareModel";
	/**
	 * The mixed case matches the name used in CREATE_SINA_SHARE.
	 */
	private static final String TABLE_SINA = "SinaSHareModel";
	/**
	 * When this is above the version stored on the device, onUpgrade drops and rebuilds every
	 * table on the next open.
	 */
	private static final int DB_VERSION = 2;
	/**
	 * These are compared with the model's simple class name in save and select, checked in the
	 * order QQ, WX, Sina.
	 */
	private static final String QQ = "QQ";
	private static final String WX = "WX";
	private static final String SINA = "Sina";

	private static final String CREATE_WX_SHARE = "create table WXShareModel (_Id  integer primary key autoincrement," +
			"wxOrderId text,momentsOrderId text,doShare integer,doWXLogin integer,wxLoginId text,doMomentsShare integer)";
	private static final String CREATE_SINA_SHARE = "create table SinaSHareModel (_Id  integer primary key autoincrement," +
			"shareId text,doSinaLogin integer,sinaLoginId text,doShare integer)";

	private Context mContext;
	/**
	 * volatile lets the double-checked locking in getDB publish a fully constructed helper to
	 * other threads.
	 */
	private static volatile HetShareDBHelper mDBHelper;

	/**
	 * No database is opened here; SQLiteOpenHelper creates or upgrades the file on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	public HetShareDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.mContext = context;
	}

	/**
	 * 模拟数据库连接池
	 */
	public static SQLiteDatabase getDB(Context context) {
		// A null type takes the writable branch of the two-argument overload.
		return getDB(context, null);
	}

	public static SQLiteDatabase getDB(Context context, DBType dbType) {
		// The second null check inside the lock stops two threads that passed the first check from
		// each building a helper.
		if (mDBHelper == null) {
			synchronized (HetShareDBHelper.class) {
				if (mDBHelper == null) {
					// Only the first caller's context is kept; contexts passed on later calls are
					// ignored.
					mDBHelper = new HetShareDBHelper(context);
				}
			}
		}
		SQLiteDatabase db = null;

		// A null type is treated the same as WRITE.
		if (dbType == null || dbType == DBType.WRITE) {
			db = mDBHelper.getWritableDatabase();
		} else if (dbType == DBType.READ) {
			db = mDBHelper.getReadableDatabase();
		}

		return db;
	}

	/**
	 * Synchronized on the class, like select, so a save and a select never run at the same time.
	 */
	public static synchronized <T> void save(Context context, T model) {
		if (model == null) {
			throw new NullPointerException("the class model cannot be null");
		}
		SQLiteDatabase db = null;
		try {
			db = getDB(context, DBType.WRITE);
			// The delete and the insert share this transaction, so an exception between them
			// leaves the old row in place.
			db.beginTransaction();

			// If no prefix matches, nothing is written, and the empty transaction is still marked
			// successful.
			String className = model.getClass().getSimpleName();

			if (className.startsWith(QQ)) {
				// A class whose name starts with QQ but is not a QQShareModel throws
				// ClassCastException here; that is not caught, but the finally block still closes
				// the handle.
				QQShareModel qqShareModel = (QQShareModel) model;

				// Clearing the table first means only one row ever exists, so the fixed key of 0
				// cannot collide.
				db.delete(TABLE_QQ, null, null);

				ContentValues contentValues = new ContentValues();
				contentValues.put("qqOrderId", qqShareModel.getQqOrderId());
				contentValues.put("qqZoneOrderId", qqShareModel.getQqZoneOrderId());
				// Booleans are stored as 1 or 0; select maps them back by testing == 1.
				contentValues.put("doShare", qqShareModel.isDoShare() ? 1 : 0);
				contentValues.put("doQQZoneShare", qqShareModel.isDoQQZoneShare() ? 1 : 0);
				contentValues.put("doQQLogin", qqShareModel.isDoQQLogin() ? 1 : 0);
				contentValues.put("qqLoginId", qqShareModel.getQqLoginId());
				contentValues.put(PRIMARY_KEY, 0);
				db.insertOrThrow(TABLE_QQ, null, contentValues);
			} else if (className.startsWith(WX)) {
				WXShareModel wxShareModel = (WXShareModel) model;

				db.delete(TABLE_WX, null, null);

				ContentValues contentValues = new ContentValues();
				contentValues.put("wxOrderId", wxShareModel.getWxOrderId());
				contentValues.put("momentsOrderId", wxShareModel.getMomentsOrderId());
				contentValues.put("doShare", wxShareModel.isDoShare() ? 1 : 0);
				contentValues.put("doMomentsShare", wxShareModel.isDoMomentsShare() ? 1 : 0);
				contentValues.put("doWXLogin", wxShareModel.isDoLogin() ? 1 : 0);
				contentValues.put("wxLoginId", wxShareModel.getWxLoginId());
				contentValues.put(PRIMARY_KEY, 0);
				db.insertOrThrow(TABLE_WX, null, contentValues);
			} else if (className.startsWith(SINA)) {
				SinaShareModel sinaShareModel = (SinaShareModel) model;

				db.delete(TABLE_SINA, null, null);

				ContentValues contentValues = new ContentValues();
				contentValues.put("shareId", sinaShareModel.getShareId());
				contentValues.put("doShare", sinaShareModel.isDoShare() ? 1 : 0);
				contentValues.put("doSinaLogin", sinaShareModel.isDoLogin() ? 1 : 0);
				contentValues.put("sinaLoginId", sinaShareModel.getSinaLoginId());
				contentValues.put(PRIMARY_KEY, 0);
				db.insertOrThrow(TABLE_SINA, null, contentValues);

			}
			// Only reached when nothing has thrown; otherwise endTransaction rolls the delete and
			// the insert back.
			db.setTransactionSuccessful();

		} catch (SQLiteException e) {
			// The error is only logged, so the caller gets no sign that nothing was saved.
			Log.d("HetShareDBHelper", e.toString());
		} finally {
			if (db != null) {
				// inTransaction is checked because getDB may have failed before beginTransaction
				// ran.
				if (db.inTransaction()) {
					db.endTransaction();
				}
				// Closing the shared handle is allowed because the next getDB call reopens it.
				db.close();
			}
		}

	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T select(Context context, Class<T> model) {
		if (model == null) {
			throw new NullPointerException("the class model cannot be null");
		}
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getDB(context, DBType.READ);

			//查询
			String className = model.getSimpleName();
			if (className.startsWith(QQ)) {
				QQShareModel qqShareModel = null;

				cursor = db.query(TABLE_QQ, new String[]{"qqOrderId", "qqZoneOrderId", "doShare",
								"doQQZoneShare", "doQQLogin", "qqLoginId"},
						null, null, null, null, null);
				if (cursor != null) {
					// The model is created before any row is read, so an empty table still yields
					// a non-null default model.
					qqShareModel = new QQShareModel();
					// Each row overwrites the fields, so if there were several rows, the last one
					// would win.
					while (cursor.moveToNext()) {
						int doQQZoneShare = cursor.getInt(cursor.getColumnIndex("doQQZoneShare"));
						int doShare = cursor.getInt(cursor.getColumnIndex("doShare"));
						String qqOrderId = cursor.getString(cursor.getColumnIndex("qqOrderId"));
						String qqZoneOrderId = cursor.getString(cursor.getColumnIndex("qqZoneOrderId"));
						int doqqLogin = cursor.getInt(cursor.getColumnIndex("doQQLogin"));
						String qqLoginId = cursor.getString(cursor.getColumnIndex("qqLoginId"));
						// Any stored value other than 1 reads back as false.
						qqShareModel.setDoQQLogin(doqqLogin == 1);
						qqShareModel.setDoQQZoneShare(doQQZoneShare == 1);
						qqShareModel.setDoShare(doShare == 1);
						qqShareModel.setQqLoginId(qqLoginId);
						qqShareModel.setQqZoneOrderId(qqZoneOrderId);
						qqShareModel.setQqOrderId(qqOrderId);
					}
				}

				return (T) qqShareModel;
			} else if (className.startsWith(WX)) {
				WXShareModel wxShareModel = null;

				cursor = db.query(TABLE_WX, new String[]{"wxOrderId", "momentsOrderId", "doShare",
								"doMomentsShare", "doWXLogin", "wxLoginId"},
						null, null, null, null, null);
				if (cursor != null) {
					wxShareModel = new WXShareModel();
					while (cursor.moveToNext()) {
						String wxOrderId = cursor.getString(cursor.getColumnIndex("wxOrderId"));
						int dowxShare = cursor.getInt(cursor.getColumnIndex("doShare"));
						String momentsOrderId = cursor.getString(cursor.getColumnIndex("momentsOrderId"));
						int doMomentsShare = cursor.getInt(cursor.getColumnIndex("doMomentsShare"));
						int dowxLogin = cursor.getInt(cursor.getColumnIndex("doWXLogin"));
						String wxLoginId = cursor.getString(cursor.getColumnIndex("wxLoginId"));
						wxShareModel.setWxOrderId(wxOrderId);
						wxShareModel.setDoShare(dowxShare == 1);
						wxShareModel.setMomentsOrderId(momentsOrderId);
						wxShareModel.setDoMomentsShare(doMomentsShare == 1);
						wxShareModel.setDoLogin(dowxLogin == 1);
						wxShareModel.setWxLoginId(wxLoginId);
					}
				}

				return (T) wxShareModel;
			} else if (className.startsWith(SINA)) {
				SinaShareModel sinaShareModel = null;

				cursor = db.query(TABLE_SINA, new String[]{"shareId", "doShare", "doSinaLogin", "sinaLoginId"},
						null, null, null, null, null);
				if (cursor != null) {
					sinaShareModel = new SinaShareModel();
					while (cursor.moveToNext()) {
						String shareId = cursor.getString(cursor.getColumnIndex("shareId"));
						int doSinaShare = cursor.getInt(cursor.getColumnIndex("doShare"));
						int doSinaLogin = cursor.getInt(cursor.getColumnIndex("doSinaLogin"));
						String sinaLoginId = cursor.getString(cursor.getColumnIndex("sinaLoginId"));
						sinaShareModel.setDoShare(doSinaShare == 1);
						sinaShareModel.setShareId(shareId);
						sinaShareModel.setDoLogin(doSinaLogin == 1);
						sinaShareModel.setSinaLoginId(sinaLoginId);
					}
				}

				return (T) sinaShareModel;
			}
		} catch (SQLiteException e) {
			// After a logged failure, control falls through to the final return null.
			Log.d("HetShareDBHelper", e.toString());
		} finally {
			if (db != null) {
				db.close();
			}

			if (cursor != null) {
				cursor.close();
			}
		}

		// Reached for a class name that matches no prefix, or after a caught SQLiteException.
		return null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The three tables are created in one transaction, so either all of them exist or none do.
		db.beginTransaction();
		try {
			db.execSQL(CREATE_QQ_SHARE);
			db.execSQL(CREATE_WX_SHARE);
			db.execSQL(CREATE_SINA_SHARE);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A downgrade, where newVersion is below oldVersion, is left alone by this guard.
		if (newVersion > oldVersion) {
			db.beginTransaction();
			try {
				db.execSQL(DROP_TABLE + TABLE_QQ);
				db.execSQL(DROP_TABLE + TABLE_WX);
				db.execSQL(DROP_TABLE + TABLE_SINA);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

			// Runs after the drop transaction has committed, and rebuilds empty tables. For
			// example, going from version 1 to 2 discards every saved setting.
			onCreate(db);
		}

	}


	/**
	 * Chooses between getWritableDatabase and getReadableDatabase in getDB.
	 */
	public enum DBType {
		WRITE, READ
	}
}
