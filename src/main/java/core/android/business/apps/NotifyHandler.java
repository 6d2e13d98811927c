/*
 * Passes loader progress to every registered AppsListener on the handler's thread, choosing the
 * callback by message code: 0 for package added, 1 and 3 for list changed, 2 for entries loaded
 * and 4 for sizes loaded. Codes 0 and 3 carry a package name in msg.obj.
 */
package core.android.business.apps;

import android.os.Handler;
import android.os.Message;

class NotifyHandler extends Handler
{
    final AppListManager manager;

    NotifyHandler(AppListManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 0:
            String pkgName = (String)msg.obj;
            for(int i = 0; i < manager.listeners.size(); i++)
            {
                manager.listeners.get(i).onPackageAdded(pkgName);
            }

            break;

        case 1:
            for(int i = 0; i < manager.listeners.size(); i++)
            {
                manager.listeners.get(i).onListChanged();
            }

            break;

        case 2:
            for(int i = 0; i < manager.listeners.size(); i++)
            {
                manager.listeners.get(i).onEntriesLoaded();
            }

            break;

        case 3:
            for(int i = 0; i < manager.listeners.size(); i++)
            {
                manager.listeners.get(i).onListChanged();
                // For code 3, each listener gets onListChanged before onPackageRemoved with the
                // same name.
                String removedPackage = (String)msg.obj;
                manager.listeners.get(i).onPackageRemoved(removedPackage);
            }

            break;

        case 4:
            for(int i = 0; i < manager.listeners.size(); i++)
            {
                manager.listeners.get(i).onSizesLoaded();
            }

            break;
        }
    }
}
