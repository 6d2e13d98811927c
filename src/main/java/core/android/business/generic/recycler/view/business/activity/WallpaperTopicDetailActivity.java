/*
 * Lists the wallpapers of one topic. start puts the topic id, title and page source into an extras
 * bundle and launches with NEW_TASK. onCreate sets the page id from the source before
 * super.onCreate. createListPresenter hands off to createTopicPresenter, which builds a cacheable
 * two-column grid of VSCommonItem with a footer from the topic detail URL. createFragment shows
 * the title in the wallpaper theme color, with its own title bar hidden and refresh off.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.generic.recycler.presenter.ListPresenter;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.PageFragmentBuilder;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;

public class WallpaperTopicDetailActivity extends SingleHttpFragmentActivity {



	public static void start(Context context,String topicId,String title,String vsFullFrom){
		Intent intent = new Intent(context,WallpaperTopicDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("extra_topicid", topicId);
		bundle.putString("extra_title", title);
		bundle.putString("extra_vsfullfrom", vsFullFrom);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	} 

	@Override
	protected BaseListPresenter createListPresenter() {
		return createTopicPresenter();
	}

	@Override
	protected Fragment createFragment() {
		// Each getExtras call here assumes the intent carries a bundle, as start always sets. An
		// intent without extras would throw NullPointerException.
		String title = getIntent().getExtras().getString("extra_title");
		int titleColor = getResources().getColor(ColorResources.wallpaper_theme);
		return new PageFragmentBuilder().setTitle(title).setThemeColor(titleColor)
				.setShowTitleBar(false).setShowShadow(false).setTabIndex(0).setRefreshable(false).build();
	}
	
	protected ListPresenter createTopicPresenter(){
		// A missing extra_topicid gives null, which is passed unchanged to the URL builder.
		String topicId = getIntent().getExtras().getString("extra_topicid");
		String url = ApiUrls.getWallpaperTopicDetailUrl(topicId);
		RecyclerBuilder builder = new RecyclerBuilder();
		builder.setLayoutType(2)
		.setColumnCount(2)
		.setUrl(url)
		.setCacheable(true)
		.setHasFooter(true)
		.setItemClass(VSCommonItem.class);
		return builder.createPresenter();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setPageId(getIntent().getExtras().getString("extra_vsfullfrom"));
		super.onCreate(savedInstanceState);
	}

}
