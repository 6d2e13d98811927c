/*
 * Parses the popular-items response held by this runnable and stores the list on the activity. On
 * success it hands the UI refresh to the activity's popularRunnable; any exception posts
 * SearchPopularErrorRunnable instead. Both fields are set once in the constructor.
 */
package core.android.business.generic.recycler.view.business.activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.search.PopularItem;
import core.android.library.serialization.ObjectStorage;

/**
 * Parses data.data into popular items, caches them under the request URL, then posts the UI
 * refresh.
 */
class SearchPopularParseRunnable implements Runnable {

    final SearchPopularCallback callback;
    final String response;

    SearchPopularParseRunnable(SearchPopularCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The list is replaced before parsing, so a failure partway leaves only the items parsed
        // so far in popularItems, unsaved.
        callback.activity.popularItems = new ArrayList<PopularItem>();
        try {
            JSONObject obj = new JSONObject(response);
            obj = obj.getJSONObject("data");
            JSONArray array = obj.getJSONArray("data");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // An entry that is not a JSON object makes this cast throw, which sends the whole
                // response to the error path.
                obj = (JSONObject) array.opt(i);
                PopularItem item = new PopularItem();
                item.populateFromJson(obj);
                callback.activity.popularItems.add(item);
            }

            ObjectStorage.saveObject(callback.activity.getApplicationContext(),
                    callback.url, callback.activity.popularItems);
            ThreadHelper.getInstance().runOnUiThread(callback.activity.popularRunnable);
        } catch (Exception e) {
            ThreadHelper.getInstance().runOnUiThread(new SearchPopularErrorRunnable(this));
        }
    }
}
