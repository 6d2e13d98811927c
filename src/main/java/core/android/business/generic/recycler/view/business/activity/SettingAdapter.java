/*
 * Expandable-list adapter for the settings screen, which reads SettingFragment's groupTitles and
 * items arrays directly. Groups map to groupTitles and children map to the rows of items. Each
 * bind of a child re-reads the item's on/off state from VSPref, selected by item.type (0 for push
 * notification, 1 for quick navigation). That re-read is why the listeners refresh the switches by
 * writing the preference and then calling notifyDataSetChanged. Every switch view carries its
 * SettingItem under ResourceIds.tag_info, and SettingClickListener reads it from there.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.feature.floatingwindow.service.FloatingService;
import core.android.business.preference.VSPref;

class SettingAdapter extends BaseExpandableListAdapter {
    final SettingFragment fragment;

    SettingAdapter(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Indexes items[group][child] directly, so positions outside the arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return fragment.items[groupPosition][childPosition];
    }

    /**
     * Child ids repeat across groups (the first child of every group is 0), which is consistent
     * with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one setting row, reusing the recycled row and its cached SettingViewHolder when one is
     * passed in.
     */
    @Override
    @SuppressLint("NewApi")
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        SettingItem item = (SettingItem) getChild(groupPosition, childPosition);
        SettingViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle; its view lookups are cached
        // in a holder stored as the row's tag, which the else branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.setting_layout_item, null);
            viewHolder = new SettingViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(ResourceIds.setting_layout_item_titlename);
            viewHolder.explainView = (TextView) convertView.findViewById(ResourceIds.setting_layout_item_explain);
            viewHolder.switchView = (ImageView) convertView.findViewById(ResourceIds.setting_layout_item_open);
            viewHolder.lineView = convertView.findViewById(ResourceIds.setting_layout_item_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SettingViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(item.title);
        viewHolder.explainView.setText(item.explain);

        // Records where the item is currently shown; both indices are overwritten on every bind.
        item.groupIndex = groupPosition;
        item.childIndex = childPosition;
        // For the push item the switch, the explanation text and item.enabled all follow the
        // stored PUSHNOTIFICATION value, replacing item.explain set above; enabled must match so
        // the next click flips the real state.
        if (item.type == 0) {
            if (VSPref.getBoolean(fragment.getActivity(), "PUSHNOTIFICATION")) {
                viewHolder.switchView.setSelected(true);
                viewHolder.explainView.setText(StringIds.setting_system_push_explain);
                item.enabled = true;
            } else {
                viewHolder.switchView.setSelected(false);
                viewHolder.explainView.setText(StringIds.setting_system_push_explain_close);
                item.enabled = false;
            }
        }
        // Same syncing for quick navigation; binding this row also calls
        // FloatingService.updateState, so any notifyDataSetChanged after a QUICKNAVIGATION write
        // also runs that service update.
        if (item.type == 1) {
            if (VSPref.getBoolean(fragment.getActivity(), "QUICKNAVIGATION")) {
                viewHolder.switchView.setSelected(true);
                viewHolder.explainView.setText(StringIds.setting_system_quick_explain);
                item.enabled = true;
            } else {
                viewHolder.switchView.setSelected(false);
                viewHolder.explainView.setText(StringIds.setting_system_quick_explain_close);
                item.enabled = false;
            }
            FloatingService.updateState(fragment.getActivity());
        }

        // The switch, not the row, carries the item and the click listener; one shared
        // fragment.itemClickListener serves every row and tells them apart by this tag.
        viewHolder.switchView.setTag(ResourceIds.tag_info, item);
        viewHolder.switchView.setOnClickListener(fragment.itemClickListener);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return fragment.items[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.groupTitles[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return fragment.groupTitles.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Inflates a fresh header view on every call instead of reusing convertView, and shows the
     * group title's toString.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        View layout = fragment.getActivity().getLayoutInflater().inflate(LayoutIds.setting_layout_title, null);
        TextView textView = (TextView) layout.findViewById(ResourceIds.setting_layout_title_name);
        textView.setText(getGroup(groupPosition).toString());
        // A clickable header consumes taps itself, so they do not reach the list's group-click
        // handling, and the groups that SettingFragment.initViews expanded stay expanded.
        layout.setClickable(true);


        return layout;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    /**
     * Rows are not selectable; the switch view's own click listener handles all interaction.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

}
