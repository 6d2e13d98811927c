/*
 * Lays out a header row by hand: two images sharing one square, a name field plus a view given the
 * same bounds, a small square image, and a checkbox below it. calculateSize creates the empty
 * rectangles. measureContent derives every size from screenWidth and screenHeight. layoutContent
 * turns those sizes into rectangles, and onMeasure and onLayout pass the stored sizes and
 * rectangles to the children. layoutContent only writes into rectangles that calculateSize
 * allocates, so calculateSize must run before it; onMeasure and onLayout read fields filled by the
 * earlier steps.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.view.AutoSizeView;

public class SlidMenuHeaderItem extends AutoSizeView{
	private ImageView headerImgSrc;
	private ImageView headerImg;
	private EditText userName;
    private View userNameView;
	private ImageView panView;
	private CheckBox checkBox;
	
	/**
	 * Child bounds in this view's coordinates; they stay null until calculateSize allocates them.
	 */
	Rect headerImgSrcRect;
	Rect headerImgRect;
	Rect userNameRect;
	Rect panRect;
	Rect checkBoxRect;
	
	/**
	 * Pixel sizes written by measureContent and passed to the children as EXACTLY specs in
	 * onMeasure.
	 */
	private int headerImgSrcWidth;
	private int headerImgSrcHeight;
	private int headerImgWidth;
	private int headerImgHeight;
	private int userNameWidth;
	private int userNameHeight;
    private int userNameViewWidth;
    private int userNameViewHeight;
	private int panWidth;
	private int panHeight;
	private int checkBoxWidth;
	private int checkBoxHeight;
	
	/**
	 * Gap between the images and the name field; twice this value also separates the small image
	 * from the checkbox below it.
	 */
	private int spacing;
	
	/**
	 * Left inset of the image square and the unit of the row's width budget, equal to 30% of the
	 * square's side.
	 */
	private int margin;
	
	public SlidMenuHeaderItem(Context context) {
		super(context);
		initViews(context,null);
	}
	
	public SlidMenuHeaderItem(Context context,AttributeSet attrs){
		super(context,attrs);
		initViews(context,attrs);
    }
	
	/**
	 * Inflates the header layout with this view as root, so the children found below are already
	 * attached; the checkbox padding is a 10dp dimension converted to pixels and truncated.
	 */
	private void initViews(Context context,AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.navigation_header, this);
		headerImgSrc = (ImageView) v.findViewById(ResourceIds.user_head_pic_src);
		headerImg = (ImageView)v.findViewById(ResourceIds.user_head_pic);
		userName = (EditText) v.findViewById(ResourceIds.user_name);
        userNameView = v.findViewById(ResourceIds.user_name_view);
		panView = (ImageView) v.findViewById(ResourceIds.user_pan);
		checkBox = (CheckBox) v.findViewById(ResourceIds.visible_cbox);
        int padding = (int)getResources().getDimension(DimenRes.padding_10dp);
        checkBox.setPadding(padding, padding, padding, padding);
    }

	@Override
	public void calculateSize() {
		// Only allocates empty rectangles; layoutContent fills in their coordinates.
		headerImgSrcRect = new Rect();
		headerImgRect = new Rect();
		userNameRect = new Rect();
		panRect = new Rect();
		checkBoxRect = new Rect();
	}

	@Override
	public void measureContent() {
		// Both images get one square side of 20% of the screen width: 216 px on a 1080 px screen,
		// which makes margin 64 (64.8 truncated).
		headerImgWidth = headerImgSrcWidth = (int) (screenWidth*0.2);
		headerImgHeight = headerImgSrcHeight = headerImgSrcWidth;

		margin = (int)(headerImgSrcWidth*0.3);

		// The name field is measured only to read its natural height; the width bound is the
		// current measuredWidth, which this method reassigns further down, and the width actually
		// used is fixed at 30% of the screen width (324 px on a 1080 px screen).
		userName.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
		userNameWidth = (int)(0.3*screenWidth);
		userNameHeight = userName.getMeasuredHeight();
        userNameViewWidth = userNameWidth;
        userNameViewHeight = userNameHeight;

		// The small image is a square as tall as the name field, so the two line up in height.
		panWidth = panHeight = userNameHeight;

		// Continuing the 1080 px example with a name height of 60: the checkbox is 30 + 32 = 62
		// wide and 15 + 32 = 47 tall.
		checkBoxWidth = panWidth/2+margin/2;
		checkBoxHeight = panHeight/4+margin/2;
		// Row width is the three columns plus four margins: 216 + 324 + 60 + 256 = 856 in the
		// example. Height is 20% of the screen height, raised to the 120dp dimension when smaller.
		measuredWidth = headerImgWidth+userNameWidth+panWidth + 4*margin;
		measuredHeight = (int)(screenHeight*0.2);
					
		int minHeight = (int) getResources().getDimension(DimenRes.layout_120dp);
		measuredHeight = measuredHeight>=minHeight?measuredHeight:minHeight;

		// The width left after the columns and the checkbox is split into quarters: (856 - 662) /
		// 4 = 48 with integer division.
		int width = headerImgWidth+userNameWidth+panWidth + checkBoxWidth;
		spacing = (measuredWidth-width)/4; 
	}

	/**
	 * Exposes the inflated children so callers can set images, text and checkbox state; they are
	 * the views found in initViews.
	 */
	public CheckBox getCheckBox() {
		return checkBox;
	}

	public ImageView getHeaderImg() {
		return headerImg;
	}

	public ImageView getHeaderImgSrc() {
		return headerImgSrc;
	}

	public ImageView getPanView() {
		return panView;
	}

	public EditText getUserName() {
		return userName;
	}

    public View getUserNameView() {
        return userNameView;
    }

	@Override
	public void layoutContent(boolean changed, int l, int t, int r, int b) {
		// Both images share one rectangle, inset by margin from the left and centred vertically in
		// the row.
		headerImgRect.left = headerImgSrcRect.left = margin;
		headerImgRect.top = headerImgSrcRect.top = (measuredHeight-headerImgSrcHeight)/2;
		headerImgRect.bottom = headerImgSrcRect.bottom = headerImgSrcRect.top+headerImgSrcHeight;
		headerImgRect.right = headerImgSrcRect.right = headerImgSrcRect.left+headerImgSrcWidth;
		
		
		// The name field sits one spacing right of the images and is centred vertically on its own
		// height.
		userNameRect.left = headerImgRect.right+spacing;
		userNameRect.top = (measuredHeight-userNameHeight)/2;
		userNameRect.bottom = userNameRect.top+userNameHeight;
		userNameRect.right = userNameRect.left+userNameWidth;
		
		// The small image and the checkbox are right-aligned against a 20dp inset, so their left
		// edge depends only on measuredWidth; the small image shares the name field's top.
		panRect.left = measuredWidth-panWidth-(int) getResources().getDimension(DimenRes.margin_20dp);
		panRect.top = userNameRect.top;
		panRect.bottom = panRect.top+panHeight;
		panRect.right = panRect.left+panWidth;
		
		checkBoxRect.left = measuredWidth-checkBoxWidth-(int) getResources().getDimension(DimenRes.margin_20dp);
		// The checkbox goes below the small image, separated by twice spacing.
		checkBoxRect.top = panRect.bottom+2*spacing;
		checkBoxRect.bottom = checkBoxRect.top+checkBoxHeight;
		checkBoxRect.right = checkBoxRect.left+checkBoxWidth;

	}
	
	 /**
	  * After the base layout, each child is placed at its stored rectangle; the name field and
	  * userNameView get identical bounds, so one is drawn over the other.
	  */
	 @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		headerImgSrc.layout(headerImgSrcRect.left,headerImgSrcRect.top,headerImgSrcRect.right,headerImgSrcRect.bottom);
		headerImg.layout(headerImgRect.left,headerImgRect.top,headerImgRect.right,headerImgRect.bottom);
		userName.layout(userNameRect.left,userNameRect.top,userNameRect.right,userNameRect.bottom);
        userNameView.layout(userNameRect.left,userNameRect.top,userNameRect.right,userNameRect.bottom);
		panView.layout(panRect.left,panRect.top,panRect.right,panRect.bottom);
		checkBox.layout(checkBoxRect.left, checkBoxRect.top, checkBoxRect.right, checkBoxRect.bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured at its precomputed size with EXACTLY, and setMeasuredDimension
		// then replaces whatever size super recorded with the values from measureContent.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		headerImgSrc.measure(MeasureSpec.makeMeasureSpec(headerImgSrcWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(headerImgSrcHeight, MeasureSpec.EXACTLY));
		headerImg.measure(MeasureSpec.makeMeasureSpec(headerImgWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(headerImgHeight, MeasureSpec.EXACTLY));
		userName.measure(MeasureSpec.makeMeasureSpec(userNameWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(userNameHeight, MeasureSpec.EXACTLY));
		userNameView.measure(MeasureSpec.makeMeasureSpec(userNameViewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(userNameViewHeight, MeasureSpec.EXACTLY));
		panView.measure(MeasureSpec.makeMeasureSpec(panWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(panHeight, MeasureSpec.EXACTLY));
		checkBox.measure(MeasureSpec.makeMeasureSpec(checkBoxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(checkBoxHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(measuredWidth,measuredHeight);
	}
    
	
}
