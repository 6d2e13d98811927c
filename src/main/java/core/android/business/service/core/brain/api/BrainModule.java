/*
 * Base class for the units that the brain drives: each module gets the brain and its context when
 * it is built, then receives pause, broadcast, start-command and destroy callbacks.
 */
package core.android.business.service.core.brain.api;

import android.content.Context;
import android.content.Intent;

public abstract class BrainModule {

	protected String tag = getClass().getSimpleName();

	protected final BrainOps brain;
	protected final Context context;

	public BrainModule(BrainOps brain) {
		if (brain == null) {
			throw new NullPointerException("brain must not be null!");
		}

		this.brain = brain;
		// The context is read from the brain once and cached, so brain.getContext() must already
		// return a value when a module is constructed.
		this.context = brain.getContext();
	}

	public abstract void pause();

	public abstract void handleBroadcast(Intent data);

	public abstract void handleStartCommand(Intent intent, int flags, int startId);

	public abstract void destroy();
}
