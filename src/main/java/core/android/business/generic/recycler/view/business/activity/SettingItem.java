/*
 * Mutable model for one settings row; type selects the preference, and enabled starts true until
 * SettingAdapter syncs it from VSPref.
 */
package core.android.business.generic.recycler.view.business.activity;

public class SettingItem {
    final SettingFragment fragment;


    String title;
    String explain;

    int type;
    int groupIndex;
    int childIndex;
    boolean enabled;

    public SettingItem(SettingFragment fragment) {
        this.fragment = fragment;
        this.enabled = true;
    }
}
