/*
 * The header views are bound once in initView and are then filled through the AppDetailView
 * setters. The download button's state comes from two paths. showItem applies one item's state a
 * single time, and onStateChanged follows live changes for the item given to bindItem. The page is
 * registered as a download observer only from onResume to onPause, so changes made while the page
 * is paused are not received here.
 */
package core.android.business.generic.recycler.view.business.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.generic.recycler.contract.AppDetailView;
import core.android.business.generic.recycler.view.base.BaseRecyclerFragment;
import core.android.business.view.VSRatingBar;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;
import core.android.library.image.VSImageView;

/**
 * The app detail page: a header with the app's icon, name, rating, size, downloads and download
 * button (filled by AppDetailPresenter from the launching extras) over the detail rows the list
 * presenter loads (screenshots, introduction, information, related apps). While the page is
 * resumed the download button follows the item's download state.
 */
public class AppGameDetailFragment extends BaseRecyclerFragment implements AppDetailView, DownloadObserver {

    /**
     * Header block; showDetail makes it visible.
     */
    private View baseInfo;
    private VSImageView iconView;
    private TextView titleView;
    private VSRatingBar ratingBar;
    private TextView sizeView;
    private TextView totalCountView;
    private CircleDownloadBtn downloadButton;
    /**
     * Item given to bindItem. onStateChanged matches events against its objid and writes their
     * state into it. It is null until bindItem runs.
     */
    private VSCommonItem downloadItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.layout_appgame_detail, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        baseInfo = view.findViewById(ResourceIds.base_info);
        iconView = (VSImageView) view.findViewById(ResourceIds.appgame_detail_icon);
        titleView = (TextView) view.findViewById(ResourceIds.appgame_detail_title);
        ratingBar = (VSRatingBar) view.findViewById(ResourceIds.appgame_detail_rating);
        sizeView = (TextView) view.findViewById(ResourceIds.appgame_detail_size);
        totalCountView = (TextView) view.findViewById(ResourceIds.appgame_detail_totalcount);
        downloadButton = (CircleDownloadBtn) view.findViewById(ResourceIds.appgame_detail_downloadbtn);
        // The layout's own back view closes the host activity.
        view.findViewById(ResourceIds.appgame_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showDetail() {
        baseInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void setIcon(String icon) {
        iconView.loadImage(icon);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }

    @Override
    public void setSize(String sizeStr) {
        sizeView.setText(sizeStr);
    }

    @Override
    public void setTotalCount(String totalCount) {
        totalCountView.setText(totalCount);
    }

    /**
     * The button starts or resumes the item's download; the item travels as its tag, as on the
     * list rows.
     */
    @Override
    public void bindItem(VSCommonItem downloadItem) {
        this.downloadItem = downloadItem;
        // ItemClickListener reads the item from the tag_info tag, so the tag has to be in place
        // before the first click.
        downloadButton.setTag(ResourceIds.tag_info, downloadItem);
        downloadButton.setOnClickListener(new ItemClickListener());
    }

    @Override
    public void showItem(VSCommonItem item) {
        // Only updates the button. downloadItem is not replaced, so live updates still follow the
        // item from bindItem.
        downloadButton.updateState(item.downloadState);
    }

    @Override
    public void onStateChanged(String objid, int state) {
        // Events for other objids, and every event before bindItem, are ignored.
        if (downloadItem != null && TextUtils.equals(downloadItem.objid, objid)) {
            // Keeps the bound item's stored state current along with the button.
            downloadItem.downloadState = state;
            downloadButton.updateState(state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadController.getInstance().addObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addObserver in onResume, so the controller drops this page whenever it leaves
        // the foreground.
        DownloadController.getInstance().removeObserver(this);
    }
}
