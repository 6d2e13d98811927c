/*
 * Abstract layer between BaseListPresenter and the list presenters; its attach and detach
 * overrides only call the superclass, so all behaviour is inherited unchanged.
 */
package core.android.business.generic.recycler.presenter;

import android.content.Context;

import core.android.business.generic.recycler.mvp.BaseListPresenter;
import core.android.business.generic.recycler.mvp.ListDataSource;

public abstract class BasePresenter<DataType extends ListDataSource> extends BaseListPresenter<DataType> {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
