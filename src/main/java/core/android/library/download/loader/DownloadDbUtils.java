/*
 * Converts DownloadInfo objects to and from rows of the apk table, always through the
 * ContentResolver at DownloadContract.CONTENT_URI, so DownloadProvider runs the SQL and sends
 * change notifications. Records are keyed by objid: delete, update and the existence check all
 * select on it, while insert always adds a new row. A caller that wants one row per objid must
 * therefore call hasRecord before insertRecord. With a null context the methods do nothing, and
 * the queries return null or false.
 */
package core.android.library.download.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import core.android.library.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * APP下载数据库操作工具类
 */
public class DownloadDbUtils {

	public static final Object SYNC_LOCK = new Object();

	/**
	 * Copies fourteen persisted fields; speed, progress, byte counts, the task handle and the
	 * other in-memory fields are not stored. _id is left out so SQLite assigns it, and the silent
	 * flag is written as 1 or 0.
	 */
	private static ContentValues toContentValues(DownloadInfo downloadInfo) {
		ContentValues values = new ContentValues();
		values.put(DownloadDbHelper.OBJID, downloadInfo.objid);
		values.put(DownloadDbHelper.TIMESTAMP, downloadInfo.timestamp);
		values.put(DownloadDbHelper.FILE_PATH, downloadInfo.filePath);
		values.put(DownloadDbHelper.ICON, downloadInfo.icon);
		values.put(DownloadDbHelper.RATING, downloadInfo.rating);
		values.put(DownloadDbHelper.SIZE, downloadInfo.size);
		values.put(DownloadDbHelper.TITLE, downloadInfo.title);
		values.put(DownloadDbHelper.TOTAL_COUNT, downloadInfo.total_count);
		values.put(DownloadDbHelper.VCODE, downloadInfo.version_code);
		values.put(DownloadDbHelper.SILENT, downloadInfo.isSilentDownload ? 1 : 0);
		values.put(DownloadDbHelper.STATE, downloadInfo.downloadState);
		values.put(DownloadDbHelper.URL, downloadInfo.download_url);
		values.put(DownloadDbHelper.PICTURE, downloadInfo.picture);
		values.put(DownloadDbHelper.ITEMTYPE, downloadInfo.item_type);
		return values;
	}

	/**
	 * Returns null rather than an empty list when the context is null or no rows exist, so callers
	 * must check for null. Rows arrive oldest first by timestamp, because the provider always
	 * applies that order.
	 */
	public static List<DownloadInfo> queryAll(Context context) {
		List<DownloadInfo> downloadInfos = null;
		if (null != context) {
			Cursor cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI, null, null, null, DownloadContract.DOWNLOAD_RECORD_TIME);
			if (null != cursor && cursor.getCount() > 0) {
				cursor.moveToFirst();
				downloadInfos = new ArrayList<DownloadInfo>();
				do {
					DownloadInfo downloadInfo = new DownloadInfo();
					downloadInfo.objid = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.OBJID));
					downloadInfo.timestamp = cursor.getLong(cursor.getColumnIndex(DownloadDbHelper.TIMESTAMP));
					downloadInfo.title = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.TITLE));
					downloadInfo.size = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.SIZE));
					downloadInfo.rating = cursor.getFloat(cursor.getColumnIndex(DownloadDbHelper.RATING));
					// The column is declared INTEGER but is read as a string, and the cursor
					// performs the conversion.
					downloadInfo.total_count = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.TOTAL_COUNT));
					downloadInfo.icon = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.ICON));
					downloadInfo.picture = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.PICTURE));
					downloadInfo.filePath = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.FILE_PATH));
					downloadInfo.version_code = cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.VCODE));
					downloadInfo.item_type = cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.ITEMTYPE));
					downloadInfo.downloadState = cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.STATE));
					downloadInfo.download_url = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.URL));
					// Only a stored 1 reads as true; any other value, including NULL, yields
					// false.
					downloadInfo.isSilentDownload = cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.SILENT)) == 1 ? true : false;
					downloadInfos.add(downloadInfo);
					Logger.log("DownloadDbUtils", "DownloadInfo Added()->" + downloadInfo.title);
				} while (cursor.moveToNext());
				// The cursor is closed on both branches, whether or not it held rows.
				cursor.close();
			} else if (null != cursor) {
				cursor.close();
			}
		}
		return downloadInfos;
	}

	public static void insertRecord(Context context, DownloadInfo downloadInfo) {
		if (null != context) {
			ContentValues values = toContentValues(downloadInfo);
			// Inserts without checking objid, so calling it twice for the same download leaves two
			// rows.
			context.getContentResolver().insert(DownloadContract.CONTENT_URI, values);
			Logger.log("DownloadDbUtils", "insertDownloadRecord");
		}
	}

	/**
	 * 删除下载记录根据ID
	 */
	public static void deleteRecord(Context context, DownloadInfo downloadInfo) {
		// Deletes every row with this objid, which can be more than one because the schema does
		// not make objid unique.
		if (null != context) {
			String selection = DownloadDbHelper.OBJID + "= ?";
			String selectionArgs[] = { downloadInfo.objid };
			context.getContentResolver().delete(DownloadContract.CONTENT_URI, selection, selectionArgs);
			Logger.log("DownloadDbUtils", "deleteDownloadRecord");
		}
	}

	/**
	 * 对指定ID的记录进行更新
	 */
	public static void updateRecord(Context context, DownloadInfo downloadInfo) {
		// Overwrites all fourteen columns in each row matching objid; when no row matches, nothing
		// is updated and no row is inserted.
		if (null != context) {
			ContentValues values = toContentValues(downloadInfo);
			String selection = DownloadDbHelper.OBJID + " = ?";
			String selectionArgs[] = { downloadInfo.objid };
			context.getContentResolver().update(DownloadContract.CONTENT_URI, values, selection, selectionArgs);
			Logger.log("DownloadDbUtils", "updateDownloadRecord");
		}
	}

	public static boolean hasRecord(Context context, DownloadInfo downloadInfo) {
		if (null != context) {
			String selection = DownloadDbHelper.OBJID + " = ?";
			String selectionArgs[] = { downloadInfo.objid };
			Cursor cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI, null, selection, selectionArgs, null);
			Logger.log("DownloadDbUtils", "hasDownloadRecord");
			// Only the row count matters here, and the cursor is closed before the result is
			// returned.
			boolean has = (null != cursor) && cursor.getCount() > 0;
			if (null != cursor) {
				cursor.close();
			}
			return has;
		} else {
			return false;
		}
	}
}
