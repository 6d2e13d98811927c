/*
 * Handler bound to the thread that creates it. Message 292 calls goHome on the held
 * SplashActivity, and any other message is ignored.
 */
package com.pellarel.market.lite;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// message that opens the home screen
		case 292:
			activity.goHome();
			break;
		}
	}

}
