/*
 * An image view with 3dp padding on every side that loads the picture of the bound VSCommonItem.
 * create attaches a click listener, and setTags does nothing.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.util.AttributeSet;

import core.android.business.DimenRes;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class SinglePictureView extends VSImageView implements Taggable {
	public SinglePictureView(Context context) {
		super(context);
		applyPadding();
	}

	public SinglePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyPadding();
	}

	public static SinglePictureView create(Context context, OnClickListener listener) {
		SinglePictureView view = new SinglePictureView(context);
		view.setOnClickListener(listener);
		return view;
	}

	private void applyPadding() {
		int padding = (int) getResources().getDimension(DimenRes.padding_3dp);
		setPadding(padding, padding, padding, padding);
	}

	@Override
	public void bindTag(Object obj) {
		VSCommonItem item = (VSCommonItem) obj;
		loadImage(item.picture);
	}

	@Override
	public void setTags(Object o) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed for the height too, so the height is measured under the same
		// constraint as the width.
		super.onMeasure(widthMeasureSpec,widthMeasureSpec);
	}
}
