/*
 * Base presenter for a paged list: it owns the model, the adapter and a weak link to the view, and
 * gates load requests through a LoadState. Hosts call attachContext first, which stores the
 * context, builds the model from the subclass's createModel and attaches itself, so the model
 * starts its loader. attachView then stores the view and calls loadData. requestLoad moves the
 * state and calls the model, and the model's onLoadFinished and onLoadFailed callbacks set it
 * back. close runs onDetach, which destroys the model.
 */
package core.android.business.generic.recycler.mvp;

import android.content.Context;
import android.os.Bundle;

import core.android.library.log.Logger;

import hugo.weaving.DebugLog;

import java.lang.ref.WeakReference;

public abstract class BaseListPresenter<DataType extends ListDataSource> implements PresenterLifecycle, ListPresenter,
		ListController {
	/**
	 * Log Tag
	 * */
	protected final String tag = getClass().getSimpleName();

	/**
	 * 和View的绑定
	 */
	private WeakReference<? extends ListView2> viewRef;

	/**
	 * Presenter调用Model
	 */
	private BaseListModel<DataType> model;

	private LoadMoreAdapter<DataType> adapter;

	private Context context;

	/**
	 * 当前加载的状态
	 * */
	private LoadState state = LoadState.Idle;

	@Override
	public void attachContext(Context appContext) {
		onAttach(appContext);
	}

	/**
	 * Subclasses extend this; it runs when the host attaches the presenter.
	 */
	public void onAttach(Context appContext) {
		if (appContext == null) {
			throw new NullPointerException("context must not be null!");
		}

		this.context = appContext;

		// createModel must be overridden, since the base version throws.
		this.model = createModel();

		if (model == null) {
			throw new NullPointerException("mModel must not be null!");
		}

		model.attachPresenter(this);
	}

	public void restoreState(Bundle savedInstanceState) {
	}

	protected void setAdapter(LoadMoreAdapter<DataType> adapter) {
		this.adapter = adapter;
	}

	@Override
	public void attachView(ListView2 view) {
		this.viewRef = new WeakReference<>(view);

		// Refresh Data
        loadData();
	}

	@Override
	public Context getAppContext() {
		return context;
	}

	@Override
	public void onLoadFinished(int loadType) {
		// Clears any running load state.
		state = LoadState.Idle;
	}

	public void saveState(Bundle outState) {
	}

	@Override
	public Context getViewContext() {
		Context viewContext;
		try {
			// Returns the application context of the attached context, or null before
			// attachContext has run.
			viewContext = context.getApplicationContext();
		} catch (NullPointerException ignored) {
			viewContext = null;
		}

		return viewContext;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onLoadFailed(int type) {
		// Types other than 0, 1 or 3 leave the state as it was.
		if (type == 0) {
			state = LoadState.RefreshFailed;
		} else if (type == 1) {
			state = LoadState.LoadDataFailed;
		} else if (type == 3) {
			state = LoadState.LoadMoreFaild;
		}
	}

	@Override
	public void onPause() {
		Logger.log(tag, tag + "->onPause()");
	}

	@DebugLog
	@Override
	public void requestLoad(int type) {
		// A request starts only from Idle, from a failed state, or as a refresh during a refresh.
		// From Idle, type 3 sets LoadMore and loads; a second type 3 while in LoadMore is ignored;
		// type 0 during LoadData is ignored. A type other than 0, 1 or 3 still reaches model.load
		// but leaves the state unchanged.
		if (state == LoadState.Idle
				|| state == LoadState.LoadDataFailed
				|| state == LoadState.LoadMoreFaild
				||	state == LoadState.RefreshFailed ||(state == LoadState.Refresh && type == 0)) {
			if (type == 0) {
				state = LoadState.Refresh;
			} else if (type == 1) {
				state = LoadState.LoadData;
			} else if (type == 3) {
				state = LoadState.LoadMore;
			}
			model.load(type);

		}

		// 强行刷新列表，处理加载更多和刷新锁冲突关系
		if (state == LoadState.LoadMore && type == 0) {
			state = LoadState.Refresh;
			model.load(type);
		}
	}

	@Override
	public boolean hasMore() {
		return model.hasMore();
	}

    @DebugLog
	protected abstract void loadData();

	@Override
	public void detachView() {
		adapter.setHeaderView(null);
		adapter.setFooterView(null);
		viewRef = null;
	}

	@DebugLog
	protected BaseListModel<DataType> createModel() {
		throw new UnsupportedOperationException("createModel() must be overridden!");
	}

	/**
	 * @see {@link android.app.Activity#onDestroy}
	 */
	@Override
	public void close() {
		onDetach();
	}

	/**
	 * Subclasses extend this; it runs when the host closes the presenter.
	 */
	public void onDetach() {
		model.onDestroy();
	}

	/**
	 * Get View
	 */
	public <T extends ListView2> T getView() {
		T view;
		try {
			// Returns null when no view was bound, when detachView cleared the link, or when the view
			// has been garbage collected.
			view = (T) viewRef.get();
		} catch (NullPointerException ignored) {
			view = null;
		}

		return view;
	}

	/**
	 * Get Model
	 */
	public <T extends ListModel> T getModel() {
		return (T) model;
	}

	/**
	 * Get Adapter
	 */
	public LoadMoreAdapter<DataType> getAdapter() {
		return adapter;
	}

	public LoadState getState() {
		return state;
	}

}
