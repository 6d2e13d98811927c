/*
 * Shows an advertising page as a two-column list, loaded from the ad page URL, that cannot be
 * refreshed and does not load more. createListPresenter builds the data side through
 * RecyclerBuilder, and createFragment builds the list view; both override
 * SingleHttpFragmentActivity. When the page is destroyed, ad slots 4 and 5 are each consumed and
 * then requested again.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.ad.AdViewManager;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.ListFragmentBuilder;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.listhandler.InterleaveHandler;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;

/**
 * 自运营广告页面
 *
 */
public class AdvertisingActivity extends SingleHttpFragmentActivity {

	public static void startAdvertisingActivity(Context context) {
		Intent intent = new Intent(context, AdvertisingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected <T extends BaseListPresenter<?>> T createListPresenter() {
		String advertisingUrl = ApiUrls.adPageUrl;
		InterleaveHandler postHandler = new InterleaveHandler();
		// The list is cacheable, has no footer, uses two columns and layout type 2, and parses
		// items as VSCommonItem. InterleaveHandler is passed as the post handler. The unchecked
		// cast to T relies on the caller accepting the presenter type that RecyclerBuilder
		// returns.
		return (T) new RecyclerBuilder().setUrl(advertisingUrl)
				.setColumnCount(2).setLayoutType(2).setCacheable(true)
				.setHasFooter(false).setItemClass(VSCommonItem.class)
				.setPostHandler(postHandler).createPresenter();
	}

	@Override
	protected Fragment createFragment() {
		// Refresh, load-more and the title bar are all off, so the list shows only what the single
		// request returns, tinted with the wallpaper theme color.
		return new ListFragmentBuilder().setRefreshable(false)
				.setLoadMoreEnabled(false)
				.setThemeColor(
						getResources().getColor(
								ColorResources.wallpaper_theme)).setShowTitleBar(false).build();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each slot is consumed first and then loaded, in that order, so the slot that was marked
		// used on this page is requested anew.
		AdViewManager.getInstance().consumeAd(4);
		AdViewManager.getInstance().loadAd(4);
		AdViewManager.getInstance().consumeAd(5);
		AdViewManager.getInstance().loadAd(5);
	}
}
