/*
 * Registers ad view factories for four slot ids with the shared AdViewManager and loads them all
 * at construction. Broadcasts trigger a reload once the stored refresh time is two hours old,
 * destroy releases all ads, and pause and start commands do nothing.
 */
package core.android.business.service.core.brain.impl;

import android.content.Intent;

import core.android.business.ad.AdViewManager;
import core.android.business.ad.admob.AdMobSingleViewFactory;
import core.android.business.ad.admob.AdMobViewFactory;
import core.android.business.service.core.brain.api.BrainModule;
import core.android.business.service.core.brain.api.BrainOps;
import core.android.library.log.Logger;

import core.android.business.preference.VSPref;

import hugo.weaving.DebugLog;

/**
 * 广告更新爬虫模块<br/>
 */
public class AdCrawlerModule extends BrainModule {

	@DebugLog
	public AdCrawlerModule(BrainOps brain) {
		super(brain);

		AdViewManager.getInstance().register(context, 4, AdMobViewFactory.class);
		AdViewManager.getInstance().register(context, 5, AdMobViewFactory.class);

		AdViewManager.getInstance().register(context, 1, AdMobSingleViewFactory.class);
		AdViewManager.getInstance().register(context, 0, AdMobSingleViewFactory.class);

		AdViewManager.getInstance().loadAll();
	}

	@Override
	public void pause() {

	}

	@Override
	public void handleBroadcast(Intent intent) {

		Logger.log(tag, "AdCrawler handleBroadcast");

		// Every broadcast the brain forwards arrives here, whatever its action, so only this time
		// check throttles reloads.
		long last = VSPref.getLong(context, "ADS_UPDATE_TIME");

		// refresh at most every two hours
		if (System.currentTimeMillis() - last > 7200000L) {

			Logger.log(tag, "AdCrawler just refresh!");

			AdViewManager.getInstance().loadAll();

			// The time is stored only after loadAll returns; if loadAll throws, the brain catches
			// it, no time is saved and the next broadcast retries. Example: after a refresh at T,
			// a broadcast at T plus one hour is skipped and one at T plus two hours and one
			// millisecond reloads.
			VSPref.set(context, "ADS_UPDATE_TIME", System.currentTimeMillis());
		}
	}

	@Override
	public void handleStartCommand(Intent intent, int flags, int startId) {

	}

	@Override
	public void destroy() {
		AdViewManager.getInstance().destroyAll();
	}
}
