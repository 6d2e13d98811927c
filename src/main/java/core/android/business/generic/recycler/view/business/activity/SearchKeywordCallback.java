/*
 * Handles the online suggestion response for one keyword. It parses up to ten SearchItem entries
 * from data.data, replaces the activity's resultItems with them and posts SearchKeywordRunnable.
 * That runnable shows the suggestions together with the history matches given to this callback.
 * showHistory becomes true when a response is parsed and false when a request fails or parsing
 * throws.
 */
package core.android.business.generic.recycler.view.business.activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.search.SearchItem;
import core.android.library.http.ResponseCallback;

public class SearchKeywordCallback implements ResponseCallback {

    final SearchActivity_VS activity;
    private String keyword = null;
    ArrayList<String> historyMatches = null;

    public SearchKeywordCallback(SearchActivity_VS activity, String keyword,
            ArrayList<String> historyMatches) {
        this.activity = activity;
        this.historyMatches = historyMatches;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(String response) {
        // Responses that arrive while the activity is paused are dropped without changing any
        // state.
        if (!activity.paused) {
            // Drops stale responses when the user has since typed other text; a null
            // typedText accepts any response.
            if (null == activity.typedText || activity.typedText.equals(keyword)) {
                try {
                    // Set before parsing and reset by the catch, so it ends true only when parsing
                    // succeeds.
                    activity.showHistory = true;
                    ArrayList<SearchItem> suggestions = new ArrayList<SearchItem>();
                    JSONObject obj = new JSONObject(response);
                    obj = obj.getJSONObject("data");
                    JSONArray array = obj.getJSONArray("data");
                    int length = array.length();
                    // Caps the suggestions at ten: a 25-entry array yields 10 items, and a 3-entry
                    // array yields 3.
                    if (length > 10) {
                        length = 10;
                    }

                    for (int i = 0; i < length; i++) {
                        obj = (JSONObject) array.opt(i);
                        SearchItem item = new SearchItem(activity.getApplicationContext());
                        item.populateFromJson(obj);
                        suggestions.add(item);
                    }

                    // resultItems is replaced only after every entry has parsed, so a parse error
                    // leaves the previous suggestions in place.
                    activity.resultItems.clear();
                    activity.resultItems.addAll(suggestions);
                    ThreadHelper.getInstance().runOnUiThread(new SearchKeywordRunnable(this));
                } catch (Exception e) {
                    activity.showHistory = false;
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showHistory = false;
    }

}
