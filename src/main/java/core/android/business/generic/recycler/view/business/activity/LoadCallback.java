/*
 * Handles the popular-search response that LoadRunnable requests. On success it parses data.data
 * into an app section and a game section of SearchItem and replaces the activity's adapterItems
 * with them. It then saves the activity's results to ObjectStorage under the request URL and posts
 * the activity's updateRunnable to its handler. A parse error posts ErrorRunnable and a request
 * failure posts LoadFailureRunnable, both on the UI thread.
 */
package core.android.business.generic.recycler.view.business.activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import core.android.business.generic.recycler.adapter.section.Section;
import core.android.business.generic.recycler.mvp.ThreadHelper;
import core.android.business.search.SearchItem;
import core.android.library.serialization.ObjectStorage;
import core.android.library.http.ResponseCallback;

class LoadCallback implements ResponseCallback
    {
    final LoadRunnable loader;
    
    LoadCallback(LoadRunnable loadRunnable)
      {
        loader = loadRunnable;
      }
    
    @Override
    public void onSuccess(String response)
      {
        int i = 0;
        // The list is replaced before parsing and the sections are added only after both loops, so
        // if parsing throws, the activity is left with an empty list.
        loader.activity.adapterItems = new ArrayList();
        Section<SearchItem> sectionApp = new Section("app");
        Section<SearchItem> sectionGame = new Section("game");
        try
          {
            // Expects data, then data again, holding app and game arrays. Any missing key makes
            // these get calls throw JSONException, which the catch below handles.
            JSONObject jobj = new JSONObject(response).getJSONObject("data").getJSONObject("data");
            JSONArray appArray = jobj.getJSONArray("app");
            for (i = 0; i < appArray.length(); i++)
              {
                SearchItem hotSearch = new SearchItem(0);
                // An entry that is not a JSON object fails this cast with ClassCastException,
                // which the same catch handles.
                JSONObject itemObject = (JSONObject) appArray.opt(i);
                hotSearch.populateFromJson(itemObject);
                sectionApp.addItem(hotSearch);
              }
            JSONArray gameArray = jobj.getJSONArray("game");
            for (i = 0; i < gameArray.length(); i++)
              {
                SearchItem hotSearch = new SearchItem(1);
                JSONObject itemObject = (JSONObject) gameArray.opt(i);
                hotSearch.populateFromJson(itemObject);
                sectionGame.addItem(hotSearch);
              }
            loader.activity.adapterItems.add(sectionApp);
            loader.activity.adapterItems.add(sectionGame);
            // What is stored is the activity's results field, under the request URL. The sections
            // built here are not what gets stored.
            ObjectStorage.saveObject(loader.activity.getApplicationContext(), loader.url, loader.activity.results);
            loader.activity.handler.post(loader.activity.updateRunnable);
          }
        catch (Exception e)
          {
            ThreadHelper.getInstance().runOnUiThread(new ErrorRunnable(this));
          }
      }
    
    @Override
    public void onFailure(String error)
      {
        ThreadHelper.getInstance().runOnUiThread(new LoadFailureRunnable(this));
      }
}
