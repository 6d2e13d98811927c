/*
 * Opens a titled list whose content URL comes from an item's jump value. toBundle and createIntent
 * pack the item's fields into extras, and the instance reads them for the page id, the fragment
 * title and the presenter URL. All three readers call getExtras without a null check, so the
 * activity depends on being started with a non-null item.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.ListFragmentBuilder;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

public class UrlListActivity extends SingleHttpFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page id is the source string joined with P3, set before super.onCreate.
        Bundle extras = getIntent().getExtras();
        setPageId(StatisticManager.joinPipe(extras.getString("extra_vsfullfrom"),"P3"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        Bundle extras = getIntent().getExtras();
        // The title comes from the extras; the list has a fixed icon size of 100 and the theme
        // color, with no footer, shadow or refresh.
        String title = extras.getString("extra_title");
        int color = getResources().getColor(ColorResources.theme);
        return new ListFragmentBuilder()
                .setTitle(title)
                .setShowFooter(false)
                .setShowShadow(false)
                .setThemeColor(color)
                .setTabIndex(0)
                .setIconSize(100)
                .setRefreshable(false)
                .build();
    }
   public static Intent createIntent(Context context, Bundle extras) {
       Intent intent = new Intent(context, UrlListActivity.class);
       if (extras != null) {
           intent.putExtras(extras);
       }
       // Only NEW_TASK is added, which lets a non-Activity context start the activity.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       return intent;
   }

    @Override
    protected <T extends BaseListPresenter<?>> T createListPresenter() {
        Bundle extras = getIntent().getExtras();
        // ApiUrls converts the jump value into an absolute URL; results are cacheable and no
        // footer is shown.
        String jumpCssValue = extras.getString("extra_jump_css_value");
        String url = ApiUrls.getAbsoluteUrl(jumpCssValue);
        return (T) new RecyclerBuilder()
                .setArguments(extras)
                .setCacheable(true)
                .setHasFooter(false)
                .setUrl(url)
                .setItemClass(VSCommonItem.class)
                .createPresenter();
    }

    /**
     * A null item gives a null bundle, and createIntent then adds no extras; for a real item all
     * three fields are stored even when they are null.
     */
    public static Bundle toBundle(VSCommonItem item) {
        Bundle bundle = null;
        if (item != null) {
            bundle = new Bundle();
            bundle.putString("extra_jump_css_value", item.jump_css_value);
            bundle.putString("extra_title", item.title);
            bundle.putString("extra_vsfullfrom", item.vsFullFrom);
        }
       return bundle;
    }

    /**
     * There are no null checks here; a null item produces an intent without extras.
     */
    public static void start(Context context, VSCommonItem item) {
        Intent intent = createIntent(context, toBundle(item));
        context.startActivity(intent);
    }
}
