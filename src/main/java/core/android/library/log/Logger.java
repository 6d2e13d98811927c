package core.android.library.log;

import android.util.Log;

/**
 * Logging over android.util.Log. log() writes at info level, debug() at debug level.
 */
public class Logger {

	/**
	 * tag is either the tag text or the calling object, which is then tagged with its class's
	 * simple name.
	 */
	public static void log(Object tag, String msg) {
		// String.valueOf turns a null msg into "null", since Log rejects a null message.
		Log.i(toTag(tag), String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	private static String toTag(Object tag) {
		if (tag == null || tag instanceof String) {
			// A null tag stays null.
			return (String) tag;
		}
		return tag.getClass().getSimpleName();
	}
}
