package core.android.business.util;

import android.graphics.Paint;

/**
 * Text sizing.
 */
public class TextSizeUtils {

	private static final float REFERENCE_SIZE = 100f;

	/**
	 * The text size at which text is width pixels wide; text width grows in proportion to the
	 * size, so one measurement at a reference size is scaled.
	 */
	public static float computeTextSize(String text, float width) {
		Paint paint = new Paint();
		paint.setTextSize(REFERENCE_SIZE);
		float measured = paint.measureText(text);
		// e.g. text measuring 250 at size 100 and width 500 gives 200. Empty text measures 0,
		// giving infinity (NaN when width is 0 too).
		return REFERENCE_SIZE * width / measured;
	}
}
