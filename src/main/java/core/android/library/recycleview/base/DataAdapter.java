/*
 * Base RecyclerView adapter holding the data rows, an optional header view counted as one leading
 * position, and the footer load state. appendData grows the list and reports the inserted
 * positions shifted by the header. Subclasses supply view creation and binding, and may override
 * onDataRemoved and onReset, which do nothing here.
 */
package core.android.library.recycleview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import core.android.library.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first appendData; getDataCount and refreshFooter treat null as empty.
     */
    protected List data;
    private boolean hasMore;
    private LoadState loadState;
    private View footerView;
    private View headerView;

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    /**
     * Reports the range from the old size to the new size. For example, 10 existing rows plus 5
     * gives notifyRange(10, 15): five inserts starting at position 10, or at 11 with a header.
     */
    public synchronized void appendData(List data, int start, int len) {
        if (data != null) {
            if (this.data == null) {
                this.data = new ArrayList();
            }

            int oldCount = this.data.size();
            this.data.addAll(data);
            notifyRange(oldCount, this.data.size());
            Logger.log(this, "appendData---->" + data.size());
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The second argument is an end position, so the rows from startPosition up to it are reported
     * as inserted, shifted by the header offset.
     */
    public void notifyRange(int startPosition, int count) {
        notifyItemRangeInserted(getHeaderCount() + startPosition, count - startPosition);
    }

    private int getHeaderCount() {
        return this.headerView == null ? 0 : 1;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void onDataRemoved(int position) {
    }

    public List getData() {
        return data;
    }

    /**
     * Notifies header count plus row count minus one. For example, one header and 3 rows gives
     * position 3, the last data row.
     */
    public void refreshFooter() {
        int headerCount = getHeaderCount();
        int itemCount = data == null ? 0 : data.size();
        notifyItemChanged(headerCount + itemCount - 1);
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public void onReset() {
    }
}
