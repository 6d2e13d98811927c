/*
 * Fills the app detail screen from the argument Bundle, on top of ListPresenter's list loading.
 * loadData first lets the superclass install the layout manager and adapter and apply the load
 * state. It then pushes the header fields to the view, builds a VSCommonItem with its current
 * download state for the download control, and appends a fixed-height footer spacer.
 */
package core.android.business.generic.recycler.presenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import core.android.business.DimenRes;
import core.android.business.generic.recycler.contract.AppDetailComponent;
import core.android.business.generic.recycler.contract.AppDetailController;
import core.android.business.generic.recycler.contract.AppDetailView;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;
import core.android.library.download.manager.DownloadController;

public class AppDetailPresenter extends ListPresenter<VSListData<?>> implements AppDetailComponent, AppDetailController {

    private AppDetailPresenter() {
    }

    AppDetailPresenter(AppDetailBuilder builder) {
        super(builder);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The attached view must implement AppDetailView, or this cast throws ClassCastException,
        // which nothing here catches.
        AppDetailView listView = (AppDetailView) getView();
        Bundle extras = getArguments();

        // Without arguments the header and download item are left unset, but the footer spacer is
        // still added.
        if (extras != null) {
            listView.setIcon(extras.getString("extra_icon"));
            listView.setTitle(extras.getString("extra_title"));
            listView.setRating(extras.getFloat("extra_rating"));
            listView.setTotalCount(extras.getString("extra_total_count"));
            listView.setSize(extras.getString("extra_size"));
            listView.showDetail();

            VSCommonItem downloadItem = new VSCommonItem();
            downloadItem.objid = extras.getString("extra_objid");
            downloadItem.title = extras.getString("extra_title");
            downloadItem.download_url = extras.getString("extra_download_url");
            downloadItem.icon = extras.getString("extra_icon");
            downloadItem.version_code = extras.getInt("extra_version_code");
            // Looked up only after objid and version_code are filled in, since the state is
            // queried with both.
            downloadItem.downloadState = DownloadController.getInstance().getDownloadState(getAppContext(), downloadItem.objid, downloadItem.version_code);
            downloadItem.size = extras.getString("extra_size");
            downloadItem.allowToDownload = extras.getInt("extra_allowToDownload");
            listView.bindItem(downloadItem);
            listView.showItem(downloadItem);
        }


        View view = new View(getAppContext());
        // Height is the 10dp margin dimension in pixels, truncated to int; at a density of 3 that
        // is 30 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(10, (int) getAppContext().getResources().getDimension(DimenRes.margin_10dp)));
        getAdapter().setFooterView(view);
    }
}
