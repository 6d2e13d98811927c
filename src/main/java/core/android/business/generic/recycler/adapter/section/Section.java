/*
 * Groups a title with a list of items and exposes them as rows. Row 0 is the section itself, used
 * for its title row, and rows 1 to n are the items, so getCount is the item count plus one. Every
 * row-based method shifts by that one row.
 */
package core.android.business.generic.recycler.adapter.section;

import java.util.ArrayList;
import java.util.List;

public class Section<T> {
    private String title = null;
    private List<T> items = null;

    public Section(String title) {
        this(title, new ArrayList<T>());
    }

    /**
     * The list is kept by reference, not copied, and a null list is rejected.
     */
    public Section(String title, List<T> items) {
        this.title = title;
        this.items = items;

        if (this.items == null) {
            throw new NullPointerException("mItems must not be null!");
        }
    }

    /**
     * Returns Object because row 0 yields this Section; with items [a, b], getItem(2) returns b
     * and getItem(3) throws.
     */
    public Object getItem(int position) {
        if (items == null) {
            return null;
        }
        if (position < 0 || position >= getCount()) {
            throw new IndexOutOfBoundsException();
        }

        if (position == 0) {
            return this;
        }

        return items.get(position - 1);
    }

    public String getTitle() {
        return title;
    }

    public void addItem(T item) {
        if (items == null) {
            throw new NullPointerException("mItems is null!");
        }

        items.add(item);
    }

    public void addItems(List<T> newItems) {
        if (newItems == null) {
            throw new NullPointerException("mItems is null!");
        }
        items.addAll(newItems);
    }

    /**
     * Returns the removed row index or -1; with items [a, b, c], removing b finds list index 1 and
     * returns row 2. Only the first equal item is removed.
     */
    public int removeItem(T item) {
        int index = -1;
        if (items != null && item != null) {
            index = items.indexOf(item);
            if (index != -1) {
                index += 1;//将头也算进去
                removeItemAt(index);
            }
        }
        return index;
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Takes a row index, as returned by removeItem, and removes the list entry one below it.
     */
    public void removeItemAt(int index) {
        if (items == null) {
            return;
        }
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException();
        }

        items.remove(index - 1);//将头也算进去
    }

    public int getCount() {
        return items == null ? (1 + 0) : (1 + items.size());
    }

    /**
     * Returns the backing list itself, so changes made through it alter getCount.
     */
    public List<T> getItems() {
        return this.items;
    }
}
