/*
 * Draws one row of a package list: a square icon, a column of title, size and info text, an
 * install image, a selection checkbox and a divider along the bottom. measureContent derives every
 * child size from screenWidth and dimension resources, calculateSize allocates the Rect fields,
 * layoutContent fills them with coordinates, and onMeasure and onLayout apply those sizes and
 * rects to the children. The Rects are null until calculateSize runs, so it must come before
 * layoutContent and onLayout, and until measureContent runs the children are measured with zero
 * sizes.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.view.AutoSizeView;

public class ApkManagerItem extends AutoSizeView {
	private ImageView iconView;
	private CheckBox selectedCheckBox;
	private ImageView installImageView;
	private TextView titleView;
	private TextView sizeView;
	private TextView infoView;
	private View lineView;

    /**
     * Each Rect holds a child's edges within this view; the int pair beside it holds the width and
     * height measureContent derived for that child.
     */
    Rect iconRect;
	private int iconWidth, iconHeight;
	Rect titleRect;
	private int titleWidth, titleHeight;
	Rect sizeRect;
	private int sizeWidth, sizeHeight;
	Rect infoRect;
	private int infoWidth, infoHeight;
	Rect installRect;
	private int installWidth, installImageHeight;
	Rect checkRect;
	private int checkWidth, checkHeight;
	Rect lineRect;
	private int lineWidth, lineHeight;
	private int margin15, margin18, margin3, margin30, margin10;

	public ApkManagerItem(Context context) {
		super(context);
		initViews(context);
	}

	public ApkManagerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.apk_manager_items, this);

		iconView = (ImageView) view.findViewById(ResourceIds.iconView);
		selectedCheckBox = (CheckBox) view.findViewById(ResourceIds.selectedCheckBox);
		installImageView = (ImageView) view.findViewById(ResourceIds.installImageView);
		titleView = (TextView) view.findViewById(ResourceIds.titleTextView);
		sizeView = (TextView) view.findViewById(ResourceIds.appSizeTextview);
		infoView = (TextView) view.findViewById(ResourceIds.apkInfo);
		lineView = view.findViewById(ResourceIds.viewLine);
	}

	@Override
	public void measureContent() {
		margin15 = (int) getResources().getDimension(DimenRes.margin_15dp);
		margin18 = (int) getResources().getDimension(DimenRes.margin_18dp);
		margin3 = (int) getResources().getDimension(DimenRes.margin_3dp);
		margin30 = (int) getResources().getDimension(DimenRes.margin_30dp);
		margin10 = (int) getResources()
				.getDimension(DimenRes.margin_10dp);
		
		// The icon is a square about 13.8% of the screen width: 1080 * 0.138 = 149.04 truncates to
		// 149.
		iconWidth = (int) (screenWidth  * 0.138);
		iconHeight = iconWidth;
		installWidth = (int) getResources().getDimension(DimenRes.action_button_size);
		installImageHeight = installWidth;
		checkWidth = (int) getResources().getDimension(DimenRes.action_button_size);
		checkHeight = checkWidth;
		// The text column gets the width left after the icon, both action buttons, four margin18
		// gaps and one margin30 gap. With a 1080 screen, icon 149, buttons 120 each, margin18 54
		// and margin30 90: 1080 - 149 - 120 - 120 - 216 - 90 = 385.
		titleWidth = screenWidth - iconWidth- checkWidth - installWidth - margin18 * 4 - margin30;
		// A height spec of 0 is UNSPECIFIED mode, so each text's measured height follows the text
		// it holds right now; later text changes are not picked up until measureContent runs
		// again.
		infoView.measure(MeasureSpec.makeMeasureSpec(titleWidth,MeasureSpec.AT_MOST),MeasureSpec.getSize(0));
		infoHeight = infoView.getMeasuredHeight();
		infoWidth = titleWidth;
		titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth,MeasureSpec.AT_MOST),MeasureSpec.getSize(0));
		titleHeight = titleView.getMeasuredHeight();
		sizeView.measure(MeasureSpec.makeMeasureSpec(titleWidth,MeasureSpec.AT_MOST),MeasureSpec.getSize(0));
		sizeHeight = sizeView.getMeasuredHeight();
		sizeWidth = titleWidth;
		lineWidth = screenWidth;
		lineHeight = (int) getResources().getDimension(DimenRes.divdeline_height_4dp);
		// Row height is the icon plus margin15 above and below, plus the divider.
		measuredHeight = iconHeight + margin15 * 2 + lineHeight;
		// The row is narrower than the screen by margin10 on each side, while the divider is given
		// the full screenWidth.
		measuredWidth = screenWidth - margin10 * 2 ;
	}

	@Override
	public void layoutContent(boolean changed, int l, int t, int r, int b) {
		iconRect.left = margin18;
		iconRect.right = iconRect.left + iconWidth;
		// Since measuredHeight = iconHeight + 2 * margin15 + lineHeight, this always works out to
		// margin15.
		iconRect.top = (measuredHeight - lineHeight - iconHeight) / 2;
		iconRect.bottom = iconRect.top + iconHeight;
		
		titleRect.left = iconRect.right + margin18;
		titleRect.right = titleRect.left + titleWidth;
		// Title, size and info form one block, with margin3 between title and size and no gap
		// before info, centered vertically above the divider.
		titleRect.top = (measuredHeight - titleHeight - sizeHeight - infoHeight - margin3 - lineHeight) / 2;
		titleRect.bottom = titleRect.top + titleHeight;
		
		sizeRect.left = iconRect.right + margin18;
		sizeRect.right = sizeRect.left + sizeWidth;
		sizeRect.top = titleRect.bottom + margin3;
		sizeRect.bottom = sizeRect.top + sizeHeight;
		
		infoRect.left = iconRect.right + margin18;
		infoRect.right = infoRect.left + infoWidth;
		infoRect.top = sizeRect.bottom;
		infoRect.bottom = infoRect.top + infoHeight;
		
		// The install image starts right where the text column ends, so titleWidth decides its x
		// position.
		installRect.left = infoRect.right;
		installRect.right = installRect.left + installWidth;
		installRect.top = (measuredHeight - lineHeight - installImageHeight) / 2;
		installRect.bottom = installRect.top + installImageHeight;
		
		// Summing margin18 + icon + margin18 + titleWidth + install + margin30 + check puts the
		// checkbox's right edge at screenWidth - 2 * margin18.
		checkRect.left = installRect.right + margin30;
		checkRect.right = checkRect.left + checkWidth;
		checkRect.top = (measuredHeight - lineHeight - checkHeight) / 2;
		checkRect.bottom = checkRect.top + checkHeight;
		
		lineRect.left = 0;
		lineRect.right = lineRect.left + lineWidth;
		lineRect.bottom = measuredHeight;
		lineRect.top = lineRect.bottom - lineHeight;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed after the superclass layout, so these rects are their final
		// positions; layoutContent must already have filled them.
		super.onLayout(changed, l, t, r, b);
		iconView.layout(iconRect.left, iconRect.top, iconRect.right, iconRect.bottom);
		titleView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);
		sizeView.layout(sizeRect.left, sizeRect.top, sizeRect.right, sizeRect.bottom);
		infoView.layout(infoRect.left, infoRect.top, infoRect.right, infoRect.bottom);
		installImageView.layout(installRect.left, installRect.top, installRect.right, installRect.bottom);
		selectedCheckBox.layout(checkRect.left, checkRect.top, checkRect.right, checkRect.bottom);
		lineView.layout(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom);
	}

	@Override
	public void calculateSize() {
        // New Rects are made on each call; layoutContent later overwrites all four edges of each.
        iconRect = new Rect();
        titleRect = new Rect();
        sizeRect = new Rect();
        infoRect = new Rect();
        installRect = new Rect();
        checkRect = new Rect();
        lineRect = new Rect();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured EXACTLY at its size from measureContent, then
		// setMeasuredDimension replaces the superclass result with measuredWidth by
		// measuredHeight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		iconView.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));
		titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
		sizeView.measure(MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.EXACTLY));
		infoView.measure(MeasureSpec.makeMeasureSpec(infoWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(infoHeight, MeasureSpec.EXACTLY));
		installImageView.measure(MeasureSpec.makeMeasureSpec(installWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(installImageHeight, MeasureSpec.EXACTLY));
		selectedCheckBox.measure(MeasureSpec.makeMeasureSpec(checkWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(checkHeight, MeasureSpec.EXACTLY));
		lineView.measure(MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
