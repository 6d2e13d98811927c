/*
 * Draws one navigation entry: an icon, a title, a count label and a thin divider, each sized from
 * the screen dimensions and placed through explicit rectangles. The starting title, the icon and
 * the visibility of the divider and count label come from XML attributes read once in initViews.
 * calculateSize allocates the rectangles, measureContent computes the sizes, layoutContent fills
 * the rectangles, and onMeasure and onLayout apply them; rectangles must exist before
 * layoutContent runs. setRedTxtIsShow and setUpdateDataNum change the count label at runtime.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StyleableRes;
import core.android.business.view.AutoSizeView;

public class SlideMenuItem extends AutoSizeView{
	private View dividerView;
	private int dividerWidth;
	private int dividerHeight;
			
	private ImageView iconView;
	private int iconWidth;
	private int iconHeight;
	
	private TextView titleView;
	private int titleWidth;
	private int titleHeight;
	
	private TextView updateNumView;
	private int updateNumWidth;
	private int updateNumHeight;
	
	/**
	 * Base spacing unit read from a 10dp dimension in measureContent; the horizontal positions are
	 * multiples of it.
	 */
	private int margin;
	
	/**
	 * Allocated by calculateSize and filled by layoutContent.
	 */
	Rect iconRect;
	Rect titleRect;
	Rect updateNumRect;
	Rect dividerRect;
	
	public SlideMenuItem(Context context) {
		super(context);
		initViews(context,null);
	}
	
	public SlideMenuItem(Context context,AttributeSet attrs){
		super(context,attrs);
		initViews(context,attrs);
    }
	
	private void initViews(Context context,AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.navigation_item, this);
        
        iconView = (ImageView) v.findViewById(ResourceIds.nav_item_icon);
        titleView = (TextView) v.findViewById(ResourceIds.nav_item_title);
        updateNumView = (TextView) v.findViewById(ResourceIds.nav_item_updatenum);
        dividerView = v.findViewById(ResourceIds.nav_item_divide);

        // Reads the item's XML attributes; where an attribute is absent, the fallback given in
        // each call below applies.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.Drawerlayout_item);
        String title = ta.getString(StyleableRes.Drawerlayout_item_drawerlayout_title);
        int icon = ta.getResourceId(StyleableRes.Drawerlayout_item_drawerlayout_icon, -1);

        // Divider code: 0, the default, shows the divider; 1 hides it but keeps its space; any
        // other value makes it GONE.
        int divider = ta.getInt(StyleableRes.Drawerlayout_item_drawerlayout_visible, 0);
        if (divider==0) {
        	dividerView.setVisibility(VISIBLE);
		}else if (divider == 1) {
			dividerView.setVisibility(INVISIBLE);
		}else {
			dividerView.setVisibility(GONE);
		}

        // The count label's code defaults to 1, so unless the attribute is 0 the label starts
        // INVISIBLE.
        int updateSwitch = ta.getInt(StyleableRes.Drawerlayout_item_drawerlayout_update_visible, 1);
         if (updateSwitch == 0) {
            updateNumView.setVisibility(VISIBLE);
            }
        else {
        	updateNumView.setVisibility(INVISIBLE);
       } 

        iconView.setImageResource(icon);
        titleView.setText(title);

        // The TypedArray is recycled only after every value has been read from it.
        ta.recycle();
    }

	@Override
	public void measureContent() {
		margin = (int) getResources().getDimension(DimenRes.margin_10dp);
		// On a 1080 px wide screen the icon is 140 by 112 px (140.4 and 112.0 truncated) and the
		// divider is 615 px wide; the divider is 1dp tall.
		iconWidth = (int) (screenWidth*0.13);
		iconHeight = (int) (iconWidth*0.8);
		
		dividerWidth = (int) (screenWidth*0.57);
		dividerHeight = (int) getResources().getDimension(DimenRes.margin_1dp);
				
		// Title and count label are measured for their natural size; the width bound is the
		// current measuredWidth, which this method reassigns below.
		titleView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
		titleWidth = titleView.getMeasuredWidth();
		titleHeight = titleView.getMeasuredHeight();
		
		updateNumView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST), MeasureSpec.getSize(0));
		updateNumWidth = updateNumView.getMeasuredWidth();
		updateNumHeight = updateNumView.getMeasuredHeight();
		
		// Row width is the icon, three and a half margins and the divider. With a 30 px margin
		// that is 140 + 105 + 615 = 860. Height is a tenth of the screen height.
		measuredWidth = iconWidth+(int)(3.5*margin)+dividerWidth;
		measuredHeight = (int) (screenHeight*0.1);
	}

	@Override
	public void layoutContent(boolean changed, int l, int t, int r, int b) {
		// The icon is inset three margins and centred in the height above the divider, so it sits
		// slightly above the true centre.
		iconRect.left = 3*margin;
		iconRect.top = (measuredHeight-dividerHeight-iconHeight)/2;
		iconRect.bottom = iconRect.top+iconHeight;
		iconRect.right = iconRect.left+iconWidth;
		
		// The title starts two margins right of the icon (3m + icon + 2m) and is centred the same
		// way as the icon.
		titleRect.left = iconWidth+margin*5;
		titleRect.top = (measuredHeight-dividerHeight-titleHeight)/2;
		titleRect.bottom = titleRect.top+titleHeight;
		titleRect.right = titleRect.left+titleWidth;
		
		// The count label is right-aligned against a 20dp inset and centred on the full height,
		// unlike the icon and title.
		updateNumRect.left = measuredWidth-updateNumWidth-(int) getResources().getDimension(DimenRes.margin_20dp);
		updateNumRect.top = (measuredHeight-updateNumHeight)/2;
		updateNumRect.bottom = updateNumRect.top+updateNumHeight;
		updateNumRect.right = updateNumRect.left+updateNumWidth;
		
		// The divider starts half a margin below the icon, and its left edge is the same as the
		// title's, so it runs under the text rather than under the icon.
		dividerRect.top = iconRect.bottom+margin/2;
		dividerRect.bottom = dividerRect.top+dividerHeight;
		dividerRect.left = iconRect.right+2*margin;
		dividerRect.right = dividerRect.left+dividerWidth;
	}

	@Override
	public void calculateSize() {
		iconRect = new Rect();
		titleRect = new Rect();
		updateNumRect = new Rect();
		dividerRect = new Rect();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// After the base layout, each child is placed at the rectangle that layoutContent
		// computed.
		super.onLayout(changed,l,t,r,b);
		iconView.layout(iconRect.left,iconRect.top,iconRect.right,iconRect.bottom);
		titleView.layout(titleRect.left,titleRect.top,titleRect.right,titleRect.bottom);
		updateNumView.layout(updateNumRect.left,updateNumRect.top,updateNumRect.right,updateNumRect.bottom);
		dividerView.layout(dividerRect.left,dividerRect.top,dividerRect.right,dividerRect.bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured at their stored sizes with EXACTLY, and the view's own size is
		// replaced by the values from measureContent.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		iconView.measure(MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY));
		titleView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
		updateNumView.measure(MeasureSpec.makeMeasureSpec(updateNumWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(updateNumHeight, MeasureSpec.EXACTLY));
		dividerView.measure(MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dividerHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(measuredWidth,measuredHeight);
	}

	//需要一个更新类容方法,一个设置小红点显示隐藏之方法
	public void setRedTxtIsShow(boolean isShow) {
		// Shows or hides the count label without touching its text; hiding uses INVISIBLE, never
		// GONE.
		if (isShow) {
			updateNumView.setVisibility(VISIBLE);
		}else {
			updateNumView.setVisibility(INVISIBLE);
		}
	}

	public void setUpdateDataNum(CharSequence updateNum) {
		// Setting a count always makes the label visible. updateNumWidth changes only when
		// measureContent runs again, so the label's rectangle keeps its earlier width.
		updateNumView.setVisibility(VISIBLE);
		updateNumView.setText(updateNum);
	}

}
