/*
 * Model contract: exposes the data source and takes the presenter that receives its callbacks.
 */
package core.android.business.generic.recycler.mvp;

import core.android.business.mvp.Presenter;

public interface ListModel<DataType extends ListDataSource> extends Presenter<ListPresenter> {
	DataType getModel();

	void attachPresenter(ListPresenter presenter);
}
