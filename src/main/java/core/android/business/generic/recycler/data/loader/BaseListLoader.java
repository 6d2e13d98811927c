/*
 * Base for list loaders. start() stores the context, model and change listener in protected fields
 * that subclasses read while loading. These fields stay null until start() runs, so it must come
 * before any load.
 */
package core.android.business.generic.recycler.data.loader;

import android.content.Context;

import core.android.business.generic.recycler.mvp.DataChangeCallback;
import core.android.business.generic.recycler.mvp.ListDataSource;
import core.android.business.generic.recycler.mvp.ModelLoader;

public abstract class BaseListLoader<DataType extends ListDataSource>
		implements ModelLoader<DataType> {
	protected Context context;
	protected DataType model;
	protected DataChangeCallback listener;

	@Override
	public void start(Context context, DataType model, DataChangeCallback listener) {
		this.context = context;
		this.model = model;
		this.listener = listener;
	}

}
