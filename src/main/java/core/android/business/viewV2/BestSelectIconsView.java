/*
 * Draws a white strip of equally wide icon-and-label shortcuts in one row, each carrying a
 * VSCommonItem with a fixed jump_css code and all sharing one ItemClickListener. initItems builds
 * the items once from the resource arrays, measureContent derives the item width from screenWidth,
 * calculateSize allocates four rects, layoutContent fills them left to right, and onMeasure and
 * onLayout apply them.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import core.android.business.ColorResources;
import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.view.AutoSizeView;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.AppConfig;

public class BestSelectIconsView extends AutoSizeView {
	/**
	 * The four arrays line up by index: icon i, label i and jumpCodes i describe shortcut i.
	 */
	private static final int[] allIconResIds = { 
		DrawableRes.bst_item_game,
		DrawableRes.bst_item_app,
		DrawableRes.bst_item_picture,
		DrawableRes.facebook_image, 
		};
	private static final int[] allLabelResIds = { 
		StringIds.dock_game,
		StringIds.dock_app, 
		StringIds.dock_wallPaper,
		StringIds.home_follow_us, 
		};
	private static final int[] jumpCodes = {
	    121,
	    122,
	    124,
        125
    };
	
	/**
	 * Three-entry subsets holding the first three icons and labels.
	 */
	private final int[] defaultIconResIds = { 
		DrawableRes.bst_item_game, 
		DrawableRes.bst_item_app, 
		DrawableRes.bst_item_picture, };
	private final int[] idLabelResIds = { 
			StringIds.dock_game, 
	        StringIds.dock_app, 
	        StringIds.dock_wallPaper, };
	
	private int[] iconResIds = allIconResIds;
	private int[] labelResIds = allLabelResIds;

	private View.OnClickListener itemClickListener;
	private IconLabelView[] itemViews;
	private double exactItemWidth;
	private int itemWidth, itemHeight, itemSpacing, verticalPadding, totalHeight;
	private Rect itemRect0, itemRect1, itemRect2, itemRect3;

	public BestSelectIconsView(Context context, int dummy) {
		super(context);
		initItems();
	}

	public BestSelectIconsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initItems();
	}

	public BestSelectIconsView(Context context, View.OnClickListener listener) {
		super(context);
		initItems();
	}

	private void initItems() {
		itemClickListener = new ItemClickListener();
		// When AppConfig.language is "id", the three-entry arrays replace the four-entry ones, so
		// itemViews holds three items instead of four.
		if (AppConfig.language.equals("id")) {
			labelResIds = idLabelResIds;
			iconResIds = defaultIconResIds;
		}
		itemViews = new IconLabelView[iconResIds.length];
		for (int i = 0; i != itemViews.length; ++i) {
			itemViews[i] = new IconLabelView(getContext());
			itemViews[i].icon.setImageResource(iconResIds[i]);
			itemViews[i].label.setText(labelResIds[i]);
			// Every item gets the same view id, so items differ only by the item stored under
			// tag_info.
			itemViews[i].setId(ResourceIds.bestselect_icons_id);
			VSCommonItem item = new VSCommonItem();
			// jumpCodes has four entries, so index i stays in range for both the three- and
			// four-item cases.
			item.jump_css = jumpCodes[i];
			itemViews[i].setTag(ResourceIds.tag_info, item);
			itemViews[i].setOnClickListener(itemClickListener);
			addView(itemViews[i]);
		}
		setBackgroundColor(getResources().getColor(ColorResources.common_white));
	}

    @Override
    public void measureContent() {
        itemSpacing = (int) getResources().getDimension(DimenRes.margin_6dp);
        verticalPadding = (int) getResources().getDimension(DimenRes.margin_10dp);
        // Five spacings are subtracted whatever the item count. With 1080 px, 18 px spacing and
        // four items: (1080 - 90) / 4 = 247.5, rounded up to 248; with three items, 990 / 3 = 330.
        exactItemWidth = Math.ceil((screenWidth - itemSpacing * 5) * 1.0 / itemViews.length);
        itemWidth = (int)exactItemWidth;
        // Item height comes from item 0 alone, measured at most itemWidth wide with an UNSPECIFIED
        // height; every item then gets that height.
        itemViews[0].measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST),MeasureSpec.getSize(0));
        itemHeight = itemViews[0].getMeasuredHeight();
        totalHeight = itemHeight + verticalPadding * 2;
    }

    @Override
    public void layoutContent(final boolean changed, final int l, final int t,
            final int r, final int b) {
        // Items run left to right, each itemSpacing after the last. Four items of 248 with spacing
        // 18 end at 18 + 4 * 248 + 3 * 18 = 1064.
        itemRect0.left = itemSpacing;
        itemRect0.right = itemRect0.left + itemWidth;
        itemRect0.top = verticalPadding;
        itemRect0.bottom =  itemRect0.top + itemHeight;
        
        itemRect1.left = itemRect0.right + itemSpacing;
        itemRect1.right = itemRect1.left + itemWidth;
        itemRect1.top = verticalPadding;
        itemRect1.bottom =  itemRect1.top + itemHeight;
        
        itemRect2.left = itemRect1.right + itemSpacing;
        itemRect2.right = itemRect2.left + itemWidth;
        itemRect2.top = verticalPadding;
        itemRect2.bottom =  itemRect2.top + itemHeight;
        
        // itemRect3 is filled even with three items; onLayout then leaves it unused.
        itemRect3.left = itemRect2.right + itemSpacing;
        itemRect3.right = itemRect3.left + itemWidth;
        itemRect3.top = verticalPadding;
        itemRect3.bottom =  itemRect3.top + itemHeight;
    }

    @Override
    public void calculateSize() {
        itemRect0 = new Rect();
        itemRect1 = new Rect();
        itemRect2 = new Rect();
        itemRect3 = new Rect();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        itemViews[0].layout(itemRect0.left, itemRect0.top, itemRect0.right, itemRect0.bottom);
        itemViews[1].layout(itemRect1.left, itemRect1.top, itemRect1.right, itemRect1.bottom);
        itemViews[2].layout(itemRect2.left, itemRect2.top, itemRect2.right, itemRect2.bottom);
        if (itemViews.length > 3) itemViews[3].layout(itemRect3.left, itemRect3.top, itemRect3.right, itemRect3.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (itemViews != null) {
            for (int i = 0; i < itemViews.length; i++) {
                itemViews[i].measure(
                        MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            }
            // The strip is screenWidth wide and totalHeight tall, the item height plus
            // verticalPadding above and below.
            setMeasuredDimension(screenWidth, totalHeight);
        }
    }

	public void setOnItemClickListener(View.OnClickListener listener) {
		
	}
}
