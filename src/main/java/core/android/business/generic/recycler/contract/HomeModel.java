package core.android.business.generic.recycler.contract;

import android.content.Context;

import core.android.business.generic.recycler.mvp.ListModel;
import core.android.library.data.VSListData;

/**
 * The home list model: besides the list it holds the hot words, reads and writes named
 * preferences and reports the used memory and storage.
 */
public interface HomeModel extends ListModel<VSListData> {

    /**
     * Percent of memory in use; HotWordModel takes it from CleaningManager with the given context.
     */
    int getUsedMemoryPercent(Context appContext);

    String getPreference(Context appContext, String name);

    void savePreference(Context appContext, String name, String value);

    /**
     * HotWordModel loads in the background, so getHotWords may still return null right after this
     * returns.
     */
    void loadHotWords();

    /**
     * Used by HomePresenter as the rotating search hints; null or empty stops rotation.
     */
    String[] getHotWords();

    int getUsedStoragePercent();
}
