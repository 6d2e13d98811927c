/*
 * Exposes a single SQLite table, "apk", to content resolver clients for insert, query, update and
 * delete. Each operation runs under one shared lock, so calls into the provider are serialized
 * against each other. Every successful write calls notifyChange, and every successful query
 * registers its cursor for notifications, so cursors already handed out learn of later changes.
 * Any exception inside an operation is swallowed and reported as 0 rows or a null result.
 */
package core.android.library.download.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import core.android.business.AppResourceIds;

public class DownloadProvider extends ContentProvider {
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DownloadDbHelper dbHelper;
    private final boolean ready = false;

    private final String tag = getClass().getSimpleName();
    private final Object lock = new Object();

    /**
     * Registers the path "apks" with match code 1 under the authority string read from the app's
     * resources. Because the matcher is static, the registration is shared by all provider
     * instances.
     */
    public static void addUris(Context appContext) {
        String authority = appContext.getString(
                AppResourceIds.download_provider);
        sUriMatcher.addURI(authority, "apks", 1);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        synchronized (lock) {
            int i;
            try {
                SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
                i = localSQLiteDatabase.delete("apk", where, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                // The database stays open after each write, since cursors from earlier queries may
                // still read from it.
            } catch (Exception localException) {
                i = 0;
            }

            return i;
        }
    }

    @Override
    public String getType(Uri uri) {
        String ret = "vnd.android.cursor.dir/vnd.vshare.apk";
        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (lock) {
            Uri result = null;
            try {
                long rowId;
                // The incoming values are copied, or replaced by an empty set when null, so the
                // caller's object is not changed.
                ContentValues contentValues = values != null ? new ContentValues(
                        values) : new ContentValues();
                SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
                // The "objid" null-column hack lets SQLite insert a row even when no values were
                // given, by writing NULL into that column.
                rowId = localSQLiteDatabase.insert("apk", "objid",
                        contentValues);
                // SQLite's insert returns -1 on failure, so any id that is not positive means no
                // row and a null result.
                if (rowId <= 0) {
                    return result;
                }
                result = ContentUris.withAppendedId(DownloadUris.CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(result, null);

            } catch (Exception e) {
                return null;
            }

            return result;
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DownloadDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("apk");
                cursor = qb.query(dbHelper.getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        "timestamp asc");
                // This lets the cursor observe the notifyChange calls made by the write methods
                // for this URI.
                cursor.setNotificationUri(getContext().getContentResolver(),
                        uri);
            } catch (Exception e) {
                cursor = null;
            }

            return cursor;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String where,
                      String[] whereArgs) {
        synchronized (lock) {
            int nCntforid = 0;
            try {
                SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
                int intReturn = localSQLiteDatabase.update("apk", values, where,
                        whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                nCntforid = intReturn;
            } catch (Exception localException) {
                nCntforid = 0;
            }

            return nCntforid;
        }
    }
}
