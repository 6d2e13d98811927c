/*
 * Shows an app's detail facts (version, update time, requirement and developer) as four formatted
 * lines inflated from a layout. The constructor finds the four text views once, and bindTag then
 * fills each one through bindText, which inserts the value into a format string resource. setTags
 * does nothing, so bindTag alone drives the content.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;

public class AppDetailInfoView extends FrameLayout implements Taggable {
    TextView versionView;
    TextView updateView;
    TextView requiredView;
    TextView developerView;

    public AppDetailInfoView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(LayoutIds.appgame_detail_moreinfo, this);

        versionView = (TextView) findViewById(ResourceIds.detail_version);
        updateView = (TextView) findViewById(ResourceIds.detail_update);
        requiredView = (TextView) findViewById(ResourceIds.detail_required);
        developerView = (TextView) findViewById(ResourceIds.detail_developer);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static AppDetailInfoView create(Context context) {
        return new AppDetailInfoView(context);
    }

    /**
     * A null value or the literal text "null" becomes an empty string, so the formatted line never
     * shows the word null.
     */
    private void bindText(TextView textView, int resid, String value) {
        if (value == null || value.equals("null")) {
            value = "";
        }

        textView.setText(getResources().getString(resid, value));
    }

    @Override
    public void bindTag(Object tag) {
        VSCommonItem data = (VSCommonItem) tag;

        bindText(versionView, StringIds.app_info_version, data.version_name);
        bindText(updateView, StringIds.app_info_update, data.create_time);

        // An empty requirement is replaced by a default resource string that is written back into
        // the data item itself, so later readers of that same item see the default too.
        if (TextUtils.isEmpty(data.extra_value)) {
            data.extra_value = getResources().getString(StringIds.app_detail_info_requires);
        }

        bindText(requiredView, StringIds.appgame_detail_minSDK, data.extra_value);
        bindText(developerView, StringIds.app_info_developer, data.title);
    }

    @Override
    public void setTags(Object tag) {

    }
}
