/*
 * Shows wallpapers in three tabs on top of HttpViewPagerActivity, with the URLs for category,
 * topic and hot. The overrides map each tab position to a statistics page id, a controller that
 * loads that tab's URL, and a fragment; positions 0 and 2 use a two-column grid and position 1 a
 * list. Tab titles come from a string array resource, and the title bar gets its own title and
 * theme color once the base views exist.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.ArrayResources;
import core.android.business.StringIds;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.view.base.HttpViewPagerActivity;
import core.android.business.generic.recycler.view.base.TabFragmentBuilder;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;

public class WallpaperActivity extends HttpViewPagerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WallpaperActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected String getTabPageId(int position) {
        if (position == 0) {
            return "B1";
        } else if (position == 1) {
            return "B3";
        } else if (position == 2) {
            return "B4";
        } else {
            return null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity's own page id is set before super.onCreate runs.
        setPageId("A4");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListController createController(int position, String title ) {
        // A position outside 0 to 2 leaves url null and falls through to the list branch below.
        String url = null;
        switch (position) {
            case 0:
                url = ApiUrls.wallpaperCategoryUrl;
                break;
            case 1:
                url = ApiUrls.wallpaperTopicUrl;
                break;
            case 2:
                url = ApiUrls.wallpaperHotUrl;
                break;
            default:
                break;
        }
        // The category and hot pages are two-column grids; the topic page is a plain list.
        if (position == 0 || position == 2) {
            return new RecyclerBuilder()
                    .setUrl(url)
                    .setLayoutType(2)
                    .setColumnCount(2)
                    .setHasFooter(false)
                    .setItemClass(VSCommonItem.class).createPresenter();
        } else {
            return new RecyclerBuilder()
                    .setUrl(url)
                    .setHasFooter(false)
                    .setItemClass(VSCommonItem.class).createPresenter();
        }
    }

    @Override
    protected Fragment createTabFragment(int position, String title) {
        // Every tab uses the same builder with icon size 160; position only sets the tab index,
        // and title is not used.
        return new TabFragmentBuilder()
                .setTabIndex(position)
                .setIconSize(160)
                .build();
    }

    @Override
    protected void initViews() {
        // The base views are built first, then the title and theme color are set, and
        // refreshTitlebar runs last, after both setters.
        super.initViews();
        setTitleRes(StringIds.dock_wallPaper);
        setThemeColor(getResources().getColor(ColorResources.wallpaper_theme));
        refreshTitlebar();
    }
    @Override
    protected void initTabTitles() {
        // Titles come from the wallpaper string array; their order must match positions 0, 1 and 2
        // used above.
        setTabTitles(ArrayResources.wallpaper, 1);
    }
}
