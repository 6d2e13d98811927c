/*
 * Search result item that extends VSCommonItem with category, description, rating, time and image
 * URLs, filled from a JSON object. populateFromJson reads only the keys that are present, so
 * absent keys leave earlier values in place. Where two keys feed one field, the key checked later
 * wins. Some fields also carry FieldKey annotations naming their JSON keys.
 */
package core.android.business.search;

import android.content.Context;

import core.android.library.data.VSCommonItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultData extends VSCommonItem {
    @FieldKey(key = "time")
    public String time;
    @FieldKey(key = "category")
    public String category;
    @FieldKey(key = "measure")
    public String measure;
    /**
     * Derived from category: "wallpaper" gives 2, "music" 1 and "apps" 0. Any other string leaves
     * the value unchanged, which is 0 on a fresh object, the same as apps.
     */
    public long categoryId;
    public String description;
    @FieldKey(key = "url_small")
    public String smallUrl;
    @FieldKey(key = "url_medium")
    public String mediumUrl;
    public String rating;
    /**
     * Set only by the one-argument constructor; otherwise it stays null.
     */
    public Context context;

    public SearchResultData() {

    }

    public SearchResultData(Context context) {
        this.context = context;
    }

    //解析json字符串
    public void populateFromJson(JSONObject json) throws JSONException {
        if (json.has("category")) {
            category = json.getString("category");
            if ("wallpaper".equals(category)) {
                categoryId = 2;
            }
            if ("music".equals(category)) {
                categoryId = 1;
            }
            if ("apps".equals(category)) {
                categoryId = 0;
            }
        }
        if (json.has("size")) {
            size = json.getString("size");
        }
        if (json.has("name")) {
            title = json.getString("name");
        }
        if (json.has("description")) {
            description = json.getString("description");
        }
        if (json.has("time")) {
            time = json.getString("time");
        }
        // objid is first taken from "id", but "appid" is read later, so {"id":"7","appid":"9"}
        // gives objid "9".
        if (json.has("id")) {
            objid = json.getString("id");
        }
        if (json.has("rating")) {
            rating = json.getString("rating");
        }
        // When both "apk" and "url" are present, download_url ends up holding the "url" value.
        if (json.has("apk")) {
            download_url = json.getString("apk");
        }
        if (json.has("url")) {
            download_url = json.getString("url");
        }
        if (json.has("total_count")) {
            total_count = json.getString("total_count");
        }
        if (json.has("version_code")) {
            version_code = json.getInt("version_code");
        }
        if (json.has("version_name")) {
            version_name = json.getString("version_name");
        }
        if (json.has("appid")) {
            objid = json.getString("appid");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("measure")) {
            measure = json.getString("measure");
        }
        if (json.has("url_medium")) {
            mediumUrl = json.getString("url_medium");
        }
        if (json.has("url_small")) {
            smallUrl = json.getString("url_small");
        }
        if (json.has("allowToDownload")) {
            // 该值可能是String也可能是Integer，避免ClassCastException
            Object value = json.get("allowToDownload");
            // A string value must be a decimal integer, so "1" gives 1, or parseInt throws
            // NumberFormatException. Any other value must be an Integer, or the cast throws
            // ClassCastException.
            if (value instanceof String) {
                allowToDownload = Integer.parseInt((String) value);
            } else {
                allowToDownload = (Integer) value;
            }
        }
    }


    @Override
    public String toString() {
        return "SearchResultData [appName:" + title + " appId:" + objid
                + " heaheaderID:" + categoryId + " appCategory:" + category
                + "]";
    }
}
