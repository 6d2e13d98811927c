package core.android.business.generic.recycler.view.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import core.android.business.ColorResources;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.session.UserSession;
import core.android.business.view.slidetab.SlideTab;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.statistics.StatisticManager;

import java.util.Arrays;
import java.util.List;

/**
 * A screen of tabbed lists: a title bar, a SlideTab strip and a ViewPager with one list fragment
 * per tab. Each tab's presenter is made on first request, attached at once and closed with the
 * screen. Item clicks on a tab are recorded under the screen's page code joined with the tab's.
 */
public abstract class HttpViewPagerActivity extends BaseActivity implements FragmentHost {

    private TitlebarViewCommon titlebar;
    private SlideTab slideTab;
    private ViewPager viewPager;
    private List<String> tabTitles;
    private int currentTab;
    private String titleText;
    private int themeColor;
    /**
     * Keyed by tab index; filled on first request in getPresenter and closed in onDestroy.
     */
    private final SparseArray<ListController> controllers = new SparseArray<ListController>();

    /**
     * Sets tabTitles (setTabTitles).
     */
    protected abstract void initTabTitles();

    /**
     * The statistics code of the tab at the position.
     */
    protected abstract String getTabPageId(int position);

    /**
     * Called by the pager adapter only when it holds no fragment for that position yet.
     */
    protected abstract Fragment createTabFragment(int position, String tabPageId);

    /**
     * Called once per tab index, from getPresenter.
     */
    protected abstract ListController createController(int position, String tabPageId);

    @Override
    protected void initContent() {
        setContentView(LayoutIds.activity_slidetab_viewpager);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
    }

    protected void initViews() {
        titlebar = (TitlebarViewCommon) findViewById(ResourceIds.titlebar_view);
        slideTab = (SlideTab) findViewById(ResourceIds.slide_tab);
        viewPager = (ViewPager) findViewById(ResourceIds.vPager);
        // Set here, so a setThemeColor call made before initViews is overwritten; refreshTitlebar
        // applies the colour.
        themeColor = getResources().getColor(ColorResources.theme);

        titlebar.initLeftView();
        titlebar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                slideTab.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                slideTab.setSelectPos(position);
                // Records the new tab's page code for item-click statistics.
                enterTab(position);
            }
        });
        initTabs();
    }

    /**
     * Builds the tabs from initTabTitles and opens the tab it selected.
     */
    protected void initTabs() {
        // Must run before the adapter is set: getCount reads tabTitles, and currentTab is the
        // selection set there.
        initTabTitles();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createTabFragment(position, getTabPageId(position));
            }

            @Override
            public int getCount() {
                // initTabTitles must have called setTabTitles, or tabTitles is null here.
                return tabTitles.size();
            }
        });
        slideTab.setTitles(tabTitles, currentTab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab view carries its position under tag_info.
                viewPager.setCurrentItem((Integer) v.getTag(ResourceIds.tag_info));
            }
        });
        // Selecting tab 0 on a fresh pager reports no page change, so the first tab's enterTab
        // comes from onResume.
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * @param arrayRes the string array of tab titles
     * @param selected the tab shown first
     */
    protected void setTabTitles(int arrayRes, int selected) {
        // A fixed-size list backed by the resource array.
        tabTitles = Arrays.asList(getResources().getStringArray(arrayRes));
        currentTab = selected;
    }

    protected void setTitleRes(int resId) {
        // Takes effect only when refreshTitlebar runs.
        titleText = getString(resId);
    }

    protected void setTitleText(String title) {
        titleText = title;
    }

    protected void setThemeColor(int color) {
        themeColor = color;
    }

    /**
     * Shows the title and paints the title bar and the tab strip in the theme colour.
     */
    protected void refreshTitlebar() {
        titlebar.setTitle(titleText);
        titlebar.setBackgroundColor(themeColor);
        slideTab.setColorFilter(themeColor);
    }

    private void enterTab(int position) {
        currentTab = position;
        // The screen's and tab's codes are joined into the single name that UserSession records.
        UserSession.getInstance().setName(StatisticManager.joinPipe(getPageId(), getTabPageId(position)));
    }

    @Override
    public ListController getPresenter(int index) {
        ListController controller = controllers.get(index);
        if (controller == null) {
            // The controller is attached to the application context at once; later fragments of
            // the same tab get this same instance.
            controller = createController(index, getTabPageId(index));
            controller.attachContext(getApplicationContext());
            controllers.put(index, controller);
        }
        return controller;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after BaseActivity.onResume, so the joined tab name replaces the plain page code
        // set there.
        enterTab(currentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only controllers that were requested exist here; tabs never shown have none to close.
        for (int i = 0; i < controllers.size(); i++) {
            controllers.valueAt(i).close();
        }
    }
}
