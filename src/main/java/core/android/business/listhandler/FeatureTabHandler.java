/*
 * Builds three header entries from the JSON in data.extra and inserts them at the top of the list.
 * The feature tab and the category tab both use css 2027 and have localized titles. Between them
 * sits a group entry whose css comes from extra and whose item array holds one VSCommonItem per
 * entry of the feature array. The headers are added only when that css is 2001; otherwise, or when
 * extra is null or cannot be parsed, the list is left as it was.
 */
package core.android.business.listhandler;

import android.content.Context;

import core.android.business.StringIds;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureTabHandler implements VSListData.PostHandler {
    private Context context;

    public FeatureTabHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onPostHandle(VSListData data) {
        VSCommonItem featureTab = new VSCommonItem();
        featureTab.title = context.getString(StringIds.tab_feature);
        featureTab.css = 2027;

        VSCommonItem groupTab = new VSCommonItem();
        VSCommonItem categoryTab = new VSCommonItem();
        categoryTab.title = context.getString(StringIds.tab_category);
        categoryTab.css = 2027;
        try {
            if (data.extra != null) {
                JSONObject extraDataJson = new JSONObject(data.extra);
                if (extraDataJson.has("css")) {
                    groupTab.css = extraDataJson.getInt("css");
                }
                // getJSONArray throws JSONException when the feature key is absent or not an
                // array, which ends the whole step in the catch with nothing inserted.
                JSONArray featureArray = extraDataJson.getJSONArray("feature");
                if (null != featureArray) {
                    VSCommonItem[] featureItems = new VSCommonItem[featureArray.length()];
                    for (int i = 0; i < featureArray.length(); ++i) {
                        featureItems[i] = new VSCommonItem();
                        JSONObject itemObject = featureArray.getJSONObject(i);
                        // Each field is optional, so a missing key leaves the new item's default;
                        // subtitle maps to description and id maps to objid.
                        if(itemObject.has("picture")){
                            featureItems[i].picture = itemObject.getString("picture");
                        }
                        if(itemObject.has("title")){
                            featureItems[i].title = itemObject.getString("title");
                        }
                        if(itemObject.has("subtitle")){
                            featureItems[i].description = itemObject.getString("subtitle");
                        }
                        if(itemObject.has("jump_css")){
                            featureItems[i].jump_css = itemObject.getInt("jump_css");
                        }
                        if(itemObject.has("jump_css_value")){
                            featureItems[i].jump_css_value = itemObject.getString("jump_css_value");
                        }
                        if(itemObject.has("id")){
                            featureItems[i].objid = itemObject.getString("id");
                        }
                    }
                    groupTab.item = featureItems;
                    if(groupTab.css == 2001){
                        // Each insert goes to index 0, so inserting in reverse order yields
                        // feature, group, category at the top.
                        data.appendItemData(0, categoryTab);
                        data.appendItemData(0, groupTab);
                        data.appendItemData(0, featureTab);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
