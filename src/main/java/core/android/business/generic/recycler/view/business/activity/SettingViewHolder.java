/*
 * Caches the child row's views; SettingAdapter stores it as the row's tag so recycled rows skip
 * findViewById.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SettingViewHolder {
    final SettingAdapter adapter;

    TextView titleView;
    TextView explainView;
    ImageView switchView;
    View lineView;

    SettingViewHolder(SettingAdapter adapter) {
        this.adapter = adapter;
    }
}
