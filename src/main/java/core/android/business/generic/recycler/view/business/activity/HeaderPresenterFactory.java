/*
 * Builder that creates a HeaderPresenter bound to itself, so the presenter reads its extras from
 * this builder's getArguments.
 */
package core.android.business.generic.recycler.view.business.activity;

import core.android.business.generic.recycler.presenter.ListPresenter;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;

public class HeaderPresenterFactory extends RecyclerBuilder {

	@Override
	public ListPresenter<?> createPresenter() {
		return new HeaderPresenter(this);
	}

}
