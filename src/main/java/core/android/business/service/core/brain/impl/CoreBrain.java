/*
 * Fans service lifecycle calls and system broadcasts out to a list of BrainModule instances and
 * keeps a DeviceStateTracker in step with screen, power, battery and network state. The
 * constructor starts a background HandlerThread, builds the modules through DefaultModuleFactory,
 * then seeds the tracker from the current system state. Each dispatch method walks the modules in
 * list order, catching and printing any exception so one failing module does not stop the rest.
 * dispatchDestroy ends the lifecycle: after it the loader thread has quit.
 */
package core.android.business.service.core.brain.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import core.android.business.service.core.CoreService;
import core.android.business.service.core.DeviceStateTracker;
import core.android.business.service.core.brain.api.BrainModule;
import core.android.business.service.core.brain.api.BrainOps;
import core.android.business.service.core.brain.api.ModuleFactory;
import core.android.library.log.Logger;
import core.android.library.util.NetworkUtil;

import java.util.List;

/**
 * 服务大脑<br/>
 * <br/>
 * <font size="3">拥有对服务所属所有模块的接口操作权限</font>
 */
public class CoreBrain implements BrainOps {

	private final CoreService service;
	private final Context context;

	private final HandlerThread loaderThread;
	private final Handler loaderHandler;
	private final Handler mainHandler;

	private List<BrainModule> modules = null;

	private final DeviceStateTracker stateTracker;

	/**
	 * 构造函数
	 */
	public CoreBrain(CoreService coreService) {

		if (coreService == null) {
			throw new NullPointerException("coreService must not be null!");
		}

		this.service = coreService;
		// The application context is stored before loadModules runs, because each BrainModule
		// constructor reads it through getContext.
		this.context = this.service.getApplicationContext();

		loaderThread = new HandlerThread("CoreServiceBrain.loader", Process.THREAD_PRIORITY_BACKGROUND);
		loaderThread.start();

		loaderHandler = new Handler(loaderThread.getLooper());
		mainHandler = new Handler(Looper.getMainLooper());
		loadModules();

		stateTracker = new DeviceStateTracker();

		initState();
	}

	private void handleSystemEvent(Intent intent) {
		String action = intent.getAction();
		// Power connect and disconnect intents carry no battery extras, so the battery state is
		// read from the sticky BATTERY_CHANGED intent, as for screen off below.
		if (TextUtils.equals(Intent.ACTION_POWER_CONNECTED, action) || TextUtils.equals(Intent.ACTION_POWER_DISCONNECTED, action)) {
			handleBatteryIntent(context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
		} else if (TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
			stateTracker.setScreenOn(true);
		} else if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_BATTERY_CHANGED);
			// Registering with a null receiver only returns the current sticky battery intent and
			// registers nothing, so there is nothing to unregister later.
			handleBatteryIntent(context.registerReceiver(null, filter));
			stateTracker.setScreenOn(false);
		} else if (TextUtils.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION, action) ||
				TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action) ||
				TextUtils.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, action)) {
			boolean connected = NetworkUtil.isNetworkConnected(context);
			stateTracker.setNetworkConnected(connected);
			stateTracker.setNetworkType(NetworkUtil.getNetType(context));
		}
	}

	private void handleBatteryIntent(Intent intent) {
		if (null != intent) {
			Logger.log("BatteryDevice", intent.getAction());
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// Worked example: level 45 with scale 100 gives 0.45, stored as 45; the float cast
			// keeps the fraction that integer division would drop.
			float batteryScale = (float) level / (float) scale;

			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// A full battery counts as charging, so a plugged-in device at 100 percent still
			// reports charging.
			boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
					status == BatteryManager.BATTERY_STATUS_FULL;
			stateTracker.setCharging(charging);
			stateTracker.setBatteryLevel((int) (batteryScale * 100));
		}
	}

	private void loadModules() {
		ModuleFactory factory = new DefaultModuleFactory(this);
		modules = factory.createModules();
	}

	private void initState() {
		// 初始化屏幕状态
		PowerManager pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		stateTracker.setScreenOn(pManager.isScreenOn());

		// 初始化网络状态
		stateTracker.setNetworkConnected(NetworkUtil.isNetworkConnected(context));

		// 初始化电池相关状态
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		handleBatteryIntent(context.registerReceiver(null, filter));
	}

	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public void dispatchBroadcast(final Intent intent) {
		// A null intent, or a call made before the modules exist, does nothing; the tracker is
		// updated before any module is called.
		if (intent != null && modules != null) {
			handleSystemEvent(intent);
			for (BrainModule module : modules) {
				try {
					module.handleBroadcast(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void dispatchStartCommand(Intent intent, int flags, int startId) {

		if (modules != null) {
			for (BrainModule module : modules) {
				try {
					module.handleStartCommand(intent, flags, startId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void dispatchPause() {
		if (modules != null) {
			for (BrainModule module : modules) {
				try {
					module.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void dispatchDestroy() {
		if (modules != null) {
			for (BrainModule module : modules) {
				try {
					module.destroy();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The thread quits only after every module's destroy has returned; a quit thread cannot be
		// restarted, so this brain cannot be reused afterwards.
		loaderThread.quit();
	}
}
