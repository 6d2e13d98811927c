/*
 * Settings screen built on an ExpandableListView with one group holding the push-notification item
 * and the quick-navigation item. onViewCreated builds the data before the views, because the
 * adapter reads items and groupTitles as soon as initViews expands the groups. Toggles go through
 * SettingClickListener. When quick navigation needs usage access, showUsageAccessDialog lets the
 * user cancel or go to the system settings. After the user returns, onResume writes
 * QUICKNAVIGATION according to whether access was granted.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.dialog.CommonDialog;
import core.android.business.generic.recycler.view.business.base.BaseTitlebarFragment;
import core.android.business.preference.VSPref;
import core.android.business.util.UsageAccessUtil;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.statistics.AppConfig;
import core.android.library.statistics.SimpleStatReporter;

public class SettingFragment extends BaseTitlebarFragment {

    /**
     * Indexed [group][child]; it needs one row per entry in groupTitles, because SettingAdapter
     * reads both arrays with the same group position.
     */
    SettingItem[][] items;

    String[] groupTitles;

    /**
     * Set by UsageAccessClickListener after it opens the system settings screen; onResume reads it
     * once and clears it.
     */
    boolean returningFromUsageSettings = false;

    /**
     * One listener instance shared by every switch view; it finds its item through the view tag.
     */
    View.OnClickListener itemClickListener = new SettingClickListener(this);

    private ExpandableListView listView;

    /**
     * Package-visible so the click and dialog listeners can call notifyDataSetChanged after
     * writing preferences.
     */
    SettingAdapter adapter;

    private void initViews(View view) {
        TitlebarViewCommon titlebar = (TitlebarViewCommon) view.findViewById(ResourceIds.titlebar_view);
        setTitlebar(titlebar);

        listView = (ExpandableListView) view.findViewById(ResourceIds.settinglayout_listview);
        // Removing the group indicator and dividers leaves the list drawn only by the adapter's
        // own layouts.
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        adapter = new SettingAdapter(this);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // Every group is expanded up front, and SettingAdapter's clickable headers keep them that
        // way.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

    }

    /**
     * Builds the settings model; the type values must match those tested in SettingAdapter and
     * SettingClickListener (0 for push, 1 for quick navigation).
     */
    private void initSettingData() {
        groupTitles = new String[]{
                getString(StringIds.setting_system)
        };

        SettingItem pushItem = new SettingItem(this);
        pushItem.title = getString(StringIds.setting_system_push);
        pushItem.type = 0;
        SettingItem quickNavigationItem = new SettingItem(this);
        quickNavigationItem.title = getString(StringIds.setting_system_quick);
        quickNavigationItem.type = 1;

        // For language "id" and for any other language alike, the single group holds the push item
        // first and then the quick-navigation item.
        if (AppConfig.language.equals("id")) {
            items = new SettingItem[][]{
                    {
                            pushItem, quickNavigationItem
                    },
            };
        } else {
            items = new SettingItem[][]{
                    {
                            pushItem, quickNavigationItem
                    },
            };
        }

    }

    /**
     * Called from SettingClickListener when quick navigation is turned on without usage access on
     * API 21 and above.
     */
    final void showUsageAccessDialog() {
        final CommonDialog dialog = new CommonDialog(
                getActivity());
        dialog.hideCheckLayout();
        dialog.setMessage(StringIds.setting_open_floating_dialog);
        // Cancel stores QUICKNAVIGATION as false; OK opens the system usage-access settings and
        // arms returningFromUsageSettings.
        dialog.setCancelButton(StringIds.global_btnCancel, new DialogCancelListener(this, dialog));
        dialog.setOkButton(StringIds.dialog_ok, new UsageAccessClickListener(this, dialog));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.setting_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before initViews, whose group-expansion loop calls adapter.getGroupCount on
        // groupTitles.
        this.initSettingData();
        this.initViews(view);
        getTitlebar().setTitle(StringIds.drawer_setting);
        getTitlebar().initLeftView();
        getTitlebar().initRightView();
        this.initTitlebar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only right after returning from the usage-access settings. Denied stores false and
        // reports "A2"; granted stores true and reports "A0". Each path then rebinds, which also
        // runs FloatingService.updateState through the type 1 row.
        if (returningFromUsageSettings) {
            if (!UsageAccessUtil.isGranted(getActivity())) {
                VSPref.setUserValue(getActivity(), false, "QUICKNAVIGATION");
                adapter.notifyDataSetChanged();
                SimpleStatReporter.sendEvent(getActivity(), "A2");
            } else {
                VSPref.setUserValue(getActivity(), true, "QUICKNAVIGATION");
                adapter.notifyDataSetChanged();
                SimpleStatReporter.sendEvent(getActivity(), "A0");
            }
            // Cleared so that later resumes do not overwrite a choice the user made afterwards.
            returningFromUsageSettings = false;
        }
    }

}
