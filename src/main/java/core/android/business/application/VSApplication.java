/*
 * Application entry point that sets the static instance and runs shared setup when a process
 * starts. Every process sets up app paths named after the app and the HTTP client, and clears the
 * app id. The app-list request, the core service start and the network manager run only when the
 * process name equals the package name.
 */
package core.android.business.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import core.android.business.StringIds;
import core.android.business.apps.AppListManager;
import core.android.business.service.core.CoreService;
import core.android.business.util.ProcessNameUtil;
import core.android.library.http.HttpClient;
import core.android.library.net.NetManager;
import core.android.library.paths.AppPaths;
import core.android.library.statistics.AppConfig;

import hugo.weaving.DebugLog;

public class VSApplication extends Application {
	private final static String TAG = VSApplication.class.getSimpleName();
	
	private static VSApplication instance;

	public static VSApplication getInstance() {
		return instance;
	}

	private void init() {
		// getInstance returns null until onCreate has run.
		instance = this;

	    Context ctx = this.getApplicationContext();
		AppPaths.initialize(getString(StringIds.app_name));
		HttpClient.init(ctx);
		AppConfig.appId = null;
		
		/* Only in the main process. */
		String pkg = ctx.getPackageName();
		String processName = ProcessNameUtil.getProcessName(ctx);
		if (TextUtils.equals(pkg, processName)) {
			AppListManager.getInstance(ctx).requestSimpleEntries();
			
			CoreService.startCoreService(ctx);
			
			NetManager.getInstance(ctx).init(ctx);
		}
	}

	@Override
	@DebugLog
	public void onCreate() {
		super.onCreate();
		init();
	}
}
