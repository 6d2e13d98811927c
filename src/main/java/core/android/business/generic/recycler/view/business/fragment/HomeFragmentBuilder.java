/*
 * Supplies FragmentBuilder's factory hook with a new HomeFragment on every call, so builds never
 * share an instance.
 */
package core.android.business.generic.recycler.view.business.fragment;

import android.support.v4.app.Fragment;

import core.android.business.generic.recycler.view.base.FragmentBuilder;
import core.android.business.generic.recycler.view.business.home.HomeFragment;

/**
 * Builds the home page.
 */
public class HomeFragmentBuilder extends FragmentBuilder {

	@Override
	protected Fragment createFragment() {
		return new HomeFragment();
	}
}
