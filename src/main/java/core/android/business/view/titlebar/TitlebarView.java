/*
 * Title bar with three columns: a back button on the left, a middle container for views the caller
 * supplies, and a right image plus a download button with badge. initView inflates the base layout
 * and looks up each child. It then attaches the back and right-image click listeners and applies
 * the theme background. Subclasses customise the bar through the protected setters, which act on
 * the views found there, so they depend on initView having run in the constructor first.
 */
package core.android.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

/**
 * 标题栏
 *
 * <pre>
 * 1.头部布局包括: 返回按钮， 中间布局容器(中间控件需要自己设置)，右侧按钮
 * 2. 对应列为 left  mid right
 * </pre>
 */
public class TitlebarView extends FrameLayout {

    public ImageView backButton, rightImage;
    public DownloadButtonWithBadgeView downloadButton;
    public TextView updateNum;
    protected FrameLayout midContainer;

    public TitlebarView(Context context) {
        super(context);
        initView(context);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.titlebar_base_view, this);
        backButton = (ImageView) findViewById(ResourceIds.appgame_detail_back);
        updateNum = (TextView) findViewById(ResourceIds.titlebar_update_num);
        rightImage = (ImageView) findViewById(ResourceIds.titlebar_right_img);
        midContainer = (FrameLayout) findViewById(ResourceIds.titlebar_mid_container);
        downloadButton = (DownloadButtonWithBadgeView) findViewById(ResourceIds.downloadButton);

        rightImage.setOnClickListener(new RightImageClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        setBackgroundColor(getResources().getColor(ColorResources.theme));
    }

    public void hideDownloadButton() {
        downloadButton.setVisibility(GONE);
    }

    public void hideRightImage() {
        rightImage.setVisibility(GONE);
    }

    /**
     * Passes the count straight to the download button, which hides its badge at zero or below.
     */
    protected void setBadgeCount(int count) {
        downloadButton.setBadgeCount(count);
    }

    /**
     * 设置左侧图片资源id
     */
    protected void setLeftImg(int id) {
        backButton.setImageResource(id);
    }

    /**
     * 动态设置中间容器的view
     */
    protected void setMidContainerView(View contentView) {
        // Adds the view so it fills the container. Earlier views are not removed, so each call
        // stacks another child.
        midContainer.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 动态设置右侧图片资源id
     */
    protected void setRightImg(int id) {
        rightImage.setImageResource(id);
    }


    /**
     * 更新数字提示控制
     */
    public void setTitlebarUpdateIsShow(int count) {
        // Zero hides the update count with INVISIBLE, which keeps its space in the layout; any
        // other value, negative included, shows it. The shown text is not changed here.
        if (count == 0) {
            updateNum.setVisibility(View.INVISIBLE);
        } else {
            updateNum.setVisibility(View.VISIBLE);
        }

    }
}
