package core.android.business.generic.recycler.view.base;

/**
 * An activity that creates and owns the presenters of the fragments it hosts; a fragment asks for
 * its own by index (its tab index, 0 on a single page).
 */
public interface FragmentHost {
	/**
	 * A fragment drives the result only when it is a ListController; null means the page has no
	 * presenter.
	 */
	Object getPresenter(int index);
}
