/*
 * Shows the items of one category in three tabs, each loading the category detail URL at a
 * different level. The starter puts the title, the category id and a statistics source into the
 * intent. onCreate uses the source as the page id before super.onCreate, then sets the title and
 * theme and builds the tabs. createController reads the category id back for each tab.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.ArrayResources;
import core.android.business.url.ApiUrls;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.view.base.HttpViewPagerActivity;
import core.android.business.generic.recycler.view.base.TabFragmentBuilder;
import core.android.library.data.VSCommonItem;

/**
 * 分类详情界面
 */
public class CategoryDetailActivity extends
    HttpViewPagerActivity {

    /**
     * categoryType is stored under extra_vsfullfrom, so it becomes the page id of the new screen.
     */
    public static void startCategoryDetailActivity(Context context, String id, String categoryName, String categoryType) {
        final Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("category_detail_title", categoryName);
        intent.putExtra("category_id", id);
        intent.putExtra("extra_vsfullfrom", categoryType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setPageId(intent.getStringExtra("extra_vsfullfrom"));
        super.onCreate(savedInstanceState);
        setTitleText(intent.getStringExtra("category_detail_title"));
        setThemeColor(
                getResources().getColor(ColorResources.theme));
        refreshTitlebar();
        // The tabs are built only after the title and the theme color have been set.
        initTabs();
    }

    @Override
    protected void initTabTitles() {
        // Titles come from the category_type array with 0 as the second argument, where the app
        // and game pagers pass 1.
        setTabTitles(ArrayResources.category_type, 0);
    }

    @Override
    protected String getTabPageId(int position) {
        // Positions other than 0 to 2 return null.
        String tabKey = null;
        switch (position) {
            case 0:
                tabKey = "C14";
                break;
            case 1:
                tabKey = "C15";
                break;
            case 2:
                tabKey = "C16";
                break;
        }
        return tabKey;
    }

    @Override
    protected Fragment createTabFragment(int position,
                                                String tabKey) {
        return new TabFragmentBuilder()
                .setTabIndex(position).setIconSize(
                        160).build();
    }

    @Override
    protected ListController createController(int position,
                                                   String tabKey) {
        // Every tab uses the same id from the intent; a missing extra gives null.
        String id = getIntent().getStringExtra("category_id");
        String url = null;
        // The tabs run from levelThree at position 0 down to levelOne at position 2. Example:
        // position 1 calls getCategoryDetailUrl(id, levelTwo). Any other position leaves url null.
        switch (position) {
            case 0:
                url = ApiUrls.getCategoryDetailUrl(id,
                        ApiUrls.levelThree);
                break;
            case 1:
                url = ApiUrls.getCategoryDetailUrl(id,
                        ApiUrls.levelTwo);
                break;
            case 2:
                url = ApiUrls.getCategoryDetailUrl(id,
                        ApiUrls.levelOne);
                break;
        }
        // Unlike the app and game tabs, these lists are marked cacheable, have a footer and take
        // no post handler.
        return new RecyclerBuilder().setUrl(url).setCacheable(true).setHasFooter(true).setItemClass(VSCommonItem.class).createPresenter();
    }
}
