/*
 * Tells a GridLayoutManager how many columns each row takes. Header, footer and section rows of a
 * SectionAdapter span all spanCount columns, and every other type takes one. With spanCount 3, a
 * section title fills its row and its items sit three per row.
 */
package core.android.business.generic.recycler.adapter.section;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 让Header和Footer、Section展示独占一行
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private RecyclerView.Adapter adapter;
    private int spanCount = 1;

    public HeaderSpanSizeLookup(RecyclerView.Adapter adapter, int spanCount) {
        super();
        if (adapter == null) {
            throw new NullPointerException();
        }
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        switch (type){
            case SectionAdapter.TYPE_HEADER:
            case SectionAdapter.TYPE_FOOTER:
            case SectionAdapter.TYPE_SECTION:
                return spanCount;
            default:
                break;
        }
        return 1;
    }

}
