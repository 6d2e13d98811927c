package core.android.business.generic.recycler.view.base;

/**
 * Builds the page of one tab of an HttpViewPagerActivity. The activity shows the title bar above
 * its tabs, so the page has none of its own.
 */
public class TabFragmentBuilder extends FragmentBuilder {

	public TabFragmentBuilder() {
		// Only a default: a caller can still call setShowTitleBar(true) after construction.
		setShowTitleBar(false);
	}
}
