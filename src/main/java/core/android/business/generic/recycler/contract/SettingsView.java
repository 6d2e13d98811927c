package core.android.business.generic.recycler.contract;

import android.content.Context;

import core.android.business.generic.recycler.mvp.ListModel;
import core.android.library.data.VSListData;

/**
 * Model holding VSListData that also reads and writes named preferences and offers options.
 */
public interface SettingsView extends ListModel<VSListData> {

    int getVersionCode(Context appContext);

    String getPreference(Context appContext, String name);

    void savePreference(Context appContext, String name, String value);

    void loadSettings();

    /**
     * Used by HomePresenter as the rotating banner titles; null or empty stops rotation.
     */
    String[] getOptions();

    int getOptionCount();
}
