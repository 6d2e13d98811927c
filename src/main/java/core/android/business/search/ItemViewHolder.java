/*
 * Holds the icon, title, subtitle and root views of one search-result row, plus its adapter.
 */
package core.android.business.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView icon;
    TextView titleView;
    TextView subtitleView;
    View root;
    final SearchResultAdapter outer;

    ItemViewHolder(SearchResultAdapter outer) {
        this.outer = outer;
    }

}
