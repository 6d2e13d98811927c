/*
 * Shows the app section as a tabbed pager built on HttpViewPagerActivity. For each tab position
 * these overrides supply a statistics page id, a list fragment and a list controller. Tab titles
 * come from the app string array, with 1 as the second argument. Positions 0 to 3 map to the
 * category, best-select, topic and rank URLs. The page id is set before super.onCreate runs.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.ArrayResources;
import core.android.business.StringIds;
import core.android.business.url.ApiUrls;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.view.base.HttpViewPagerActivity;
import core.android.business.generic.recycler.view.base.TabFragmentBuilder;
import core.android.business.listhandler.FeatureTabHandler;
import core.android.library.data.VSCommonItem;

public class AppActivity extends HttpViewPagerActivity {

    public static void startAppActivity(Context context) {
        final Intent intent = new Intent(context, AppActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value already exists while the base class goes through
        // its creation steps.
        setPageId("A3");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(StringIds.dock_app);
        setThemeColor(
                getResources()
                        .getColor(
                                ColorResources.app_theme));
        // The title and theme color are set first, and refreshTitlebar is then called after both
        // setters have run.
        refreshTitlebar();
    }

    @Override
    protected void initTabTitles() {
        setTabTitles(ArrayResources.app, 1);
    }

    @Override
    protected String getTabPageId(int position) {
        // Positions outside 0 to 3 match no case and return null.
        String tabKey = null;
        switch (position) {
            case 0:
                tabKey = "B1";
                break;
            case 1:
                tabKey = "B2";
                break;
            case 2:
                tabKey = "B3";
                break;
            case 3:
                tabKey = "B4";
                break;
        }
        return tabKey;
    }

    @Override
    protected Fragment createTabFragment(int position,
                                                String tabKey) {
        // Every tab gets the same fragment shape, with icon size 160; the tabs differ only by tab
        // index.
        return new TabFragmentBuilder()
                .setTabIndex(position).setIconSize(
                        160).build();
    }

    @Override
    protected ListController createController(int position,
                                                   String tabKey) {
        // Only tab 0 gets a FeatureTabHandler; the other tabs pass a null post handler. A position
        // outside 0 to 3 leaves url null. Example: position 2 yields topicListAppUrl and no
        // handler.
        String url = null;
        FeatureTabHandler handler = null;
        switch (position) {
            case 0:
                url = ApiUrls.categoryListAppUrl;
                handler = new FeatureTabHandler(this);
                break;
            case 1:
                url = ApiUrls.bestSelectAppUrl;
                break;
            case 2:
                url = ApiUrls.topicListAppUrl;
                break;
            case 3:
                url = ApiUrls.rankListAppUrl;
                break;
            default:
                break;
        }

        return new RecyclerBuilder().setHasFooter(true).setUrl(url)
                .setPostHandler(handler).setHasFooter(false)
                .setItemClass(VSCommonItem.class).createPresenter();
    }
}
