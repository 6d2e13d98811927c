/*
 * Search variant of the title bar. Once the base bar is built, it swaps in the back icon and hides
 * the right image. It then fills the middle container with a search layout holding an edit field
 * and a clear icon.
 */
package core.android.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

/**
 * 搜索框
 *
 */
public class TitlebarViewSearch extends TitlebarView {

    ImageView searchCancel;
    EditText searchEdit;

    public TitlebarViewSearch(Context context) {
        super(context);
        initView(context);
    }

    public TitlebarViewSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLeftImg(DrawableRes.back_onclick);
        hideRightImage();
        // Inflated with attachToRoot false, so setMidContainerView can place it in the middle
        // container instead of the bar itself.
        View mid = LayoutInflater.from(context).inflate(LayoutIds.titlebar_search_midcontainer, this, false);
        searchCancel = (ImageView) mid.findViewById(ResourceIds.titlebar_search_cancel);
        searchCancel.setOnClickListener(new SearchClearClickListener(this));
        searchEdit = (EditText) mid.findViewById(ResourceIds.titlebar_search_edt);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        setMidContainerView(mid);

    }
}
