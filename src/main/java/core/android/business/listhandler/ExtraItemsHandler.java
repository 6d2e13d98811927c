/*
 * Post-processes a loaded VSListData in two steps. First, pinned entries are moved out of
 * data.list into the public pinnedItems list. Then a download URL read from the JSON text in
 * data.extra is stored in preferences. pinnedItems is never cleared here, so reusing one handler
 * for several loads gathers entries from each load.
 */
package core.android.business.listhandler;

import android.content.Context;
import android.text.TextUtils;

import core.android.business.preference.VSPref;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * remove pinned items from the original list
 */
public class ExtraItemsHandler implements VSListData.PostHandler {
    private Context context;
    public List<VSCommonItem> pinnedItems = new ArrayList<VSCommonItem>();

    public ExtraItemsHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onPostHandle(VSListData data) {
        extractPinnedItems(data.list);
        saveDownloadUrl(data);
    }

    private void saveDownloadUrl(VSListData data) {
        // A null extra skips this step. Malformed JSON, or an extra_data value that is not an
        // object, is logged and leaves the stored preference unchanged.
        if (data.extra != null) {
            try {
                JSONObject extra = new JSONObject(data.extra);
                if (extra.has("extra_data")) {
                    JSONObject extra_data = extra.getJSONObject("extra_data");
                    if (extra_data.has("")) {
                        String download_url = extra_data.getString("");
                        if (!TextUtils.isEmpty(download_url)) {
                            // The value is stored under DOWNLOAD_FULL_APK_URL only when it is
                            // non-empty, so an empty value never overwrites a URL stored earlier.
                            VSPref.set(context, "DOWNLOAD_FULL_APK_URL", download_url);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items with css 1001 or 1101, and items titled "Icons Menu", are moved out of the list into
     * pinnedItems. An item without a title stays in the list.
     */
    private void extractPinnedItems(List<?> list) {
        //remove pinned items
        List<VSCommonItem> removeItems = new ArrayList<VSCommonItem>();
        for (int i = 0; i < list.size(); ++i) {
            VSCommonItem item = (VSCommonItem) list.get(i);
            if (item.css == 1001) {
                pinnedItems.add(item);
                removeItems.add(item);
            } else if (item.css == 1101 || "Icons Menu".equals(item.title)) {
                pinnedItems.add(item);
                removeItems.add(item);
            }
        }

        // Removal runs after the scan so indices stay valid while iterating, and items keep their
        // list order in pinnedItems.
        for (VSCommonItem item : removeItems) {
            list.remove(item);
        }

    }
}
