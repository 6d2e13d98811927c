package core.android.library.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import core.android.business.receiver.NetworkReceiver;

/**
 * Watches network changes for the main process: init registers NetworkReceiver for connectivity
 * broadcasts once, so downloads resume when a usable network comes back.
 */
public class NetManager {
	private static NetManager instance;
	private NetworkReceiver receiver;

	private NetManager() {
	}

	public static synchronized NetManager getInstance(Context context) {
		if (instance == null) {
			// Synchronized, so concurrent first calls still build one instance.
			instance = new NetManager();
		}
		return instance;
	}

	/**
	 * Registered on the application context, so it lasts as long as the process. Later calls do
	 * nothing.
	 */
	public synchronized void init(Context context) {
		if (receiver == null) {
			receiver = new NetworkReceiver();
			// CONNECTIVITY_ACTION is sticky, so registering may deliver the current state to the
			// receiver at once.
			context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}
}
