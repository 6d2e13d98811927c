/*
 * Opens a topic detail list. Static helpers turn a VSCommonItem into intent extras and launch the
 * activity, and the instance reads those extras back for its statistics page id and for the list
 * URL. Keys written in toBundle must match the ones read in onCreate and createListPresenter. The
 * fragment is a TopicFragment, while the presenter that fetches the topic is configured here.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.listhandler.EmptyPromoFilter;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

public class TopicActivity extends SingleHttpFragmentActivity {

    /**
     * Extras are copied only when non-null. NEW_TASK lets a non-Activity context start the
     * activity, and CLEAR_TOP finishes any activities above an existing instance in the task.
     */
    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, TopicActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // clear top and in Task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    /**
     * Returns null for a null item; otherwise each non-null field is copied, jump_css_value is
     * preferred over objid as the topic id, and the color is always the same fixed value.
     */
    public static Bundle toBundle(VSCommonItem item) {
        Bundle bundle = null;
        if (item != null) {
            bundle = new Bundle();
            if (item.jump_css_value != null || item.objid != null) {
                if (item.jump_css_value != null) {
                    bundle.putString("extra_topicid", item.jump_css_value);
                } else {
                    bundle.putString("extra_topicid", item.objid);
                }
            }
            if (item.title != null) {
                bundle.putString("extra_title", item.title);
            }
            if (item.description != null) {
                bundle.putString("extra_subtitle", item.description);
            }
            if (item.picture  != null) {
                bundle.putString("extra_icon", item.picture);
            }
            if (item.vsFullFrom != null) {
                bundle.putString("extra_vsfullfrom", item.vsFullFrom);
            }
            bundle.putString("extra_color", "#2196f3");
        }
        return bundle;
    }
    /**
     * Null arguments are rejected up front with NullPointerException, so toBundle always returns a
     * bundle here.
     */
    public static void start(Context context, VSCommonItem item) {
        if (null == context) {
            throw new NullPointerException("context must not be null!");
        }
        if (null == item) {
            throw new NullPointerException("item must not be null!");
        }
        Intent intent = createIntent(context, toBundle(item));
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Expects the intent to carry extras, as start provides; the page id joins the source
        // string with P2 and is set before super.onCreate so it is in place while the base
        // onCreate runs.
        Bundle extras = getIntent().getExtras();
        setPageId(StatisticManager.joinPipe(extras.getString("extra_vsfullfrom"),"P2"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return new TopicFragment();
    }

    @Override
    protected <T extends BaseListPresenter<?>> T createListPresenter() {
        // The topic id is appended directly to the detail URL; footer and caching are off, and
        // EmptyPromoFilter is passed to the presenter as its post handler.
        Bundle extra = getIntent().getExtras();
        String topicId = extra.getString("extra_topicid");
        String url = ApiUrls.topicNewDetailsUrl +topicId;
        EmptyPromoFilter filter = new EmptyPromoFilter();
        return (T) new HeaderPresenterFactory()
                .setArguments(extra)
                .setUrl(url)
                .setItemClass(VSCommonItem.class)
                .setHasFooter(false)
                .setCacheable(false)
                .setPostHandler(filter)//过滤promo
                .createPresenter();
    }
}
