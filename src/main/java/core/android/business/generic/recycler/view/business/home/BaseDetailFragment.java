package core.android.business.generic.recycler.view.business.home;

import core.android.business.generic.recycler.view.business.base.BaseTitlebarFragment;

/**
 * The title-bar page base under the name the wallpaper detail page uses.
 */
public class BaseDetailFragment extends BaseTitlebarFragment {
}
