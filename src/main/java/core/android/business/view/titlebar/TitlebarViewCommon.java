package core.android.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

/**
 * 通用标题栏: the base title bar with a title text in its middle container, a back arrow on the
 * left and, once initRightView has run, no search shortcut on the right.
 */
public class TitlebarViewCommon extends TitlebarView {

    private TextView titleView;

    public TitlebarViewCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The view is inflated against this for its layout params but not attached;
        // setMidContainerView places it.
        View mid = LayoutInflater.from(context).inflate(LayoutIds.titlebar_common_title_view, this, false);
        titleView = (TextView) mid.findViewById(ResourceIds.titlebar_common_title_view_title);
        setMidContainerView(mid);
    }

    /**
     * titleView is set in the constructor, so both setters work right after construction.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the back arrow; what a tap does is left to the page.
     */
    public void initLeftView() {
        setLeftImg(DrawableRes.back_onclick);
    }

    /**
     * Call this to drop the right image this bar inherits.
     */
    public void initRightView() {
        hideRightImage();
    }
}
