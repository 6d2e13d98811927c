/*
 * Installs a downloaded file. If the file already parses as an APK, it goes straight to
 * InstallLauncher. Otherwise it is treated as a zip archive, extracted onto the external storage
 * root on a new thread, and the .apk found inside is installed. Extraction holds one ReentrantLock
 * per download URL, so a repeat request for the same URL during extraction only shows the
 * installing toast. Progress goes to InstallStatusListener, and the extraction outcome is reported
 * as an InstallResult code.
 */
package core.android.library.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.library.download.loader.DownloadInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkInstaller {

	private static final String TAG = ApkInstaller.class.getSimpleName();

	private static final Object LOCK = new Object();

	/**
	 * Holds one lock per download URL, created on demand; entries are never removed here.
	 */
	private static final ConcurrentMap<String, ReentrantLock> lockMap = new ConcurrentHashMap<String, ReentrantLock>();

	private static ReentrantLock getLockFor(final String uri) {
		if (uri == null) {
			throw new IllegalArgumentException();
		}

		// The lookup and the put run together under LOCK, so two threads asking for the same URL
		// at once receive the same lock.
		synchronized (LOCK) {
			ReentrantLock lock = lockMap.get(uri);
			if (lock == null) {
				lock = new ReentrantLock();
				lockMap.put(uri, lock);
			}

			return lock;
		}
	}

	/**
	 * 正式安装APK
	 */
	public static void install(Context context, DownloadInfo downloadInfo, InstallStatusListener listener, InstallCallback installCallback, boolean softAuth) {
		// The parse check runs on the calling thread; only the archive case starts a background
		// thread.
		if (isValidApk(context, downloadInfo.filePath)) {
			InstallLauncher.launchInstall(context, downloadInfo, downloadInfo.filePath, softAuth, installCallback);
		} else {
			new Thread(new InstallTask(listener, downloadInfo, context, softAuth, installCallback)).start();
		}
	}

	public static boolean isValidApk(Context context, String filePath) {
		PackageManager pm = context.getPackageManager();
		// getPackageArchiveInfo returns null when the file is not a readable APK, for example a
		// zip that wraps one.
		PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			return true;
		}
		return false;
	}

	private static boolean endsWithIgnoreCase(String str, String suffix) {
		boolean ret = true;

		// A null suffix matches anything. Locale.ENGLISH keeps the lowercasing independent of the
		// device locale, so "APP.APK" matches ".apk".
		if (null == suffix) {
			return true;
		}

		if (null == str || str.length() < suffix.length()) {
			return false;
		}
		String lowerCase1 = str.substring(str.length() - suffix.length()).toLowerCase(Locale.ENGLISH);
		String lowerCase2 = suffix.toLowerCase(Locale.ENGLISH);
		if (!lowerCase1.equals(lowerCase2)) {
			ret = false;
		}
		return ret;
	}

	private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
		// Canonical paths resolve ".." segments and symlinks before comparing. The separator is
		// appended so that /sdcard2/a does not count as inside /sdcard.
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		if (target.equals(base)) {
			return true;
		}
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}

	private static InstallResult unzip(String strZipPath, String extractPath) {
		// Result codes: -1 for an empty path, -2 for a missing file, -3 for any entry or I/O
		// failure, and 0 for success.
		if (strZipPath == null || strZipPath.length() <= 0) {
			return new InstallResult(-1);
		}

		if (!new File(strZipPath).exists()) {
			return new InstallResult(-2);
		}

		String apkPath = null;
		String fileName = null;
		ZipFile zipFile = null;
		Enumeration<? extends ZipEntry> enumeration = null;
		ZipEntry zipEntry = null;
		// file stream
		BufferedInputStream bin = null;
		BufferedOutputStream bout = null;
		try {
			zipFile = new ZipFile(new File(strZipPath), Charset.forName("UTF-8"));
			enumeration = zipFile.entries();
			while (enumeration.hasMoreElements()) {
				// a failing entry ends the extraction without printing the stack trace
				try {
					zipEntry = enumeration.nextElement();

					fileName = zipEntry.getName();
					// For example, extractPath /sdcard with the entry ../x.apk gives
					// /sdcard/../x.apk, which is canonically /x.apk and outside /sdcard/.
					// Extraction then stops with -3, and files already written stay on disk.
					String decompression_file = extractPath + "/" + fileName;
					if (!isInsideDirectory(extractPath, decompression_file)) {
						return new InstallResult(-3);
					}
					if (zipEntry.isDirectory()) {
						File zfile = new File(decompression_file);
						if (!zfile.exists()) {
							zfile.mkdirs();
						}
					} else {
						if (endsWithIgnoreCase(fileName, ".apk")) {
							// When several entries end in .apk, the last one in archive order
							// wins. When there are none, apkPath stays null even though the code
							// is still 0.
							apkPath = decompression_file;
						}
						// decompression_file always contains the "/" added after extractPath, so
						// lastIndexOf never returns -1 here.
						File parentFolder = new File(decompression_file.substring(0, decompression_file.lastIndexOf("/")));
						if (!parentFolder.exists()) {
							parentFolder.mkdirs();
						}

						bout = new BufferedOutputStream(new FileOutputStream(extractPath + "/" + zipEntry.getName()));
						bin = new BufferedInputStream(zipFile.getInputStream(zipEntry));
						int readCount = -1;
						// The entry is copied in 4 KB chunks.
						byte[] readContent = new byte[1024 * 4];

						while ((readCount = bin.read(readContent)) != -1) {
							bout.write(readContent, 0, readCount);
						}
						// Each entry's streams are closed and nulled here, so the finally block
						// only closes streams left open by an exception.
						if (bout != null) {
							try {
								bout.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							bout = null;
						}
						if (bin != null) {
							try {
								bin.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							bin = null;
						}
					}
				} catch (Exception e) {
					return new InstallResult(-3);
				} catch (OutOfMemoryError e) {
					return new InstallResult(-3);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return new InstallResult(-3);
		} finally {
			if (bout != null) {
				try {
					bout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bout = null;
			}
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bin = null;
			}
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return new InstallResult(0, apkPath);
	}

	/**
	 * Runs on the thread started by InstallTask and holds the URL's lock for the whole
	 * extract-then-launch sequence.
	 */
	static void doInstall(InstallStatusListener listener, DownloadInfo downloadInfo, Context context, boolean softAuth, InstallCallback installCallback) {
		ReentrantLock lock = getLockFor(downloadInfo.download_url);
		// isLocked is true while any thread holds this URL's lock. This request then only posts
		// the installing toast to the UI thread and returns.
		if (lock.isLocked()) {
			ThreadHelper.getInstance().runOnUiThread(new ShowInstallingToast(context));
			return;
		}
		try {
			lock.lock();
			if (listener != null) {
				listener.onUnzipStarted(System.currentTimeMillis());
			}

			String extractPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			InstallResult result = unzip(downloadInfo.filePath, extractPath);
			if (listener != null) {
				// onUnzipFinished fires even on failure, with a null path, before onUnzipError is
				// called.
				listener.onUnzipFinished(System.currentTimeMillis(), result.path);
			}
			if (result.code != 0) {
				if (listener != null) {
					listener.onUnzipError("unzip error");
				}
			} else {
				// result.path can be null when the archive held no .apk, and launchInstall then
				// does nothing.
				InstallLauncher.launchInstall(context, downloadInfo, result.path, softAuth, installCallback);
			}
		} finally {
			// Unlocking in finally releases the URL even if a listener or the launcher throws.
			lock.unlock();
		}
	}

}
