package core.android.business.generic.recycler.adapter.section;

import android.support.v7.widget.ak;
import android.support.v7.widget.t;

/**
 * 让Header和Footer、Section展示独占一行
 */
public class HeaderSpanSizeLookup extends t {
    /**
     * Makes header, footer and section title rows span all columns of a grid; item rows take one
     * column.
     */
    private ak adapter;
    private int spanCount = 1;

    public HeaderSpanSizeLookup(ak adapter, int spanCount) {
        super();
        if (adapter == null) {
            throw new NullPointerException();
        }
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    @Override
    public int a(int position) {
        int type = adapter.a(position);
        switch (type){
            case SectionAdapter.TYPE_HEADER:
            case SectionAdapter.TYPE_FOOTER:
            case SectionAdapter.TYPE_SECTION:
                // A full-width row spans every column, e.g. 3 with spanCount 3.
                return spanCount;
            default:
                break;
        }
        return 1;
    }

}
