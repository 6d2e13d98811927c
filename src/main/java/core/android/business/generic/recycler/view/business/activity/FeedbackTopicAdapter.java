/*
 * Maps two parallel string arrays onto list rows, reading both arrays at the same position. The
 * row count comes from titles alone, so explains must be at least as long or getView throws. A
 * recycled FeedBackItem is refilled in full, images included.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import core.android.business.DrawableRes;
import core.android.business.viewV2.FeedBackItem;

/**
 * The feedback topics, one FeedBackItem row each: the topic and its explanation between the
 * feedback image and an arrow.
 */
class FeedbackTopicAdapter extends BaseAdapter {

    /**
     * Parallel to explains; titles[i] and explains[i] fill the same row.
     */
    private final String[] titles;
    private final String[] explains;

    FeedbackTopicAdapter(String[] titles, String[] explains) {
        this.titles = titles;
        this.explains = explains;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; FeedbackHomeFragment reads the position, not the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other recycled view type is dropped and a new row is built.
        FeedBackItem item = convertView instanceof FeedBackItem ? (FeedBackItem) convertView : new FeedBackItem(parent.getContext());
        item.leftImage.setImageResource(DrawableRes.feedback_image);
        item.rightImage.setImageResource(DrawableRes.ic_arrow_right_derection);
        item.titleView.setText(titles[position]);
        item.explainView.setText(explains[position]);
        return item;
    }
}
