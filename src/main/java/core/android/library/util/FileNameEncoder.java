package core.android.library.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns a URL or keyword into a single file name: URL encoding leaves only letters, digits and
 * ". - * _ + %", so no '/' remains. The same input always gives the same name.
 */
public class FileNameEncoder {

	public static String encode(String name) {
		try {
			// Spaces become '+' and other bytes become %XX, so "a b/c" gives "a+b%2Fc".
			return URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
