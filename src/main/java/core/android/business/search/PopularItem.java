/*
 * Popular search entry built from one JSON object, copying each key that is present onto the
 * inherited item fields. Absent keys leave those fields unchanged.
 */
package core.android.business.search;

import core.android.library.data.VSCommonItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PopularItem extends VSCommonItem {

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (json.has("word")) {
            setTitle(json.getString("word"));
        }
        // ref_id sets the id only if none is set yet, while appid below overwrites it
        // unconditionally, so when both keys are present appid wins.
        if (json.has("ref_id") && this.getObjId() == null) {
            this.setObjId(json.getString("ref_id"));
        }
        if (json.has("icon")) {
            this.setIcon(json.getString("icon"));
        }
        // The apk value becomes the download URL, and app_type below becomes the extra value.
        if (json.has("apk")) {
            this.download_url = json.getString("apk");
        }
        if (json.has("appid")) {
            this.setObjId(json.getString("appid"));
        }
        if (json.has("app_type")) {
            this.extra_value = json.getString("app_type");
        }

        if (json.has("total_count")) {
            this.total_count = json.getString("total_count");
        }

        if (json.has("size")) {
            this.size = json.getString("size");
        }

        // allowToDownload may arrive as a string or a number, and "1" and 1 both give 1. A
        // non-numeric string throws NumberFormatException, and any other JSON type throws
        // ClassCastException; both escape the method.
        if (json.has("allowToDownload")) {
            Object object = json.get("allowToDownload");
            if (object instanceof String) {
                this.allowToDownload = Integer.parseInt((String) object);
            } else {
                this.allowToDownload = ((Integer) object).intValue();
            }
        }
    }

    public String getObjId() {
        return objid;
    }

    public void setObjId(String objid) {
        this.objid = objid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
