package core.android.business.generic.recycler.mvp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Gives main-thread and background execution. Background work runs on one shared HandlerThread
 * that starts when the class loads.
 */
public class ThreadHelper {
	/** Single Instance */
	private static ThreadHelper instance;

	/** Main Handler */
	private static Handler mainHandler;

	/** Loader Handler */
	private static final HandlerThread loaderThread;
	private static final Handler loaderHandler;

	/** Tag */
	protected final String tag = getClass().getSimpleName();

	/** 静态工作 */
	static {
		// Init LoaderHandler
		loaderThread = new HandlerThread("ThreadHelper.Loader");
		loaderThread.start();
		loaderHandler = new Handler(loaderThread.getLooper());
	}

	/**
	 * Constructor
	 */
	private ThreadHelper() {
		super();
		// Nothing To Do...
	}

	/**
	 * 获取单实例
	 * 
	 * @return 单实例
	 */
	public static ThreadHelper getInstance() {
		synchronized (ThreadHelper.class) {
			if (instance == null) {
				instance = new ThreadHelper();
			}
			return instance;
		}
	}

	/**
	 * 获得MainHandler的实例
	 * 
	 * @return MainHandler的实例，如果MainHandler为空，则new一个出来，如果有，就直接返回原有的。
	 * */
	private static Handler getMainHandler() {
		synchronized (ThreadHelper.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}

			return mainHandler;
		}
	}

	/**
	 * 判断当前线程是否为主线程
	 * 
	 * @return true if thread is already ui thread, otherwise false
	 * */
	private boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/**
	 * 主线程执行
	 * 
	 * @param r
	 *            执行任务
	 */
	public void runOnUiThread(Runnable r) {
		// On the main thread the task runs at once. On any other thread it is queued, so callers
		// must not depend on it having run.
		if (isMainThread()) {
			r.run();
		} else {
			getMainHandler().post(r);
		}
	}

	/**
	 * 主线程执行
	 * 
	 * @param r
	 *            执行任务
	 * @param delayMillis
	 *            延时
	 */
	public void runOnUiThreadDelayed(Runnable r, long delayMillis) {
		getMainHandler().postDelayed(r, delayMillis);
	}

	/**
	 * Run In Background Thread
	 * 
	 * @param r
	 */
	public void runInBackground(Runnable r) {
		// Only calls made from the main thread are moved to the loader thread. Background callers
		// run the task in place.
		if (isMainThread()) {
			loaderHandler.post(r);
		} else {
			r.run();
		}
	}

}
