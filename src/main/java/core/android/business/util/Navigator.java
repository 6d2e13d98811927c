package core.android.business.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import core.android.business.generic.recycler.view.business.activity.AppGameDetailActivity;

/**
 * Opens pages outside the current screen: an app's detail page, a store page, a link.
 */
public class Navigator {

	private static final String PLAY_STORE_PACKAGE = "com.android.vending";

	/**
	 * The in-app detail page of the item with this objid.
	 */
	public static void openAppPage(Context context, String objid) {
		Bundle extras = new Bundle();
		extras.putString("extra_objid", objid);
		// The objid travels under the extra_objid key.
		context.startActivity(AppGameDetailActivity.createIntent(context, extras));
	}

	/**
	 * Hands the URL to the browser, which downloads it.
	 */
	public static void openDownloadUrl(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * The store's page for packageName (market:// link, any store app may take it).
	 */
	public static void openMarket(Context context, String packageName) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * A Google Play link, opened in the Play Store app when it is installed, else in the browser.
	 */
	public static void openGooglePlay(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Pinned to the Play Store app; unpinned so any handler, such as a browser, can take it
		// when that app is missing.
		intent.setPackage(PLAY_STORE_PACKAGE);
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent.setPackage(null);
		}
		start(context, intent);
	}

	/**
	 * Nothing opens when no app handles the intent.
	 */
	private static void start(Context context, Intent intent) {
		// Needed because context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
