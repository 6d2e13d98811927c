package core.android.business.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text files by path and bundled assets. Failures are printed and reported as null / nothing
 * written.
 */
public class FileUtils {

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	/**
	 * The file's content as UTF-8 text, or null when it cannot be read.
	 */
	public static String readFile(Context context, String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			// The finally block closes the stream whether reading succeeds or throws.
			return Helper.readString(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * The asset's content as UTF-8 text, or null when it cannot be read.
	 */
	public static String readAsset(Context context, String assetName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetName);
			return Helper.readString(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Copies the asset to destPath, creating its folder.
	 */
	public static void copyAsset(Context context, String assetName, String destPath) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetName);
			out = openForWrite(destPath);
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end; only n bytes are written, as a read may fill part of the
			// buffer.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(in);
			// Both streams are closed even when opening or copying fails; a failed copy can leave
			// a partial file at destPath.
			close(out);
		}
	}

	/**
	 * Replaces the file's content with text (UTF-8), creating its folder.
	 */
	public static void writeFile(String path, String text) {
		OutputStream out = null;
		try {
			out = openForWrite(path);
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static OutputStream openForWrite(String path) throws IOException {
		File file = new File(path);
		File dir = file.getParentFile();
		// A failed mkdirs is not checked; FileOutputStream then throws, and the caller prints it.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return new FileOutputStream(file);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
