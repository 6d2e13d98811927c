/*
 * Start and stop hooks, onStart and onStop, that take no arguments.
 */
package core.android.business.generic.recycler.mvp;

public interface PresenterLifecycle {
	void onStop();

	void onStart();
}
