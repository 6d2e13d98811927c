/*
 * Click handler shared by every settings switch. It flips the tagged SettingItem, stores the new
 * value, and then refreshes the adapter. Turning quick navigation on is gated: on API 21 and above
 * without usage access, it reports event "A1" and opens the usage-access dialog instead of storing
 * true.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.feature.floatingwindow.service.FloatingService;
import core.android.business.preference.VSPref;
import core.android.business.util.UsageAccessUtil;
import core.android.library.statistics.SimpleStatReporter;

class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // SettingAdapter.getChildView puts the item on the switch under tag_info; a view without
        // that tag is ignored.
        final SettingItem item = (SettingItem) view.getTag(ResourceIds.tag_info);
        if (item == null) {
            return;
        }
        // Flipped first, so the branches below act on the requested new state.
        item.enabled = !item.enabled;
        if (item.type == 0) {
            VSPref.setUserValue(fragment.getActivity(), item.enabled, "PUSHNOTIFICATION");
            if (item.enabled) {
                item.explain = fragment.getString(StringIds.setting_system_push_explain);
            } else {
                item.explain = (fragment.getString(StringIds.setting_system_push_explain_close));
            }
        }
        if (item.type == 1) {
            if (item.enabled) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // In this branch QUICKNAVIGATION is not written, so the refresh below rebinds
                    // the row from the stored value and shows the switch off until the grant is
                    // confirmed in SettingFragment.onResume.
                    if (!UsageAccessUtil.isGranted(fragment.getActivity())) {
                        SimpleStatReporter.sendEvent(fragment.getActivity(), "A1");
                        fragment.showUsageAccessDialog();
                    } else {
                        VSPref.setUserValue(fragment.getActivity(), item.enabled, "QUICKNAVIGATION");
                        FloatingService.updateState(fragment.getActivity());
                    }
                } else {
                    VSPref.setUserValue(fragment.getActivity(), item.enabled, "QUICKNAVIGATION");
                    FloatingService.updateState(fragment.getActivity());
                }
                item.explain = (fragment.getString(StringIds.setting_system_quick_explain));
            } else {
                // Turning off writes false without calling FloatingService here; the rebind of the
                // type 1 row in getChildView calls FloatingService.updateState.
                VSPref.setUserValue(fragment.getActivity(), item.enabled, "QUICKNAVIGATION");
                item.explain = (fragment.getString(StringIds.setting_system_quick_explain_close));
            }
        }
        // Rebinding makes every switch and explanation line reflect the preferences just written.
        fragment.adapter.notifyDataSetChanged();
    }
}
