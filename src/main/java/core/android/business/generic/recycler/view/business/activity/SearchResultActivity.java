/*
 * Shows search results for a keyword and type passed as extras. createListPresenter appends the
 * URL-encoded keyword to the app or ringtone base URL, or to the wallpaper base for any other
 * type. It then builds a RecyclerBuilder presenter: two columns with layout type 2 for
 * "wallpaper", the builder's defaults for other types, and null for "ringtone". createFragment
 * picks the title by the same type rules. onCreate sets page id "A7".
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import core.android.business.ColorResources;
import core.android.business.StringIds;
import core.android.business.generic.recycler.presenter.ListPresenter;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.view.base.FragmentBuilder;
import core.android.business.generic.recycler.view.base.SingleHttpFragmentActivity;
import core.android.business.search.SearchResultData;
import core.android.business.url.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchResultActivity extends SingleHttpFragmentActivity {
	private String keyword;
	private String searchType;
	private String appUrl = ApiUrls.appKeywordSearchUrl;

	private String ringtoneUrl = ApiUrls.musicSearchUrl;
	private String wallpaperUrl = ApiUrls.wallpaperSearchUrl;

	private String searchUrl = null;

	/**
	 * NEW_TASK lets callers start this from a non-activity context.
	 */
	public static void start(Context context, String keyWord, String searchType) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("keyWord", keyWord);
		intent.putExtra("searchType", searchType);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected <T extends BaseListPresenter<?>> T createListPresenter() {
		keyword = getIntent().getStringExtra("keyWord");
		searchType = getIntent().getStringExtra("searchType");
		// The URL is rebuilt from the extras on every call.
		if (searchUrl != null) {
			searchUrl = null;
		}
		String encodedKeyword;
		try {
			encodedKeyword = URLEncoder.encode(keyword, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			encodedKeyword = null;
		}
		// Any type other than "app" or "ringtone", including a null one, uses the wallpaper base
		// URL.
		if ("app".equals(searchType)) {
			searchUrl = appUrl + encodedKeyword;
		} else if ("ringtone".equals(searchType)) {
			searchUrl = ringtoneUrl + encodedKeyword;
		} else {
			searchUrl = wallpaperUrl + encodedKeyword;
		}
		ListPresenter listPresenter = null;
		// This test is stricter than the URL choice. A null or unknown type gets the wallpaper URL
		// but the default presenter, not the two-column one.
		if (TextUtils.equals("wallpaper", searchType)) {
			listPresenter = new RecyclerBuilder().setUrl(searchUrl)
					.setColumnCount(2).setLayoutType(2).setCacheable(true)
					.setHasFooter(false).setItemClass(SearchResultData.class)
					.createPresenter();

		} else if (!TextUtils.equals("ringtone", searchType)) {
			// ringtone searches get no presenter
			listPresenter = new RecyclerBuilder().setUrl(searchUrl)
					.setCacheable(true).setHasFooter(false)
					.setItemClass(SearchResultData.class).createPresenter();
		}
		// The unchecked cast returns null for "ringtone".
		return (T) listPresenter;
	}

	@Override
	protected Fragment createFragment() {
		searchType = getIntent().getStringExtra("searchType");
		String title = "";
		if ("app".equals(searchType)) {
			// For "app" the title joins the app and game names with a slash.
			title = getResources().getString(StringIds.dock_app) + "/"
					+ getResources().getString(StringIds.dock_game);
		} else if ("ringtone".equals(searchType)) {
			title = getResources().getString(StringIds.dock_ringtone);
		} else {
			title = getResources().getString(StringIds.dock_wallPaper);
		}
		return new FragmentBuilder()
				.setTitle(title)
				.setRefreshable(false)
				.setShowTitleBar(true)
				.setThemeColor(
						getResources().getColor(
								ColorResources.wallpaper_theme))
				.setShowShadow(false).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page id is in place before the superclass's onCreate runs.
		setPageId("A7");
		super.onCreate(savedInstanceState);
	}

}
