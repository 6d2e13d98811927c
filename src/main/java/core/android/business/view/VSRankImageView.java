package core.android.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import core.android.business.ResourceIds;
import core.android.library.image.VSImageView;

/**
 * A FrameLayout with a badge image (hidden by default) drawn above the main image.
 */
public class VSRankImageView extends FrameLayout {

	public ImageView badgeImage;
	public VSImageView image;

	public VSRankImageView(Context context) {
		super(context);

		initViews(context);
	}

	public VSRankImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context context) {

		badgeImage = new ImageView(context);
		// A fixed id lets callers look up the badge with findViewById.
		badgeImage.setId(ResourceIds.rank_badge_imageview);
		badgeImage.setVisibility(View.GONE);
		badgeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(badgeImage);

		image = new VSImageView(context);
		// Added beneath the badge, so a shown badge is drawn over the image.
		this.addView(image, 0);
	}

	/**
	 * Delegates loading to the VSImageView, which is created in every constructor.
	 */
	public void setImageUrl(String url) {
		image.loadImage(url);
	}
}
