package core.android.library.setting;

import android.app.WallpaperManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Applies downloaded files as system settings: an image as the wallpaper, a sound as a ringtone.
 */
public class SystemSettingHelper {

	/**
	 * Errors (missing file, refused by the system) are printed and the wallpaper stays unchanged.
	 */
	public static void setWallpaper(Context context, String path) {
		// Declared outside the try so that finally can close the stream, whatever setStream
		// throws.
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			WallpaperManager.getInstance(context).setStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				// A failed close is ignored, because the wallpaper was already set or the error
				// already printed.
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * type is a RingtoneManager type (TYPE_RINGTONE, TYPE_NOTIFICATION, TYPE_ALARM); the file
	 * becomes that default sound.
	 */
	public static void setRingtone(Context context, String path, int type) {
		Uri uri = Uri.fromFile(new File(path));
		RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
	}
}
