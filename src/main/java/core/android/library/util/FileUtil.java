package core.android.library.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks by path.
 */
public class FileUtil {

	/**
	 * Returns whether a file was deleted; an empty path or a missing file deletes nothing.
	 */
	public static boolean deleteFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		// isFile excludes directories, so a directory path returns false and nothing is deleted.
		return file.isFile() && file.delete();
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}
}
