package core.android.business.util;

import java.util.Locale;

/**
 * Formats the time left until an ad's expire_time (Unix seconds, as the server sends times).
 */
public class CountdownFormatter {

	/**
	 * "expired" once the time has passed; otherwise "HH:mm:ss" left, prefixed with "Nd " when a
	 * day or more remains.
	 */
	public static String format(long expireTime) {
		// Server times are seconds, so millis are divided; e.g. 93784 s left gives "1d 02:03:04".
		long left = expireTime - System.currentTimeMillis() / 1000;
		// Exactly zero left counts as expired.
		if (left <= 0) {
			return "expired";
		}
		long days = left / 86400;
		long hours = left % 86400 / 3600;
		long minutes = left % 3600 / 60;
		long seconds = left % 60;
		String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
		return days > 0 ? days + "d " + time : time;
	}
}
