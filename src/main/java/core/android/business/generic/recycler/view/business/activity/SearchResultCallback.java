/*
 * Parses the search response into SearchResultData entries and marks each with its current
 * download state. It then posts resultRunnable on the activity's handler to display them. Parse
 * errors and request failures post the error and failure runnables, which show an error and keep
 * this callback's URL.
 */
package core.android.business.generic.recycler.view.business.activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.search.SearchResultData;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadStateUtil;
import core.android.library.http.ResponseCallback;

class SearchResultCallback implements ResponseCallback {

    final SearchActivity_VS activity;
    /**
     * The request URL, copied to fallbackUrl by the error and failure runnables.
     */
    final String url;

    SearchResultCallback(SearchActivity_VS activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(String response) {
        // A success while the activity is paused is ignored; onFailure has no such check.
        if (!activity.paused) {
            // The list is replaced before parsing, so an error leaves partial results that
            // resultRunnable never shows.
            activity.searchResults = new ArrayList<SearchResultData>();
            try {
                JSONObject obj = new JSONObject(response);
                obj = obj.getJSONObject("data");
                JSONArray array = obj.getJSONArray("data");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    obj = (JSONObject) array.opt(i);
                    SearchResultData item = new SearchResultData(activity.getApplicationContext());
                    item.populateFromJson(obj);
                    // Looks up the download state by objid and version_code, so each row starts
                    // with its current download status.
                    int downloadState = DownloadController.getInstance().getDownloadState(
                            activity.getApplicationContext(), item.objid, item.version_code);
                    item.downloadState = downloadState;
                    // isUpdated is true only when the mapped state equals 8.
                    item.isUpdated = DownloadStateUtil.getState(downloadState) == 8;
                    activity.searchResults.add(item);
                }

                activity.handler.post(activity.resultRunnable);
            } catch (Exception e) {
                ThreadHelper.getInstance().runOnUiThread(new SearchResultErrorRunnable(this));
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        ThreadHelper.getInstance().runOnUiThread(new SearchResultFailureRunnable(this));
    }
}
