package core.android.business.generic.recycler.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.mvp.BaseListPresenter;

/**
 * A screen showing one list fragment whose presenter it owns: createListPresenter makes it, the
 * screen attaches it at once (which starts the first load) and closes it on destroy, and the
 * fragment from createFragment gets it through getPresenter.
 */
public abstract class SingleHttpFragmentActivity extends BaseActivity implements FragmentHost {

	private BaseListPresenter<?> presenter;

	@Override
	protected void initContent() {
		setContentLayout();
	}

	protected void setContentLayout() {
		setContentView(LayoutIds.activity_fragment);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Made before the fragment is added, so the fragment finds it in onViewCreated.
		presenter = createListPresenter();
		// A screen may have no presenter (ringtone searches); its fragment then shows nothing.
		if (presenter != null) {
			presenter.attachContext(getApplicationContext());
		}
		// A restored fragment is already in the container.
		if (getFragment() == null) {
			getSupportFragmentManager().beginTransaction().add(ResourceIds.container, createFragment()).commit();
		}
	}

	/**
	 * The generic return type lets a subclass return its own presenter type; null is allowed.
	 */
	protected abstract <T extends BaseListPresenter<?>> T createListPresenter();

	protected abstract Fragment createFragment();

	protected Fragment getFragment() {
		return getSupportFragmentManager().findFragmentById(ResourceIds.container);
	}

	@Override
	public BaseListPresenter<?> getPresenter(int index) {
		// The index is ignored: every fragment on this screen gets the single presenter, or null.
		return presenter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closed with the screen, since the screen created it.
		if (presenter != null) {
			presenter.close();
		}
	}
}
