/*
 * Shows an image beside a column of two labelled progress bars, ramTxt over ramBar and storageTxt
 * over storageBar, with every size derived from the screen dimensions and every child placed by
 * hand. calculateSize allocates the rectangles, and measureContent computes the sizes and the
 * vertical spacing. layoutContent stacks label, bar, label, bar to the right of the image, and
 * onMeasure and onLayout apply the results. Callers reach the children through the getters to set
 * text and progress; layoutContent needs calculateSize to have run first.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.view.AutoSizeView;

public class SlideMenuSpeedupItem extends AutoSizeView {
	private ImageView speedupImg;
	private TextView ramTxt;
	private TextView storageTxt;
	private ProgressBar ramBar;
	private ProgressBar storageBar;

	private int speedupImgWidth;
	private int speedupImgHeight;
	private int ramTxtWidth;
	private int ramTxtHeight;
	private int ramBarWidth;
	private int ramBarHeight;
	private int storageTxtWidth;
	private int storageTxtHeight;
	private int storageBarWidth;
	private int storageBarHeight;

	/**
	 * Vertical unit for the right-hand column: a third of the height left over after the two
	 * labels and two bars.
	 */
	private int spacing;
	/**
	 * Horizontal gap of 30% of the image side, used left of the image, between the image and the
	 * column, and three times in the width budget.
	 */
	private int gap;

	Rect speedupImgRect;
	Rect ramTxtRect;
	Rect ramBarRect;
	Rect storageTxtRect;
	Rect storageBarRect;

	public SlideMenuSpeedupItem(Context context) {
		super(context);
		initViews(context,null);
	}
	
	public SlideMenuSpeedupItem(Context context,AttributeSet attrs){
		super(context,attrs);
		initViews(context,attrs);
    }

	private void initViews(Context context,AttributeSet attrs) {
        // Inflates the layout with this view as root; attrs is accepted but not read.
        View v = LayoutInflater.from(context).inflate(LayoutIds.navigation_bottom, this);
        speedupImg = (ImageView) v.findViewById(ResourceIds.speedup_img);
        ramTxt = (TextView) v.findViewById(ResourceIds.ram_txt);
    	ramBar = (ProgressBar) v.findViewById(ResourceIds.ram_progress);
    	storageTxt = (TextView) v.findViewById(ResourceIds.storge_txt);
    	storageBar = (ProgressBar) v.findViewById(ResourceIds.storge_progress);
    }

	@Override
	public void calculateSize() {
		// Only allocates the rectangles; layoutContent sets their coordinates.
		speedupImgRect = new Rect();
		ramTxtRect = new Rect();
		ramBarRect = new Rect();
		storageTxtRect = new Rect();
		storageBarRect = new Rect();
	}

	@Override
	public void measureContent() {
		// The image side is 20% of the screen width: 216 px on a 1080 px screen, which makes gap
		// 64 and each bar 486 px wide.
		speedupImgWidth = (int) (screenWidth*0.2);
		speedupImgHeight = speedupImgWidth;
		gap = (int) (speedupImgWidth*0.3);
		
		ramBarWidth = (int) (screenWidth*0.45);
		// Both bars share one width and a height taken from a 10dp dimension.
		ramBarHeight = (int) getResources().getDimension(DimenRes.margin_10dp);
		storageBarWidth = ramBarWidth;
		storageBarHeight = ramBarHeight;

		// Labels are measured for their natural size; the width bound is the current
		// measuredWidth, which this method reassigns below.
		ramTxt.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
		ramTxtWidth = ramTxt.getMeasuredWidth();
		ramTxtHeight = ramTxt.getMeasuredHeight();
		storageTxt.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
		storageTxtWidth = storageTxt.getMeasuredWidth();
		storageTxtHeight = storageTxt.getMeasuredHeight();

		// Width is the image, one bar and three gaps: 216 + 486 + 192 = 894. Height is a quarter
		// of the screen height, raised to the 150dp dimension when smaller.
		measuredWidth = speedupImgWidth+storageBarWidth+3*gap;
		measuredHeight = (int) (screenHeight*0.25);

		int minHeight = (int) getResources().getDimension(DimenRes.layout_150dp);
		measuredHeight = measuredHeight>=minHeight?measuredHeight:minHeight;

		// Example with a 1920 px height, 30 px bars and 50 px labels: the height is 480, the
		// content is 160, and spacing is (480 - 160) / 3 = 106.
		int height = ramBarHeight*2+ramTxtHeight*2;
		spacing = (measuredHeight-height)/3;
	}

	@Override
	public void layoutContent(boolean changed, int l, int t, int r, int b) {
		// The image is inset by one gap and centred vertically.
		speedupImgRect.left = gap;
		speedupImgRect.top = (measuredHeight-speedupImgHeight)/2;
		speedupImgRect.bottom = speedupImgRect.top+speedupImgHeight;
		speedupImgRect.right = speedupImgRect.left+speedupImgWidth;

		// The column starts one gap right of the image; the first label's top is spacing, 106 in
		// the example, so its bottom is 156.
		ramTxtRect.left = speedupImgRect.right+gap;
		ramTxtRect.top = spacing;
		ramTxtRect.bottom = ramTxtRect.top+ramTxtHeight;
		ramTxtRect.right = ramTxtRect.left+ramTxtWidth;

		ramBarRect.left = ramTxtRect.left;
		// Each bar sits a tenth of spacing under its label (166 to 196 in the example). The second
		// label starts half a spacing below the first bar (at 249), so the column ends at 339.
		ramBarRect.top = ramTxtRect.bottom+spacing/10;
		ramBarRect.bottom = ramBarRect.top+ramBarHeight;
		ramBarRect.right = ramBarRect.left+ramBarWidth;

		storageTxtRect.left = ramBarRect.left;
		storageTxtRect.top = ramBarRect.bottom+spacing/2;
		storageTxtRect.bottom = storageTxtRect.top+storageTxtHeight;
		storageTxtRect.right = storageTxtRect.left+storageTxtWidth;

		storageBarRect.left = storageTxtRect.left;
		storageBarRect.top = storageTxtRect.bottom+spacing/10;
		storageBarRect.bottom = storageBarRect.top+storageBarHeight;
		storageBarRect.right = storageBarRect.left+storageBarWidth;

	}

	/**
	 * Getters expose the children for setting text and progress; label widths come from the last
	 * measureContent, so new text does not resize its rectangle until that runs again.
	 */
	public ProgressBar getRamBar() {
		return ramBar;
	}

	public TextView getRamTxt() {
		return ramTxt;
	}

	public ImageView getSpeedupImg() {
		return speedupImg;
	}

	public ProgressBar getStorageBar() {
		return storageBar;
	}

	public TextView getStorageTxt() {
		return storageTxt;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// After the base layout, each child is placed at its stored rectangle.
		super.onLayout(changed, l, t, r, b);
		speedupImg.layout(speedupImgRect.left, speedupImgRect.top, speedupImgRect.right, speedupImgRect.bottom);
		ramTxt.layout(ramTxtRect.left, ramTxtRect.top, ramTxtRect.right, ramTxtRect.bottom);
		ramBar.layout(ramBarRect.left, ramBarRect.top, ramBarRect.right, ramBarRect.bottom);
		storageTxt.layout(storageTxtRect.left, storageTxtRect.top, storageTxtRect.right, storageTxtRect.bottom);
		storageBar.layout(storageBarRect.left, storageBarRect.top, storageBarRect.right, storageBarRect.bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured at its stored size with EXACTLY; the view's own size comes from
		// measureContent, not from the incoming specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		speedupImg.measure(MeasureSpec.makeMeasureSpec(speedupImgWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(speedupImgHeight, MeasureSpec.EXACTLY));
		ramTxt.measure(MeasureSpec.makeMeasureSpec(ramTxtWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ramTxtHeight, MeasureSpec.EXACTLY));
		ramBar.measure(MeasureSpec.makeMeasureSpec(ramBarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ramBarHeight, MeasureSpec.EXACTLY));
		storageTxt.measure(MeasureSpec.makeMeasureSpec(storageTxtWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(storageTxtHeight, MeasureSpec.EXACTLY));
		storageBar.measure(MeasureSpec.makeMeasureSpec(storageBarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(storageBarHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(measuredWidth,measuredHeight);
	}
}
