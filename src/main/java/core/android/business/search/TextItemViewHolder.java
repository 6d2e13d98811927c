/*
 * ResultViewHolder keeping the icon, title and subtitle views of a text search-result row, plus
 * its adapter.
 */
package core.android.business.search;

import android.widget.ImageView;
import android.widget.TextView;

class TextItemViewHolder extends ResultViewHolder {
    ImageView icon;
    TextView titleView;
    TextView subtitleView;
    final SearchResultAdapter outer;

    TextItemViewHolder(SearchResultAdapter outer) {
        this.outer = outer;
    }

}
