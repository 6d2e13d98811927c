/*
 * Connects a list presenter to a ModelLoader and to download events. attachPresenter stores the
 * presenter, starts the loader with the app context, the data source and this object as the
 * callback, and registers a download observer. Loader callbacks are then forwarded to the
 * presenter, which stays null until attachPresenter runs. onDestroy cancels the loader and removes
 * the same observer instance.
 */
package core.android.business.generic.recycler.mvp;

import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;

public class BaseListModel<DataType extends ListDataSource> implements DataChangeCallback,
		ListModel<DataType> {
	/** Download Listener */
	private final DownloadObserver downloadListener = new ModelDownloadListener(this);

	/** Log Tag */
	protected final String tag = getClass().getSimpleName();

	private final ModelLoader<DataType> strategy;

	/** Model */
	final DataType model;

	ListPresenter presenter;

	public BaseListModel(DataType model, ModelLoader<DataType> strategy) {
		super();
		if (strategy == null) {
			throw new NullPointerException("modelStrategy must not be null!");
		}

		if (model == null) {
			throw new NullPointerException("model must not be null!");
		}

		this.model = model;
		this.strategy = strategy;
	}

	@Override
	public void onDestroy() {
		// 停止加载
		cancelLoad();

		// 取消downloadmanager加载
		DownloadController.getInstance().removeObserver(downloadListener);
	}

	@Override
	public void onLoadFinished(int loadType) {
		presenter.onLoadFinished(loadType);
	}

	@Override
	public void notifyItemRangeChanged(int positionStart, int itemCount) {
		presenter.notifyItemRangeChanged(positionStart, itemCount);
	}

	@Override
	public void bindModel(ListPresenter presenter) {
		attachPresenter(presenter);
	}

	@Override
	public void attachPresenter(ListPresenter presenter) {
		if (presenter == null) {
			throw new NullPointerException("presenter must not be null!");
		}
		this.presenter = presenter;
		// A NullPointerException thrown while starting the loader is swallowed, so the download
		// observer is still registered.
		try {
			strategy.start(this.presenter.getAppContext(), model, this);
		} catch (NullPointerException ignored) {

		}

		DownloadController.getInstance().addObserver(downloadListener);

	}

	public void cancelLoad() {
		strategy.cancel();
	}

	@Override
	public void onLoadFailed(int loadType) {
		presenter.onLoadFailed(loadType);
	}

	@Override
	public DataType getModel() {
		return model;
	}

	public void load(int type) {
		strategy.load(type);
	}

	public boolean hasMore() {
		return model.hasMoreToLoad();
	}

	/**
	 * The cast is unchecked: the caller picks T, and a wrong type fails with ClassCastException
	 * where the result is used.
	 */
	protected <T extends ListPresenter> T getPresenter() {
		return (T) presenter;
	}
}
