/*
 * Draws one category row: an image icon, a name, a parenthesised count beside it, a full-size
 * background and a divider at the bottom. measureContent reads margins and measures the name and
 * count at their natural size, calculateSize allocates the rects, layoutContent places everything
 * from those numbers, and onMeasure and onLayout apply them to the children. bindTag only changes
 * the icon and texts, so the name and count widths stay at whatever the last measureContent call
 * measured.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.business.view.AutoSizeView;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class AppCategoryView extends AutoSizeView implements Taggable {
	private VSImageView iconView;
	private TextView nameView;
	private TextView countView;
	private View lineView;
	private View bgView;

	private Rect iconRect;
	private int iconWidth, iconHeight;
	private Rect titleRect;
	private int nameWidth, nameHeight;
	private Rect countRect;
	private int countWidth, countHeight;
	private int marginTop, marginLeft, marginRight, marginSmall;
	private Rect lineRect;
	private int lineWidth, lineHeight;
	private Rect bgRect;
	private int bgWidth,bgHeight;

	public AppCategoryView(Context context) {
		super(context);
		initViews(context);
	}

	public AppCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public static AppCategoryView create(Context context,
			OnClickListener clickListener) {
		AppCategoryView item = new AppCategoryView(context);
		item.setOnClickListener(clickListener);
		return item;
	}

    private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(LayoutIds.item_category_common, this);
		nameView = (TextView) v
				.findViewById(ResourceIds.categoryName);
		iconView = (VSImageView) v
				.findViewById(ResourceIds.categoryIcon);
		countView = (TextView) v
				.findViewById(ResourceIds.categoryNum);
		lineView = v.findViewById(ResourceIds.viewLine);
		bgView = v.findViewById(ResourceIds.bg);
		// Side padding of margin_10dp is set here, and layoutContent adds the same margin_10dp to
		// the icon's left edge itself.
		final int margin_10_dp = (int) getResources().getDimension(
				DimenRes.margin_10dp);
		setPadding(margin_10_dp, 0, margin_10_dp, 0);
	}

	@Override
	public void measureContent() {
		marginTop = (int) getResources().getDimension(
				DimenRes.category_margintop_13dp);
		marginLeft = (int) getResources().getDimension(
				DimenRes.category_marinleft_22dp);
		marginRight = (int) getResources().getDimension(
				DimenRes.category_marginright_17dp);
		marginSmall = (int) getResources().getDimension(
				DimenRes.margin_5dp);
		// The icon is a square about 11.1% of the screen width, rounded up: 1080 * 0.111 = 119.88
		// gives 120.
		iconWidth = (int)Math.ceil(screenWidth * 0.111);
		iconHeight = iconWidth;
		// A spec of 0 is UNSPECIFIED, so the name and count take the natural size of their current
		// text with no width limit.
		nameView.measure(MeasureSpec.getSize(0),
                MeasureSpec.getSize(0));
		nameWidth = nameView.getMeasuredWidth();
		nameHeight = nameView.getMeasuredHeight();
		countView.measure(MeasureSpec.getSize(0),
                MeasureSpec.getSize(0));
		countWidth = countView.getMeasuredWidth();
		countHeight = countView.getMeasuredHeight();
		lineWidth = screenWidth;
		lineHeight = (int) getResources().getDimension(
				DimenRes.margin_1dp);
		measuredWidth = screenWidth;
		// Row height is the icon with marginTop above and below plus the divider; the background
		// spans the whole row, divider included.
		measuredHeight = iconHeight + marginTop * 2 + lineHeight;
		bgWidth = screenWidth;
		bgHeight = measuredHeight;
	}

	@Override
	public void bindTag(Object obj) {
		VSCommonItem item = (VSCommonItem) obj;
		iconView.loadImage(item.icon);
		nameView.setText(item.title);
		// The count is wrapped in parentheses, so an extra_value of 25 shows as (25).
		countView.setText("("+item.extra_value+")");
	}

	@Override
	public void layoutContent(boolean changed, int l, int t, int r, int b) {
		bgRect.left = 0;
		bgRect.right = bgRect.left + bgWidth;
		bgRect.top = 0;
		bgRect.bottom = bgRect.top + bgHeight;
		iconRect.left = marginLeft
				+ (int) getResources().getDimension(DimenRes.margin_10dp);
		iconRect.right = iconRect.left + iconWidth;
		// Icon, name and count are each centered on their own height in the area above the
		// divider; the icon's top works out to marginTop.
		iconRect.top = (measuredHeight - iconHeight - lineHeight) / 2;
		iconRect.bottom = iconRect.top + iconHeight;
		
		titleRect.left = iconRect.right + marginRight;
		titleRect.right = titleRect.left + nameWidth;
		titleRect.top = (measuredHeight - nameHeight - lineHeight) / 2;
		titleRect.bottom = titleRect.top + nameHeight;
		
		// The count follows the name after marginSmall; neither width is capped by the row width.
		countRect.left = titleRect.right + marginSmall;
		countRect.right = countRect.left + countWidth;
		countRect.top = (measuredHeight - countHeight - lineHeight) / 2;
		countRect.bottom = countRect.top + countHeight;
		
		lineRect.left = 0;
		lineRect.right = lineRect.left + lineWidth;
		lineRect.bottom = measuredHeight;
		lineRect.top = lineRect.bottom - lineHeight;
	}

	@Override
	public void calculateSize() {
	    // layoutContent writes into these rects, which are null until this runs.
	    iconRect = new Rect();
	    titleRect = new Rect();
	    countRect = new Rect();
	    lineRect = new Rect();
	    bgRect = new Rect();
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
        iconView.layout(iconRect.left, iconRect.top, iconRect.right, iconRect.bottom);
        nameView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);
        countView.layout(countRect.left, countRect.top, countRect.right, countRect.bottom);
        lineView.layout(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom);
        bgView.layout(bgRect.left, bgRect.top, bgRect.right, bgRect.bottom);
	}
    
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured EXACTLY at its precomputed size, then this view's size is set to
		// measuredWidth, the screen width, by measuredHeight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        iconView.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));
        nameView.measure(MeasureSpec.makeMeasureSpec(nameWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(nameHeight, MeasureSpec.EXACTLY));
        countView.measure(MeasureSpec.makeMeasureSpec(countWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(countHeight, MeasureSpec.EXACTLY));
        lineView.measure(MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY));
        bgView.measure(MeasureSpec.makeMeasureSpec(bgWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bgHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, measuredHeight);
	    
	}
	
	@Override
	public void setTags(Object obj) {
        // The bound object is kept under tag_info on this view, the same view that create attaches
        // the click listener to.
        setTag(ResourceIds.tag_info, obj);		
	}
}
