/*
 * Shows the detail page of one app or game. The static helpers copy a VSCommonItem's fields into
 * extras under fixed string keys and start the activity. onCreate reads the statistics source from
 * those extras to form the page id. createListPresenter reads the extras again to build the detail
 * URL, optionally start a download at once, and create an AppDetailBuilder presenter. Destroying
 * the page consumes ad slot 1 and then loads it again.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import core.android.business.LayoutIds;
import core.android.business.ad.AdViewManager;
import core.android.business.url.ApiUrls;
import core.android.business.generic.recycler.presenter.AppDetailBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.generic.recycler.view.business.fragment.AppGameDetailFragment;
import core.android.business.listhandler.ScreenshotFilterHandler;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.statistics.StatisticManager;

/**
 * apk详情
 *
 */
public class AppGameDetailActivity extends SingleHttpFragmentActivity {

    /**
     * Null extras are skipped. NEW_TASK allows starting from a context that is not an activity.
     * CLEAR_TOP finishes the activities that sit above an existing instance of this page in the
     * task, instead of stacking another copy on top.
     */
    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, AppGameDetailActivity.class);
        if (extras != null) intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Returns null when data is null. The bundle argument only overrides the statistics source:
     * when it is given, its extra_vsfullfrom replaces the item's own value, even if that value is
     * null.
     */
    public static Bundle createExtras(VSCommonItem data, Bundle bundle) {

        if (data != null) {
            Bundle extras = new Bundle();
            // for detail request
            if (data.jump_css_value != null && !TextUtils.isEmpty(data.jump_css_value.trim())) {
                // A non-blank jump_css_value takes precedence over objid as the id for the detail
                // request. Example: jump_css_value "  " trims to empty, so objid is used.
                extras.putString("extra_objid", data
                        .jump_css_value);
            } else {
                extras.putString("extra_objid", data.objid);
            }
            extras.putString("extra_download_url",
                    data.download_url);
            extras.putString("extra_size", data.size);
            extras.putString("extra_icon", data.icon);
            extras.putString("extra_title",
                    data.title);
            extras.putString("extra_ex_type",
                    data.extra_value);
            extras.putFloat("extra_rating", data.rating);
            extras.putString("extra_total_count",
                    data.total_count);
            // EXTRA_VSFULLFROM 做为统计字段使用
            extras.putString("extra_vsfullfrom", data.vsFullFrom);

            // download
            extras.putString("extra_distribute", data.distribute);
            extras.putInt("extra_version_code", data.version_code);
            extras.putInt("extra_allowToDownload", data.allowToDownload);
            if (bundle != null) {
                // This runs after the item's vsFullFrom was stored, so the caller's value wins. A
                // bundle without that key writes null.
                extras.putString("extra_vsfullfrom", bundle.getString("extra_vsfullfrom"));
            }
            return extras;
        }

        return null;
    }

    /**
     * Does nothing when data is null, so createIntent never receives null extras from this method.
     */
    public static void startAppGameDetailActivity(Context context, VSCommonItem data, Bundle bundle) {
        if (data != null) {
            final Intent startIntent = createIntent(context, createExtras(data, bundle));
            context.startActivity(startIntent);
        }
    }

    /**
     * 是否直接进行下载
     *
     * @param bundle
     */
    private void downloadDirectly(Bundle bundle) {
        // Runs only when the extras hold extra_directly_download set to true; a missing key reads
        // as false. The item is rebuilt from the same keys that createExtras writes. createExtras
        // never writes this flag, so it has to be added to the extras separately.
        if (bundle != null && bundle.getBoolean("extra_directly_download")) {
            // 直接下载相关数据准备
            String objid = bundle.getString("extra_objid");
            int versionCode = bundle.getInt("extra_version_code");
            String downloadUrl = bundle.getString("extra_download_url");
            String icon = bundle.getString("extra_icon");
            String title = bundle.getString("extra_title");
            String size = bundle.getString("extra_size");
            int allowToDownload = bundle.getInt("extra_allowToDownload");
            // 开始下载
            VSCommonItem downloadItem = new VSCommonItem();
            downloadItem.objid = objid;
            downloadItem.version_code = versionCode;
            downloadItem.download_url = downloadUrl;
            downloadItem.icon = icon;
            downloadItem.title = title;
            downloadItem.size = size;
            downloadItem.allowToDownload = allowToDownload;
            DownloadController.getInstance().download(downloadItem);
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(LayoutIds.common_fragment_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Precondition: the intent must carry extras, as createIntent adds them. Otherwise bundle
        // is null and the next line throws.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String vsFullFrom = bundle.getString("extra_vsfullfrom");
        // The page id joins the caller's statistics source with P1 through joinPipe, and it is set
        // before super.onCreate runs.
        setPageId(StatisticManager.joinPipe(vsFullFrom, "P1"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected <T extends BaseListPresenter<?>> T createListPresenter() {
        Bundle bundle = getIntent().getExtras();
        // Fails fast with a NullPointerException instead of building a URL from missing ids.
        if (bundle == null) throw new NullPointerException("bundle must not be null!");
        // 如果直接下载
        downloadDirectly(bundle);

        // The detail URL uses the objid chosen in createExtras and the item's extra type. The
        // whole extras bundle is also passed to the builder as its arguments.
        String url = ApiUrls.getAppDetailUrl(bundle.getString("extra_objid"), bundle.getString("extra_ex_type"));
        ScreenshotFilterHandler postHandler = new ScreenshotFilterHandler(getApplicationContext());
        return (T) new AppDetailBuilder().setArguments(bundle).setCacheable(false).setHasFooter(false).setUrl(url).setItemClass(VSCommonItem.class).setPostHandler(postHandler).createPresenter();
    }

    @Override
    protected Fragment createFragment() {
        return new AppGameDetailFragment();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Slot 1 is consumed and then requested again, in that order.
        AdViewManager.getInstance().consumeAd(1);
        AdViewManager.getInstance().loadAd(1);
    }
}
