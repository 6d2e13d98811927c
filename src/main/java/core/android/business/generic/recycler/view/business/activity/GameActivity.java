/*
 * Shows the game section as a tabbed pager, built the same way as the app section but with game
 * URLs and the game theme. For each tab position 0 to 3, its overrides supply a statistics page
 * id, a TabFragmentBuilder list fragment with icon size 160, and a RecyclerBuilder controller.
 * Position 0 loads the game category list and is the only tab with a FeatureTabHandler. The page
 * id A2 is set before super.onCreate.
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

public class GameActivity extends HttpViewPagerActivity {

    public static void startGameActivity(Context context) {
        final Intent intent = new Intent(context, GameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // creation runs.
        setPageId("A2");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The base views are set up first. The title and game theme color are then set, and
        // refreshTitlebar is called after both.
        super.initViews();
        setTitleRes(
                StringIds.dock_game);
        setThemeColor(
                getResources()
                        .getColor(ColorResources.game_theme));
        refreshTitlebar();
    }

    @Override
    protected void initTabTitles() {
        // Titles come from the game array with 1 as the second argument, the same as the app
        // pager.
        setTabTitles(ArrayResources.game, 1);
    }

    @Override
    protected String getTabPageId(int position) {
        // Positions outside 0 to 3 return null.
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
        return new TabFragmentBuilder()
                .setTabIndex(position)
                .setIconSize(160).build();
    }

    @Override
    protected ListController createController(int position,
                                                   String tabKey) {
        // Example: position 3 gives rankListGameUrl and a null handler. A position outside 0 to 3
        // leaves both null.
        String url = null;
        FeatureTabHandler handler = null;
        switch (position) {
            case 0:
                url = ApiUrls.categoryListGameUrl;
                handler = new FeatureTabHandler(this);
                break;
            case 1:
                url = ApiUrls.bestSelectGameUrl;
                break;
            case 2:
                url = ApiUrls.topicListGameUrl;
                break;
            case 3:
                url = ApiUrls.rankListGameUrl;
                break;
            default:
                break;
        }
        // These lists have no footer and are not marked cacheable here, unlike the category detail
        // tabs.
        return new RecyclerBuilder().setUrl(url).setPostHandler(handler).setHasFooter(false).setItemClass(VSCommonItem.class).createPresenter();
    }
}
