/*
 * Draws a row of star bitmaps filled in proportion to a rating, with one star split between its
 * full and empty images at the exact fractional point. The constructor resolves the two images
 * from attributes or defaults and decodes them once. onMeasure fits each star into the offered
 * space while keeping the empty image's aspect ratio, and stores starWidth and starHeight. onDraw
 * uses those sizes, so nothing is drawn until a measure pass has run.
 */
package core.android.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import core.android.business.DrawableRes;
import core.android.business.StyleableRes;

public class VSRatingBar extends View {

	private final String tag = getClass().getSimpleName();
	private Paint paint; // FILTER_BITMAP_FLAG | DITHER_FLAG
	private Rect destRect;
	private Rect srcRect;

	private int maxRating; // 作为分母，默认是5
	private int numStars; // 作为分子，默认是5
	private float rating;

	private int emptyImageId;
	private int fullImageId;

	private Bitmap emptyBitmap;
	private Bitmap fullBitmap;

	private int starWidth;
	private int starHeight;
	private int starSpacing;
	private int paddingStart;
	private int paddingEnd;

	public VSRatingBar(Context context) {
		this(context, null, 0);
	}

	public VSRatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VSRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
		destRect = new Rect();
		srcRect = new Rect();
		maxRating = 5;
		numStars = 5;
		rating = 0;

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.VSRatingBar, defStyle, 0);
		emptyImageId = a.getResourceId(StyleableRes.VSRatingBar_empty_image, DrawableRes.rating_star_empty);
		fullImageId = a.getResourceId(StyleableRes.VSRatingBar_full_image, DrawableRes.rating_star_full);
		a.recycle();

		// A resource id of zero or less falls back to the default star images.
		if (emptyImageId <= 0) {
			emptyImageId = DrawableRes.rating_star_empty;
		}
		if (fullImageId <= 0) {
			fullImageId = DrawableRes.rating_star_full;
		}

		emptyBitmap = BitmapFactory.decodeResource(getResources(), emptyImageId);
		fullBitmap = BitmapFactory.decodeResource(getResources(), fullImageId);
		float density = context.getResources().getDisplayMetrics().density;
		// Spacing and end padding are 3 dp converted to pixels; the start padding is zero.
		starSpacing = (int) (3.0f * density);
		paddingStart = (int) (0.0f * density);
		paddingEnd = (int) (3.0f * density);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if (emptyBitmap != null && starWidth > 0 && starHeight > 0) {
			int numStars = this.numStars;
			// The rating is rescaled onto the star count, so a rating of 3.5 with 5 stars and a
			// maximum of 5 fills 3.5 stars.
			float newRating = numStars * rating / maxRating;
			int left = paddingStart;
			int top = (getHeight() - starHeight) >> 1;

			destRect.set(0, top, starWidth, top + starHeight);

			for (int i = 0; i < numStars; i++) {
				destRect.left = (starWidth + starSpacing) * i + left;
				destRect.right = destRect.left + starWidth;
				// With newRating 3.5, stars 0 to 2 are drawn full because i is below 2.5, star 4
				// is drawn empty because 4 exceeds 3.5, and star 3 takes the split branch. An
				// exact value such as 3.0 sends stars 2 and 3 to the split branch with fractions 1
				// and 0.
				if (i < newRating - 1) {
					canvas.drawBitmap(fullBitmap, null, destRect, paint);
				} else if (i > newRating) {
					canvas.drawBitmap(emptyBitmap, null, destRect, paint);
				} else {
					final int right = (int) (starWidth * (newRating - i));

					final int w = emptyBitmap.getWidth();
					final int h = emptyBitmap.getHeight();
					// The same fraction cuts the source bitmap at splitX and the destination at
					// right, so the left part shows the full image and the rest the empty one; the
					// source cut uses the empty image's size for both bitmaps.
					final int splitX = (int) (w * (newRating - i));

					int l = destRect.left;

					destRect.right = l + right;
					srcRect.set(0, 0, splitX, h);
					canvas.drawBitmap(fullBitmap, srcRect, destRect, paint);

					destRect.left = l + right;
					destRect.right = l + starWidth;
					srcRect.set(splitX, 0, w, h);
					canvas.drawBitmap(emptyBitmap, srcRect, destRect, paint);

					destRect.left = l;
				}
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (emptyBitmap != null) {
			final int w = emptyBitmap.getWidth();
			final int h = emptyBitmap.getHeight();
			if (w > 0 && h > 0) {
				final int num = numStars;

				if (widthMode == MeasureSpec.EXACTLY) {
					// Example at density 1: an exact width of 200 with five stars gives (200 - 3 -
					// 12) / 5 = 37 pixels per star.
					starWidth = (widthSize - (paddingStart + paddingEnd) - (num - 1) * starSpacing) / num;
				} else {
					starWidth = w;
				}
				if (heightMode == MeasureSpec.EXACTLY) {
					starHeight = heightSize;
				} else {
					starHeight = h;
				}
				// Shrinks whichever side is too large for the image's aspect ratio. With a 20 by
				// 20 image, height 20 and width 37, the width drops to 20, and the measured width
				// becomes 3 + 5 * 20 + 4 * 3 = 115.
				if (starHeight * w > starWidth * h) {
					starHeight = starWidth * h / w;
				} else if (starHeight * w < starWidth * h) {
					starWidth = starHeight * w / h;
				}

				setMeasuredDimension((paddingStart + paddingEnd) + starWidth * num + (num - 1) * starSpacing, starHeight);

				return;
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMax(int max) {
		// Negative values are clamped to zero.
		maxRating = max < 0 ? 0 : max;
	}

	public void setNumStars(int numStars) {
		// Negative counts are clamped to zero, which draws no stars.
		this.numStars = numStars < 0 ? 0 : numStars;
	}

	public void setRating(float rating) {
		this.rating = rating;
		if (this.rating <= 0) {
			this.rating = 5f;
		}

		invalidate();
	}
}
