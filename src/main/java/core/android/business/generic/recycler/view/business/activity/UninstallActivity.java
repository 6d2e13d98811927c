/*
 * Hosts a single list page for uninstalling apps. initFragment adds a configured list fragment to
 * the container once. onCreate creates an AppManagerController and binds the shared IconLoader to
 * this activity's handler, and onDestroy closes the controller and releases the loader. As a
 * FragmentHost, the activity hands the same controller to the fragment for any position.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import core.android.business.ColorResources;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.view.base.ListFragmentBuilder;
import core.android.business.generic.recycler.view.base.FragmentHost;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;
import core.android.business.icon.IconLoader;

public class UninstallActivity extends SinglePageFragmentActivity implements FragmentHost{
    private ListController presenter;
    /**
     * Created with the activity instance, so it posts to the thread that constructed it;
     * IconLoader is bound to it in onCreate.
     */
    private Handler handler = new Handler();
    public static void start(Context context) {
        Intent intent = new Intent(context,UninstallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initPresenter(){
        // The controller is given this activity as its context right after it is created.
        presenter = new AppManagerController();
        if (null != presenter) {
            presenter.attachContext(this);
        }
    }

    /**
     * position is ignored because there is only one page; this returns null before initPresenter
     * runs and after onDestroy.
     */
    public ListController getPresenter(int position) {
        return presenter;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the earlier fragment into the container,
        // so a new one is built only when none is there, which avoids adding a duplicate.
        Fragment fragment = fm.findFragmentById(ResourceIds.container);
        if (null == fragment) {
            String title = getResources().getString(StringIds.uninstall);
            int color = getResources().getColor(ColorResources.theme);
            fragment = new ListFragmentBuilder()
                    .setShowShadow(false)
                    .setShowFooter(false)
                    .setTitle(title)
                    .setThemeColor(color)
                    .setRefreshable(false)
                    .setLoadMoreEnabled(false)
                    .setTabIndex(0)
                    .build();
            fm.beginTransaction().add(ResourceIds.container, fragment).commit();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The controller exists only after super.onCreate returns, so a getPresenter call made
        // during super.onCreate gets null.
        super.onCreate(savedInstanceState);
        initPresenter();
        IconLoader.getInstance(getApplicationContext()).bindHandler(handler);
    }

    @Override
    protected void onDestroy() {
        // Closes and clears the controller, then releases the IconLoader obtained through the
        // application context, pairing with bindHandler in onCreate.
        super.onDestroy();
        if (null != presenter) {
            presenter.close();
            presenter = null;
        }
        IconLoader.getInstance(getApplicationContext()).release();
    }
}
