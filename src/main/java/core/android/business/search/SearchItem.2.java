package core.android.business.search;

import core.android.library.data.VSCommonItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchItem extends VSCommonItem {

	/**
	 * The type is fixed at construction and has no setter.
	 */
	public SearchItem(int type) { itemType = type; }

	@VSCommonItem.FieldKey(key = "group")
	public String group;

	private boolean enabled = true;

	public void setGroup(String _group) { group = _group; }

	private int itemType;

	public void populateFromJson(JSONObject item) throws JSONException {
		if (item.has("word")) title = item.getString("word");
		if (item.has("ref_id")) objid = item.getString("ref_id");
		// This check runs after "ref_id", so when both keys are present "appid" wins as objid.
		if (item.has("appid")) objid = item.getString("appid");
		if (item.has("icon")) icon = item.getString("icon");
		if (item.has("group")) setGroup(item.getString("group"));
		if (item.has("apk")) download_url = item.getString("apk");
		if (item.has("app_type")) extra_value = item.getString("app_type");
		if (item.has("total_count")) total_count = item.getString("total_count");
        if (item.has("size")) size = item.getString("size");
		// The server may send allowToDownload as a number or as a numeric string. Both forms are
		// accepted. A non-numeric string throws NumberFormatException.
		if (item.has("allowToDownload")) {
			Object obj = item.get("allowToDownload");
			if (obj instanceof String) allowToDownload = Integer.parseInt((String) obj); else allowToDownload = (Integer) obj;
		}
	}
}
