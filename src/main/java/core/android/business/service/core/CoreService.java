/*
 * Keeps a long-lived background service that owns a CoreBrain and passes it the service's
 * lifecycle calls. onCreate builds the brain and registers one receiver for screen, power,
 * connectivity, Wi-Fi, time and a custom action. onStartCommand forwards each start to the brain
 * and returns START_STICKY, so the system recreates the service after killing it. onTaskRemoved
 * forwards a pause, and onDestroy unregisters, tears the modules down and immediately starts the
 * service again. The brain field is assigned only in onCreate, so every other callback relies on
 * onCreate having run first.
 */
package core.android.business.service.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import core.android.business.service.core.brain.api.BrainOps;
import core.android.business.service.core.brain.impl.CoreBrain;
import core.android.library.log.Logger;

/**
 * 核心服务！
 */
public class CoreService extends Service {

	private static final String TAG = CoreService.class.getSimpleName();

	/**
	 * Guards registering and unregistering so each happens at most once per registration;
	 * unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private boolean receiverRegistered = false;
	private final CoreReceiver receiver = new CoreReceiver(this);

	BrainOps brain;

	public static void startCoreService(Context context) {
		startCoreServiceWithAction(context, null);
	}

	public static void startCoreServiceWithAction(Context context, String action) {
		Logger.log(TAG, TAG + "->startCoreService()");
		Intent intent = new Intent(context, CoreService.class);
		// A null action leaves the intent without one, which is the intent startCoreService sends.
		if (action != null) {
			intent.setAction(action);
		}
		context.startService(intent);
	}

	private void registerScreenReceiver() {
		if (!receiverRegistered) {
			receiverRegistered = true;

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.setPriority(1000);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
			intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); // 查看是否打开或关闭
			intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); // 查看是否已经连上
			intentFilter.addAction("core.android.business.service.core.ops.impl.runningappscanner");

			intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
			intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

			registerReceiver(receiver, intentFilter);
		}
	}

	private void unregisterScreenReceiver() {
		if (receiverRegistered) {
			receiverRegistered = false;
			unregisterReceiver(receiver);
		}
	}

	/**
	 * 创建核心服务
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		Logger.log(TAG, TAG + "->onCreate()");

		brain = new CoreBrain(CoreService.this);

		registerScreenReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.log(TAG, TAG + "->onDestroy()");

		// Unregisters before the modules are destroyed, so this receiver gets no more broadcasts
		// once teardown starts.
		unregisterScreenReceiver();

		brain.dispatchDestroy();

		// 重新启动自己
		startCoreService(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Logger.log(TAG, TAG + "->onStartCommand()");
		brain.dispatchStartCommand(intent, flags, startId);
		return Service.START_STICKY;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);

		Logger.log(TAG, TAG + "->onTaskRemoved()");

		brain.dispatchPause();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; any bind request throws here.
		throw new UnsupportedOperationException();
	}
}
