/*
 * Lists the wallpapers of one category. start packs the category id, title and page source into
 * the intent, and onCreate sets the page id from that source. createListPresenter builds a
 * cacheable two-column grid of VSCommonItem with a footer from the category detail URL.
 * createFragment gives the page its title and the wallpaper theme color, with its own title bar
 * hidden and refresh off.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.PageFragmentBuilder;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;

public class WallpaperCategoryDetailActivity extends SingleHttpFragmentActivity {

	public static void start(Context context,String categoryId,String categoryName,String vsFullFrom){
		Intent intent = new Intent(context,WallpaperCategoryDetailActivity.class);
		// These extra keys must match the ones read in createListPresenter, createFragment and
		// onCreate.
		intent.putExtra("category_id", categoryId);
		intent.putExtra("category_detail_title", categoryName);
		intent.putExtra("extra_vsfullfrom", vsFullFrom);
		// NEW_TASK lets start be called with a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	

	@SuppressWarnings("unchecked")
	@Override
	protected <T extends BaseListPresenter<?>> T createListPresenter() {
		// A missing category_id extra gives null, which is passed unchanged to the URL builder.
		String categoryId = getIntent().getStringExtra("category_id");
		String url = ApiUrls.getWallpaperCategoryDetailUrl(categoryId);
		RecyclerBuilder builder = new RecyclerBuilder();
		builder.setUrl(url)
		.setCacheable(true)
		.setHasFooter(true)
		.setItemClass(VSCommonItem.class)
		.setLayoutType(2)
		.setColumnCount(2);
		return (T) builder.createPresenter();
	}

	@Override
	protected Fragment createFragment() {
		String title = getIntent().getStringExtra("category_detail_title");
		int titleColor = getResources().getColor(ColorResources.wallpaper_theme);
		return new PageFragmentBuilder().setTitle(title).setThemeColor(titleColor)
				.setShowTitleBar(false).setShowShadow(false).setTabIndex(0).setRefreshable(false).build();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so the page id is already set while the base class creates
		// the page.
		setPageId(getIntent().getStringExtra("extra_vsfullfrom"));
		super.onCreate(savedInstanceState);
	}

}
