/*
 * Creates and versions the SQLite database file that holds one row per download in the apk table.
 * onCreate builds the table from the column-name constants, which are package-visible so
 * DownloadDbUtils and DownloadProvider can use the same names. onUpgrade drops the table and
 * rebuilds it, so any change of DATABASE_VERSION deletes every stored download record.
 */
package core.android.library.download.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "vsDownload.db";
	/**
	 * Raising this number triggers onUpgrade, which discards all existing rows.
	 */
	private static final int DATABASE_VERSION = 1;

	protected static final String TABLE_NAME = "apk";

	/**
	 * The column names below are the keys written by DownloadDbUtils.toContentValues and read back
	 * in queryAll.
	 */
	protected static final String _ID = "_id";

	protected static final String OBJID = "objid";
	protected static final String TIMESTAMP = "timestamp";
	protected static final String TITLE = "title";
	protected static final String SIZE = "size";
	protected static final String RATING = "rating";
	protected static final String TOTAL_COUNT = "totalcount";
	protected static final String ICON = "icon";
	protected static final String PICTURE = "picture";
	protected static final String FILE_PATH = "filepath";
	protected static final String VCODE = "vcode";
	protected static final String SILENT = "slient";
	protected static final String STATE = "state";
	protected static final String URL = "url";
	protected static final String ITEMTYPE = "itemtype";



	public DownloadDbHelper(Context context) {
		// The database itself is opened lazily, on the first getReadableDatabase or
		// getWritableDatabase call made by DownloadProvider.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		sql.append("CREATE TABLE " + TABLE_NAME + " (");
		// INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so the row id returned by the
		// provider's insert equals this column.
		sql.append(_ID + " INTEGER PRIMARY KEY,");
		sql.append(OBJID + " TEXT,");
		sql.append(TIMESTAMP + " LONG,");
		sql.append(TITLE + " TEXT,");
		sql.append(SIZE + " TEXT,");
		sql.append(RATING + " FLOAT,");
		sql.append(TOTAL_COUNT + " INTEGER,");
		sql.append(ICON + " TEXT,");
		sql.append(FILE_PATH + " TEXT,");
		sql.append(VCODE + " INTEGER,");
		sql.append(SILENT + " INTEGER,");
		sql.append(STATE + " INTEGER,");
		sql.append(URL + " TEXT,");
		sql.append(PICTURE + " TEXT,");
		sql.append(ITEMTYPE + " INTEGER);");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No migration: the old table and its data are removed before onCreate recreates an empty
		// one.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
