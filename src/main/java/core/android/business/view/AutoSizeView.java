/*
 * Base ViewGroup that caches screen size, density and the last measured size, and calls subclass
 * hooks to compute sizes, measure content and lay it out. Content is remeasured only on the first
 * measure or when the offered height changes. Layout recalculates sizes whenever the bounds change
 * or a measure has happened.
 */
package core.android.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class AutoSizeView extends ViewGroup {

	protected Context context;
	protected boolean measured = false;
	private boolean dirty = false;

	public int screenWidth = 0;
	public int screenHeight = 0;
	public float density = 1.0f;

	public int measuredWidth = 0;
	public int measuredHeight = 0;

	public AutoSizeView(Context context) {
		this(context, null);
	}

	public AutoSizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		density = getResources().getDisplayMetrics().density;

		calculateSize();
	}

	public abstract void measureContent();

	public abstract void layoutContent(boolean changed, int l, int t, int r, int b);

	public abstract void calculateSize();

	public float getDensity() {
		return getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// measured stays true after the first measure, so from then on every layout pass
		// recalculates sizes and lays out the content.
		if (changed || measured) {
			calculateSize();

			layoutContent(changed, l, t, r, b);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int h = MeasureSpec.getSize(heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Only a height change forces remeasuring; a width-only change updates measuredWidth but
		// keeps the earlier content measurement.
		if (h != measuredHeight)
			measured = false;
		measuredHeight = h;

		if (measured == false || dirty) {
			measureContent();
			measured = true;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
