/*
 * Recycler screen with a header (image, collect button, description) and an overlay toolbar that
 * fades in while the user scrolls. onCreate reads the title bar height, and onCreateView inflates
 * the page and a separate header layout. initView hides the title and toolbar background, then
 * initViews wires the header and schedules HeaderMeasureRunnable for after layout.
 * HeaderPresenter.loadData gets the header through getContentView and fills it through the
 * ToolbarView setters. TopicScrollListener, registered in onActivityCreated, uses the measured
 * sizes to resize and animate the toolbar.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nineoldandroids.view.ViewHelper;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.contract.ToolbarView;
import core.android.business.generic.recycler.view.base.BaseRecyclerFragment;
import core.android.business.util.ViewUtil;
import core.android.business.view.RatioImageView;
import core.android.library.recycleview.base.StateRecyclerView;
import core.android.library.recycleview.base.scroll.ScrollCallbacks;

public class TopicFragment extends BaseRecyclerFragment implements ToolbarView {

    /**
     * Pixel height of the header image, set by HeaderMeasureRunnable after layout; it is 0 until
     * then.
     */
    int headerHeight;
    // scrollThreshold = (int) (0.5f * (headerHeight - titleBarHeight))
    int scrollThreshold = -1;
    /**
     * Read by TopicScrollListener, which scales the collect button in and out opposite to the
     * toolbar fade.
     */
    ImageView collectButton;
    View toolbarBackground;
    TextView titleView;
    RatioImageView image;
    /**
     * Title bar height in pixels from DimenRes.titlebar_height, set in onCreate; it is the
     * smallest height the toolbar background shrinks to.
     */
    int titleBarHeight;
    private TextView descriptionView;
    private View headerView;
    private int backgroundColor = Color.BLACK;
    /**
     * A single instance, so the remove-then-add in onActivityCreated never registers it twice.
     */
    private ScrollCallbacks scrollListener = new TopicScrollListener(this);

    /**
     * Needs headerView from onCreateView, which is why it runs from initView.
     */
    private void initViews() {
        image = (RatioImageView) headerView.findViewById(ResourceIds.image);
        collectButton = (ImageView) headerView.findViewById(ResourceIds.collectButton);
        collectButton.setOnClickListener(new CollectClickListener(this));
        descriptionView = (TextView) headerView.findViewById(ResourceIds.descriptionTextView);

        // getHeight is 0 until the image is laid out, so the measurement is deferred until after
        // layout.
        ViewUtil.runAfterLayout(image, new HeaderMeasureRunnable(this));
    }

    /**
     * HeaderPresenter.loadData installs this view as the recycler adapter's header.
     */
    @Override
    public View getContentView() {
        return headerView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleView = (TextView) view.findViewById(ResourceIds.titleTextView);
        // Title and toolbar background start fully transparent; TopicScrollListener fades them to
        // 1 once the scroll offset passes scrollThreshold.
        ViewHelper.setAlpha(titleView, 0.0F);
        toolbarBackground = view.findViewById(ResourceIds.toolbarBG);
        ViewHelper.setAlpha(toolbarBackground, 0.0F);

        view.findViewById(ResourceIds.titleBackButton).setOnClickListener(new TitleBackClickListener(this));
        initViews();
    }

    /**
     * Glide loads the icon string into the header image for this fragment's activity.
     */
    @Override
    public void setIcon(String icon) {
        Glide.with(getActivity()).load(icon).into(image);
    }

    /**
     * Stores the color and applies it to the toolbar background; its visibility still depends on
     * the alpha animation.
     */
    @Override
    public void setToolbarColor(int color) {
        backgroundColor = color;
        toolbarBackground.setBackgroundColor(backgroundColor);
    }

    /**
     * Null becomes empty text, and the view check allows the call before the views are bound, in
     * which case nothing is shown.
     */
    @Override
    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        if (titleView != null) {
            titleView.setText("" + title);
        }
    }

    @Override
    public void setDescription(String description) {
        if (description == null) {
            description = "";
        }
        if (descriptionView != null) {
            descriptionView.setText("" + description);
        }
    }

    /**
     * Scroll callbacks are attached here, after the base class has set up the recycler view; a
     * recycler view that is null or absent gets none.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StateRecyclerView recyclerView = (StateRecyclerView) getRecyclerView();
        if (recyclerView != null) {
            // Removing first keeps repeated onActivityCreated calls from adding the same listener
            // again.
            recyclerView.removeScrollCallbacks(scrollListener);
            recyclerView.addScrollCallbacks(scrollListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageSize(100);
        titleBarHeight = getResources().getDimensionPixelSize(DimenRes.titlebar_height);
    }

    /**
     * The header is inflated against the container for layout parameters but not attached; it
     * reaches the screen as the adapter header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.topic_fragment1, container, false);
        headerView = inflater.inflate(LayoutIds.topic_header_layout2, container, false);
        return view;
    }

}
