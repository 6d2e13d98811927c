/*
 * Detaches the toast's view when run on the toast's handler.
 */
package core.android.library.statistics;

class HideRunnable implements Runnable {
	final FloatingToast toast;

	HideRunnable(FloatingToast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.removeView();
	}
}
