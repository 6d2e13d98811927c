package core.android.business.generic.download;

import android.content.Context;
import android.util.AttributeSet;

import core.android.business.view.AutoSizeView;

public abstract class BaseViewGroup extends AutoSizeView implements Taggable {

	public int position;

	protected int margin;

	public BaseViewGroup(Context paramContext) {
		super(paramContext);
	}

	public BaseViewGroup(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	@Override
	protected void onLayout(boolean flag, int i, int j, int k, int l) {
		super.onLayout(flag, i, j, k, l);
	}

	@Override
	protected void onMeasure(int i, int j) {
		super.onMeasure(i, j);
	}

	@Override
	public void layoutContent(boolean flag, int i, int j, int k, int l) {
	}

	@Override
	public void measureContent() {
	}

	@Override
    public void calculateSize() {
    }
}
