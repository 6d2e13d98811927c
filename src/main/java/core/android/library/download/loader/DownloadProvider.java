/*
 * Serves the apk table from DownloadDbHelper to ContentResolver callers such as DownloadDbUtils.
 * Delete, update and query act on the whole table whatever URI is passed, and each write notifies
 * observers so cursors registered in query can refresh. The helper is created in onCreate, and the
 * database opens on first access.
 */
package core.android.library.download.loader;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Download provider to dispatch all download records.
 */
public class DownloadProvider extends ContentProvider {

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(DownloadContract.AUTHORITY, DownloadContract.APKS, 1);
	}

	private DownloadDbHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new DownloadDbHelper(getContext());
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// The selection and its arguments go straight to SQLite, where a null selection deletes
		// all rows.
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		int rowsDeleted = sqlDB.delete(DownloadDbHelper.TABLE_NAME, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI is reported as a directory of apk records, because single-row URIs are not
		// distinguished.
		return "vnd.android.cursor.dir/vnd.vshare.apk";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		// The insert works on a copy, and a null map becomes an empty one. SQLite can store an
		// empty map only because OBJID is passed below as the null-column argument.
		ContentValues copiedValues;
		if (values != null) {
			copiedValues = new ContentValues(values);
		} else {
			copiedValues = new ContentValues();
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		long rowId = db.insert(DownloadDbHelper.TABLE_NAME, DownloadDbHelper.OBJID, copiedValues);
		// SQLiteDatabase.insert returns -1 on failure, so only a positive id notifies observers of
		// CONTENT_URI/<id> and returns that URI. Otherwise null is returned.
		if (rowId > 0) {
			Uri rowUri = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, rowId);

			getContext().getContentResolver().notifyChange(rowUri, null);
			return rowUri;
		}

		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(DownloadDbHelper.TABLE_NAME);

		// The caller's sortOrder is ignored, and rows always come back in ascending timestamp
		// order.
		Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, DownloadContract.DOWNLOAD_RECORD_TIME);
		// This lets the cursor observe the notifyChange calls made by insert, update and delete.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		int rowsUpdated = sqlDB.update(DownloadDbHelper.TABLE_NAME, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

}
