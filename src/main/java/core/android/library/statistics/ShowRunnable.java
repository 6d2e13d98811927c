/*
 * Attaches the toast's view when run on its handler.
 */
package core.android.library.statistics;

class ShowRunnable implements Runnable {
	final FloatingToast toast;

	ShowRunnable(FloatingToast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.addView();
	}
}
