/*
 * Shows a splash image for about a second, starts app services, then hands off to the home screen.
 * onCreate decodes the splash bitmap, runs initServices, preloads ads and posts a
 * LaunchHomeRunnable to the SplashHandler with a 1000 ms delay. When that runnable runs,
 * HomeActivity starts and this activity finishes. onDestroy cancels the pending post and recycles
 * the bitmap. onCreate and onResume both report the activity as resumed to
 * ActivityLifecycleManager, so a fresh start reports it twice.
 */
package com.pellarel.market.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.SmoothViewPager;
import android.widget.ImageView;

import com.analytics.agent.AnalyticsSdk;
import com.cash.Data;

import core.android.business.ad.AdViewManager;
import core.android.business.feature.floatingwindow.service.FloatingService;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.lifecycle.ActivityLifecycleManager;
import core.android.business.preference.VSPref;
import core.android.library.util.NetworkUtil;
import core.android.library.statistics.AppConfig;

import java.util.HashSet;
import java.util.Set;

public class SplashActivity extends Activity {
	private final boolean firstLaunch = false;
	private final String className = getClass().getSimpleName();

	private static boolean showWelcome = true;

	private ImageView splashView = null;
	private Bitmap splashBitmap = null;
	private SmoothViewPager viewPager = null;
	private int[] colors = new int[] {};
	/**
	 * The handler holds this activity. Delayed posts keep it reachable until they run or onDestroy
	 * removes them.
	 */
	private Handler handler = new SplashHandler(this);
	
	/**
	 * Reached from SplashHandler on message 292. Unlike LaunchHomeRunnable, it also clears the
	 * FIRSTSHOWWELCOME preference before starting HomeActivity and finishing.
	 */
	final void goHome() {
		VSPref.set(this, "FIRSTSHOWWELCOME", false);
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	private void initServices() {

		try {
			ApplicationInfo info = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Any failure here is printed and leaves AppConfig.channel unchanged, including a
			// manifest with no meta-data, which makes metaData null.
			AppConfig.channel = info.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		NetworkUtil.init(this.getApplicationContext());

		Set<String> installApp = new HashSet<String>();
		installApp.add(String.valueOf(NetworkUtil.getVersionCode(this.getApplicationContext())));
		handleShortcut();
		
		FloatingService.start(this.getApplicationContext());
		Data.init(this.getApplicationContext(), "A2343", "A1500");

	}

	private void handleShortcut() {
		// The flag is cleared before the shortcut is made, so one shortcut is created each time
		// SHORTCUT is set true.
		if (VSPref.getBoolean(this, "SHORTCUT")) {
			VSPref.set(this, "SHORTCUT", false);
			NetworkUtil.createShortcut(this, getString(R.string.app_name),
					R.drawable.ic_launcher);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		ActivityLifecycleManager.getInstance().dispatchResumed(this);
		splashView = (ImageView) findViewById(R.id.splashImageView);
		try {
			// If decoding runs out of memory, splashBitmap stays null and the view below is given
			// no image.
			splashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash1);
		} catch (OutOfMemoryError e) {

		}
		splashView.setImageBitmap(splashBitmap);
		
		initServices();
		// Runs LaunchHomeRunnable on the handler's thread after 1000 ms.
		handler.postDelayed(new LaunchHomeRunnable(this), 1000);
		
		AdViewManager.getInstance().loadAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Backing out within the first second drops the pending launch of the home screen.
		handler.removeCallbacksAndMessages(null);
		// Skips a bitmap that failed to decode or was already recycled.
		if (null != this.splashBitmap && !splashBitmap.isRecycled()) {
			this.splashBitmap.recycle();
			this.splashBitmap = null;
		}
		if (splashView != null) {
			splashView = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsSdk.onPause(this);
		ActivityLifecycleManager.getInstance().dispatchPaused(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsSdk.onResume(this);
		ActivityLifecycleManager.getInstance().dispatchResumed(this);
	}

}
