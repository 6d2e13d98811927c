/*
 * Each field copies one value of the generated R.styleable; an int[] names an attribute set, and
 * the ints after it are that set's indexes.
 */
package core.android.business;

/** The attribute sets that the custom views read, as aliases of the generated R. */
public final class StyleableRes {
	/**
	 * Passed to obtainStyledAttributes; the Drawerlayout_item_ indexes below pick values from the
	 * TypedArray it returns and mean nothing with any other array.
	 */
	public static final int[] Drawerlayout_item = R.styleable.Drawerlayout_item;
	public static final int Drawerlayout_item_drawerlayout_icon = R.styleable.Drawerlayout_item_drawerlayout_icon;
	public static final int Drawerlayout_item_drawerlayout_title = R.styleable.Drawerlayout_item_drawerlayout_title;
	public static final int Drawerlayout_item_drawerlayout_update_visible = R.styleable.Drawerlayout_item_drawerlayout_update_visible;
	public static final int Drawerlayout_item_drawerlayout_visible = R.styleable.Drawerlayout_item_drawerlayout_visible;
	/**
	 * Read with the RatioImageView_ indexes that follow.
	 */
	public static final int[] RatioImageView = R.styleable.RatioImageView;
	public static final int RatioImageView_baseline = R.styleable.RatioImageView_baseline;
	public static final int RatioImageView_h = R.styleable.RatioImageView_h;
	public static final int RatioImageView_w = R.styleable.RatioImageView_w;
	/**
	 * Read with the VSRatingBar_ indexes that follow.
	 */
	public static final int[] VSRatingBar = R.styleable.VSRatingBar;
	public static final int VSRatingBar_empty_image = R.styleable.VSRatingBar_empty_image;
	public static final int VSRatingBar_full_image = R.styleable.VSRatingBar_full_image;
}
