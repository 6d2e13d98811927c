package core.android.business.generic.recycler.mvp;

import android.content.Context;

/**
 * A part of a list screen that a model or presenter calls back (ReloadView, SectionView,
 * AppDetailComponent); each lives in the application context.
 */
public interface ListComponent {
	/**
	 * An application context, so holding it does not keep an activity alive.
	 */
	Context getAppContext();
}
