/*
 * Runs the home screen: a single list fragment fed by a HomeBuilder presenter whose URL depends on
 * the current network type. onCreate sets page id A1 before the base creation, then initializes
 * the Data library with app and publisher ids and stores ADS_IS_SHOW as true in preferences. The
 * back key needs two presses within two seconds to finish the activity. Activity results and new
 * intents are passed to the home fragment, and destroying the activity stops all downloads.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cash.Data;

import core.android.business.LayoutIds;
import core.android.business.StringIds;
import core.android.business.url.ApiUrls;
import core.android.business.generic.recycler.presenter.HomeBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.generic.recycler.view.business.home.HomeFragment;
import core.android.business.generic.recycler.view.business.fragment.HomeFragmentBuilder;
import core.android.business.notification.NotificationHelper;
import core.android.business.listhandler.ExtraItemsHandler;
import core.android.business.preference.VSPref;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.util.NetworkUtil;

public class HomeActivity extends SingleHttpFragmentActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageId("A1");
        super.onCreate(savedInstanceState);

        //set application ID
        Data.init(getApplicationContext(),
            "YOUR_APP_ID",
            "YOUR_PUBLISHER_ID");

        //利用SP集合侧滑栏控制广告显示key
        VSPref.set(getApplicationContext(),
            "ADS_IS_SHOW",
            true);
    }

    @Override
    protected void setContentLayout() {
        setContentView(LayoutIds.common_fragment_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so only this code decides whether the
        // screen closes; other keys go to the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10 000 ms and 11 500 ms differ by 1 500, which is not above 2
            // 000, so the second press finishes. A second press at 12 500 ms would instead show
            // the toast again and reset the timestamp.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                Toast.makeText(getApplicationContext(), StringIds.exit_toast, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected <T extends BaseListPresenter<?>> T createListPresenter() {
        // The home URL is built from NetworkUtil's current net type at the moment the presenter is
        // created.
        String homeUrl = ApiUrls.getBestSelectHomeUrl(NetworkUtil.getNetType(getApplicationContext()));
        ExtraItemsHandler postHandler = new ExtraItemsHandler(getApplicationContext());
        return (T) new HomeBuilder().setUrl(homeUrl).setItemClass(VSCommonItem.class).setPostHandler(postHandler).setHasFooter(false).createPresenter();
    }

    @Override
    protected Fragment createFragment() {
        return new HomeFragmentBuilder()
                .setIconSize(100).setShowFooter(false).setTabIndex(0).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand to the hosted fragment. Without a fragment, this method
        // throws.
        Fragment fragment = getFragment();
        if (fragment == null) throw new NullPointerException("getFragment() is not null");
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with hideDrawerLayout set to true closes the drawer. The cast assumes the
        // hosted fragment is a HomeFragment.
        boolean close = intent.getBooleanExtra("hideDrawerLayout", false);
        HomeFragment homeFragment = (HomeFragment) getFragment();
        if (close && homeFragment != null) {
            // 关闭抽屉菜单
            homeFragment.closeDrawer();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        NotificationHelper.notifyLowMemory(getApplicationContext());
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the home screen asks DownloadController to stop all downloads.
        DownloadController.getInstance().stopAll();
    }
}
