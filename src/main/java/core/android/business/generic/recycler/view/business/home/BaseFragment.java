package core.android.business.generic.recycler.view.business.home;

import core.android.business.generic.recycler.view.business.base.BaseTitlebarFragment;

/**
 * The title-bar page base under the name the about, feedback and web pages use.
 */
public class BaseFragment extends BaseTitlebarFragment {
}
