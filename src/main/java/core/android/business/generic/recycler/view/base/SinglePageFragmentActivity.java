package core.android.business.generic.recycler.view.base;

import android.os.Bundle;

import core.android.business.LayoutIds;

/**
 * A screen showing one fragment in ResourceIds.container; the fragment is added in initFragment.
 */
public class SinglePageFragmentActivity extends BaseActivity {

	@Override
	protected void initContent() {
		setContentView(LayoutIds.common_fragment_layout);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		initFragment(savedInstanceState);
	}

	/**
	 * Empty by default; on a restored screen the fragment manager may already hold the fragment,
	 * so check savedInstanceState before adding one.
	 */
	protected void initFragment(Bundle savedInstanceState) {
	}
}
