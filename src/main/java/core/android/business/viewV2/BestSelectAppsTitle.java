/*
 * Shows a section header with a title, an optional subtitle, an optional icon and an optional more
 * button, each shown or hidden from the bound item. Only the more button receives the click
 * listener and the bound object.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class BestSelectAppsTitle extends LinearLayout implements Taggable {
	public TextView titleView;
	public TextView subtitleView;
	public VSImageView iconView;
	public TextView moreView;

	public BestSelectAppsTitle(Context context) {
		super(context);
		initViews();
	}

	public BestSelectAppsTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public static BestSelectAppsTitle create(Context context,
			OnClickListener clickListener) {
		BestSelectAppsTitle titleLayout = new BestSelectAppsTitle(context);
		// The click listener goes on the more button only, not on the whole header.
		titleLayout.moreView.setOnClickListener(clickListener);
		return titleLayout;
	}

	public void initViews() {
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.item_bestselect_apps_title, this);
		titleView = (TextView) findViewById(ResourceIds.bst_app_tile_title);
		subtitleView = (TextView) findViewById(ResourceIds.bst_app_tile_subtitle);
		moreView = (TextView) findViewById(ResourceIds.more_item_id);
		iconView = (VSImageView) findViewById(ResourceIds.bst_app_tile_icon);
	}

	@Override
	public void bindTag(Object obj) {
	    VSCommonItem commonitem = (VSCommonItem)obj;
		titleView.setText(commonitem.title);
		subtitleView.setText(commonitem.description);
		// A jump_css of 0 hides the more button; any other value shows it.
		if(commonitem.jump_css == 0) { //0_不显示更多按钮
		    moreView.setVisibility(View.GONE);
		} else {
		    moreView.setVisibility(View.VISIBLE);
		}
		String icon = commonitem.icon;
		// An empty or null icon hides the icon view, and no image load is started.
		if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.loadImage(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        // The subtitle text is set above regardless, then hidden when the description is empty or
        // null.
        if(TextUtils.isEmpty(commonitem.description)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
	}

    @Override
    public void setTags(Object obj) {
        // The object is stored on the more button rather than on this view, so it travels with the
        // view handed to that button's click listener.
        moreView.setTag(ResourceIds.tag_info, obj);
        
    }
}
