package core.android.business.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class Helper {

	/**
	 * Reads the stream to its end as UTF-8 text. The caller closes the stream.
	 */
	public static String readString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		// Bytes are decoded once at the end, so a multi-byte character split across reads stays
		// whole.
		return out.toString("UTF-8");
	}
}
