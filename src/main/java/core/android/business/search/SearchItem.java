/*
 * Search suggestion or result entry filled from a JSON object by populateFromJson. Rating,
 * description, type, colour and group are kept in fields annotated with their own keys.
 * SearchAdapter reads the type to sort rows, and reads the rating and description when binding the
 * selected app.
 */
package core.android.business.search;

import android.content.Context;

import core.android.library.data.VSCommonItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchItem extends VSCommonItem {

    @VSCommonItem.FieldKey(key = "appRating")
    public String rating;

    @VSCommonItem.FieldKey(key = "appDescribe")
    public String description;

    @VSCommonItem.FieldKey(key = "appType")
    public String type;


    /**
     * Marked transient, so Java serialization skips it.
     */
    private transient Context context;

    @VSCommonItem.FieldKey(key = "Color")
    public String color;

    public SearchItem(Context context) {
        super();
        this.context = context;
    }

	/**
	 * Sets only itemType; every other field keeps its default.
	 */
	public SearchItem(int type) { itemType = type; }

	@VSCommonItem.FieldKey(key = "group")
	public String group;

	private boolean enabled = true;

	public void setGroup(String _group) { group = _group; }

	private int itemType;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Keys are applied in order, so later ones win. name overrides word for the title, id
     * overrides appid and ref_id for objid, and app_type overrides category for the type.
     */
    public void populateFromJson(JSONObject json) throws JSONException {
        if (json.has("word")) title = json.getString("word");
        if (json.has("ref_id")) objid = json.getString("ref_id");
        if (json.has("group")) setGroup(json.getString("group"));
        if (json.has("rating")) {
            setRating(json.getString("rating"));
        }
        if (json.has("name")) {
            this.title = json.getString("name");
        }
        if (json.has("total_count")) {
            this.total_count = json.getString("total_count");
        }
        if (json.has("version_code")) {
            // version_code is read as a string and parsed, so a non-integer value throws
            // NumberFormatException out of the method.
            this.version_code = Integer.parseInt(json.getString("version_code"));
        }
        if (json.has("apk")) {
            this.download_url = json.getString("apk");
        }
        if (json.has("appid")) {
            this.objid = json.getString("appid");
        }
        if (json.has("size")) {
            this.size = json.getString("size");
        }
        if (json.has("description_short")) {
            setDescription(json.getString("description_short"));
        }
        if (json.has("icon")) {
            this.icon = json.getString("icon");
        }
        if (json.has("category")) {
            setType(json.getString("category"));
        }
        // app_type sets both the type, which SearchAdapter sorts on, and extra_value below.
        if (json.has("app_type")) {
            setType(json.getString("app_type"));
        }
        if (json.has("id")) {
            this.objid = json.getString("id");
        }
        if (json.has("app_type")) {
            this.extra_value = json.getString("app_type");
        }
        if (json.has("colors")) {
            setColor(json.getString("colors"));
        }
        // Accepts a string or a numeric value, so "0" and 0 both give 0. Any other JSON type fails
        // the Integer cast.
        if (json.has("allowToDownload")) {
            Object object = json.get("allowToDownload");
            if (object instanceof String) {
                this.allowToDownload = Integer.parseInt((String) object);
            } else {
                this.allowToDownload = ((Integer) object).intValue();
            }
        }
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Debug text showing the title and size.
        return "热词-->[appName: " + title + " appSize: " + size + "]";
    }
}
