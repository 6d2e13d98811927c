package core.android.business.generic.recycler.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Builds a list page: the settings go into the fragment's arguments, where BaseRecyclerFragment
 * reads them. Unset flags are on; the tab index is 0.
 */
public class FragmentBuilder {
	/**
	 * Package-private keys: only this package writes and reads them.
	 */
	static final String TAB_INDEX = "tab_index";
	static final String PAGE_SIZE = "page_size";
	static final String TITLE = "title";
	static final String THEME_COLOR = "theme_color";
	static final String SHOW_TITLE_BAR = "show_title_bar";
	static final String SHOW_SHADOW = "show_shadow";
	static final String REFRESHABLE = "refreshable";
	static final String LOAD_MORE = "load_more";
	static final String SHOW_FOOTER = "show_footer";

	private final Bundle arguments = new Bundle();

	/**
	 * Which of the host's presenters the page shows (see FragmentHost).
	 */
	public FragmentBuilder setTabIndex(int index) {
		arguments.putInt(TAB_INDEX, index);
		return this;
	}

	public FragmentBuilder setIconSize(int size) {
		// Writes PAGE_SIZE, the same key as BaseRecyclerFragment.setPageSize.
		arguments.putInt(PAGE_SIZE, size);
		return this;
	}

	public FragmentBuilder setTitle(String title) {
		arguments.putString(TITLE, title);
		return this;
	}

	/**
	 * Colour of the page's title bar.
	 */
	public FragmentBuilder setThemeColor(int color) {
		arguments.putInt(THEME_COLOR, color);
		return this;
	}

	public FragmentBuilder setShowTitleBar(boolean show) {
		arguments.putBoolean(SHOW_TITLE_BAR, show);
		return this;
	}

	/**
	 * The shadow line under the title bar.
	 */
	public FragmentBuilder setShowShadow(boolean show) {
		arguments.putBoolean(SHOW_SHADOW, show);
		return this;
	}

	/**
	 * Pull-to-refresh.
	 */
	public FragmentBuilder setRefreshable(boolean refreshable) {
		arguments.putBoolean(REFRESHABLE, refreshable);
		return this;
	}

	/**
	 * Loading the next page when the list is scrolled to its end.
	 */
	public FragmentBuilder setLoadMoreEnabled(boolean enabled) {
		arguments.putBoolean(LOAD_MORE, enabled);
		return this;
	}

	/**
	 * The page's bottom view.
	 */
	public FragmentBuilder setShowFooter(boolean show) {
		arguments.putBoolean(SHOW_FOOTER, show);
		return this;
	}

	/**
	 * Override point for another fragment type; build() sets the arguments on whatever this
	 * returns.
	 */
	protected Fragment createFragment() {
		return new BaseRecyclerFragment();
	}

	public Fragment build() {
		Fragment fragment = createFragment();
		// The arguments are set before the fragment is returned, so they are present when it first
		// reads them.
		fragment.setArguments(arguments);
		return fragment;
	}
}
