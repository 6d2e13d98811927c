/*
 * Flattens a list of Sections into RecyclerView rows: an optional header view at row 0, then each
 * section's title row followed by its items, then an optional footer view last. getItemCount,
 * getItemViewType and getItem all walk the sections with that layout. createHolder and bindHolder
 * dispatch on the resulting type to abstract methods the subclass supplies. Header and footer are
 * plain views wrapped in listener-less holders and never bound, and setHeaderView and
 * setFooterView send the matching insert, change or remove notification.
 */
package core.android.business.generic.recycler.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SectionAdapter<T, HOLDER extends ItemViewHolder> extends RecyclerView.Adapter {
    protected Context context = null;
    private LayoutInflater inflater = null;
    protected List<Section<T>> sections = null;
    private OnItemClickListener itemClickListener = null;
    private OnItemLongClickListener itemLongClickListener = null;
    private View headerView = null;
    private View footerView = null;

    public SectionAdapter(Context context, List<Section<T>> sections) {
        if (context == null) {
            throw new NullPointerException("context must not be null!");
        }

        this.context = context;
        this.sections = sections;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Each section counts as its items plus one title row, so a header, sections of 2 and 1 items
     * and a footer give 1 + 3 + 2 + 1 = 7. With null sections the count is 0, header and footer
     * included.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        if (sections != null) {
            for (Section<T> section : sections) {
                count += section.getCount();
            }

            if (hasHeader()) {
                count++;
            }

            if (hasFooter()) {
                count++;
            }
        }

        return count;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * Returns null for the header and footer rows; otherwise it removes the header offset and
     * walks the sections until the remaining offset falls inside one. With section counts 3 and 2
     * and no header, row 4 skips the first section (seek 4), lands at seek 1 in the second and
     * returns that section's first item.
     */
    public Object getItem(int position) {
        if (sections == null || position < 0 || position >= getItemCount()) {
            throw new NullPointerException();
        }

        if (position == 0 && hasHeader()) {
            return null;
        }

        if (position == getItemCount() - 1 && hasFooter()) {
            return null;
        }

        if (hasHeader()) {
            position -= 1;
        }
        int count = 0;
        for (Section<T> section : sections) {
            int sectionCount = section.getCount();//includes section item

            int seek = position - count;

            if (seek < sectionCount) {
                return section.getItem(seek);
            }

            count += sectionCount;
        }

        return null;
    }

    /**
     * seek is the row's offset from the current section's title row: 0 means a title, and negative
     * means the row was inside the previous section. With counts 3 and 2, row 3 gives seek 3 then
     * 0, a section; row 1 gives seek 1 then -2, an item; row 4 never matches and falls through to
     * the item case after the loop.
     */
    @Override
    public int getItemViewType(int position) {
        if (sections == null || position < 0 || position >= getItemCount()) {
            throw new IndexOutOfBoundsException();
        }

        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;//header
        }

        if (position == getItemCount() - 1 && hasFooter()) {
            return TYPE_FOOTER;//footer
        }

        if (hasHeader()) {
            position -= 1;
        }

        int count = 0;

        for (Section<T> section : sections) {
            int sectionCount = section.getCount();//includes section item

            int seek = position - count;

            if (seek == 0) {
                return TYPE_SECTION;
            } else if (seek < 0) {
                return TYPE_ITEM;
            }

            count += sectionCount;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
    /**
     * Package-private so HeaderSpanSizeLookup can test them; createHolder rejects any other type.
     */
    static final int TYPE_HEADER=1;
    static final int TYPE_FOOTER=2;
    static final int TYPE_SECTION=3;
    static final int TYPE_ITEM=4;
    /**
     * Picks the notification by comparing the old and new header. A different view changes row 0,
     * a first header inserts at 0, and null after a header removes row 0; the same view sends
     * nothing.
     */
    public void setHeaderView(View headerView) {
        boolean hasHeader = hasHeader();
        boolean isEquals = headerView == this.headerView;
        this.headerView = headerView;

        if (hasHeader()) {//现在有header
            if (hasHeader) {//之前也有header
                if (!isEquals) {//传入的headerView和之前的不同
                    notifyItemChanged(0);//刷新header
                }
            } else {//之前没有header现在变成有header了
                notifyItemInserted(0);

            }
        } else {//现在没有header
            if (hasHeader) {//不过之前有
                notifyItemRemoved(0);

            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is unchecked; header and footer holders are plain ItemViewHolders, which
        // bindHolder never passes to the subclass methods.
        bindHolder((HOLDER) viewHolder, position);
    }

    /**
     * 更新position位置的资源
     */
    public void bindHolder(HOLDER holder, int position) {
        // Header and footer rows fall into default and are not bound, since their views are
        // supplied ready-made.
        switch (getItemViewType(position)) {
            case TYPE_SECTION:

                bindSectionHolder(holder, (Section<T>) getItem(position));
                break;
            case TYPE_ITEM:
                bindItemHolder(holder, (T) getItem(position));
                break;
            default:
        }
    }

    public abstract void bindSectionHolder(HOLDER holder, Section<T> section);

    public abstract void bindItemHolder(HOLDER holder, T content);

    /**
     * 创建ViewHolder.
     */
    public HOLDER createHolder(ViewGroup viewGroup, int viewType) {
        // Section and item holders come from the subclass and receive the adapter's click listener
        // fields; header and footer holders wrap the stored view with no listeners.
        ItemViewHolder holder = null;
        if (viewType == TYPE_SECTION) {
            holder = createSectionHolder(viewGroup, inflater, itemClickListener, itemLongClickListener);
        } else if (viewType == TYPE_ITEM) {
            holder = createItemHolder(viewGroup, inflater, itemClickListener, itemLongClickListener);
        } else if (viewType == TYPE_HEADER) {
            holder = new ItemViewHolder(headerView, null, null);
        } else if (viewType == TYPE_FOOTER) {
            holder = new ItemViewHolder(footerView, null, null);
        } else {
            throw new UnsupportedOperationException("Unsupported item type:" + viewType);
        }
        return (HOLDER) holder;
    }

    public abstract HOLDER createSectionHolder(ViewGroup viewGroup, LayoutInflater inflater, OnItemClickListener itemClickListener, OnItemLongClickListener onItemLongClickListener);

    public abstract HOLDER createItemHolder(ViewGroup viewGroup, LayoutInflater inflater, OnItemClickListener itemClickListener, OnItemLongClickListener onItemLongClickListener);

    /**
     * Footer is the last row; on removal it was at index getItemCount() after the footer is cleared.
     */
    public void setFooterView(View footerView) {
        boolean hasFooter = hasFooter();
        boolean isEquals = footerView == this.footerView;
        this.footerView = footerView;

        if (hasFooter()) {//现在有footer
            if (hasFooter) {//之前也有footer
                if (!isEquals) {//传入的footerView和之前的不同
                    // getItemCount() - 1 is the footer's row now that it is set.
                    notifyItemChanged(getItemCount() - 1);//刷新footer
                }
            } else {//之前没有footer现在变成有footer了
                notifyItemInserted(getItemCount() - 1);

            }
        } else {//现在没有footer
            if (hasFooter) {//不过之前有
                // footerView is already null, so getItemCount() no longer counts the footer and equals its
                // old row.
                notifyItemRemoved(getItemCount());

            }
        }
    }

    /**
     * Same as setHeaderView(null), which sends a removal for row 0 only if a header was set.
     */
    public void removeHeaderView() {
        setHeaderView(null);
    }
}
