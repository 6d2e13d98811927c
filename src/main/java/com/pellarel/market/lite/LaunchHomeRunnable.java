/*
 * Opens the home screen once the splash screen is done: run() starts HomeActivity from the held
 * SplashActivity, then finishes that activity so it leaves the back stack.
 */
package com.pellarel.market.lite;

import android.content.Intent;

import core.android.business.generic.recycler.view.business.activity.HomeActivity;

class LaunchHomeRunnable implements Runnable {
	final SplashActivity activity;

	LaunchHomeRunnable(SplashActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent i = new Intent(activity, HomeActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
