package core.android.business.service.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by {@link CoreService} for the screen, power, network and time broadcasts; hands each
 * one to the service's brain.
 */
class CoreReceiver extends BroadcastReceiver {

	private final CoreService service;

	CoreReceiver(CoreService service) {
		this.service = service;
	}

	/**
	 * Every intent is passed on as received; no filtering happens here.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The brain is created in the service's onCreate, before the receiver is registered.
		service.brain.dispatchBroadcast(intent);
	}
}
