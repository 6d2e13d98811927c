/*
 * Abstract base for auto-sizing views that also take a tag object through Taggable. Layout and
 * measure pass straight to AutoSizeView, and the three content hooks are left empty. Subclasses
 * must supply bindTag and setTags and override only the hooks they need.
 */
package core.android.business.generic.download;

import android.content.Context;
import android.util.AttributeSet;

import core.android.business.view.AutoSizeView;

public abstract class BaseViewGroup extends AutoSizeView implements Taggable {

	public int position;

	protected int margin;

	public BaseViewGroup(Context context) {
		super(context);
	}

	public BaseViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void layoutContent(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public void measureContent() {
	}

	@Override
    public void calculateSize() {
    }
}
