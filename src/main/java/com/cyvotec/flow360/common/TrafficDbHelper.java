/*
 * Opens and caches one writable SQLite database, traffic.db, which holds per-app traffic rows in
 * the traffic table. getDatabase creates the helper on its first call and returns the same
 * database on every later call, whatever context is passed. onCreate builds the table from the
 * column names in TrafficColumns.
 */
package com.cyvotec.flow360.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class TrafficDbHelper extends SQLiteOpenHelper {

	private static TrafficDbHelper instance;
	private Context context;
	private static SQLiteDatabase database;
	private static int version = 1;
	private static String databaseName = "traffic.db";
	public static String tableName = "traffic";

	/**
	 * Expands to "create table traffic (id integer primary key,uid,app_name,package_name,g_rx int
	 * default 0,...)"; uid, app_name, package_name and date have no declared type, and wifi_rx,
	 * wifi_tx and flag get a default but no type.
	 */
	private final String createTableSql = "create table " + tableName
			+ " (" + TrafficColumns.ID
			+ " integer primary key" + "," + TrafficColumns.UID
			+ "," + TrafficColumns.APP_NAME
			+ "," + TrafficColumns.PACKAGE_NAME
			+ "," + TrafficColumns.G_RX + " int default 0"
			+ "," + TrafficColumns.G_TX + " int default 0" + ","
			+ TrafficColumns.WIFI_RX + " default 0" + ","
			+ TrafficColumns.WIFI_TX + " default 0" + ","
			+ TrafficColumns.DATE + "," + TrafficColumns.TIME_RANGE
			+ " int default 0,"
			+ TrafficColumns.FLAG
			+ " default 0)";

	private TrafficDbHelper(Context context) {
		super(context, databaseName, null, version);
		this.context = context;
	}

	public TrafficDbHelper(Context context, String databaseName,
			CursorFactory factory, int version) {
		super(context, databaseName, factory, version);
		this.context = context;
	}

	public static synchronized SQLiteDatabase getDatabase(Context context) {
		if (database == null) {
			instance = new TrafficDbHelper(context);
			database = instance.getWritableDatabase();
		}
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(createTableSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public class TrafficColumns {
		public static final String ID = "id";
		public static final String UID = "uid";
		public static final String APP_NAME = "app_name";
		public static final String PACKAGE_NAME = "package_name";
		public static final String G_RX = "g_rx";
		public static final String G_TX = "g_tx";
		public static final String WIFI_RX = "wifi_rx";
		public static final String WIFI_TX = "wifi_tx";
		public static final String DATE = "date";
		public static final String FLAG = "flag";
		public static final String TIME_RANGE = "time_range";
	}
}
