/*
 * Shows one category heading: the inflated layout supplies a single TextView, bindTag fills it
 * from an item's title, and setTags keeps the bound object on this view under the tag_info key.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;

public class AppCategoryTitleView extends FrameLayout implements Taggable{
	private TextView titleView;
	
	public AppCategoryTitleView(Context context) {
		super(context);
		
		initViews(context);
	}
	
	public AppCategoryTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(context);
	}
    public static AppCategoryTitleView create(Context context) {
        return new AppCategoryTitleView(context);
    }
	
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.category_title_item,this);
		
		titleView = (TextView) view.findViewById(ResourceIds.category_titles);
	}

	@Override
	public void bindTag(Object obj) {
	    // obj must be a VSCommonItem; another type throws ClassCastException, and null throws
	    // NullPointerException when title is read.
	    VSCommonItem commonitem = (VSCommonItem) obj;
		titleView.setText(commonitem.title);		
	}

	@Override
	public void setTags(Object obj) {
		setTag(ResourceIds.tag_info, obj);
	}
}
