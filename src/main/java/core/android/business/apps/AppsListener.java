/*
 * Callbacks that NotifyHandler delivers to listeners as loading progresses.
 */
package core.android.business.apps;

public interface AppsListener
{
	void onPackageRemoved(String packageName);

	void onPackageAdded(String packageName);

	void onEntriesLoaded();

	void onSizesLoaded();

	void onListChanged();
}
