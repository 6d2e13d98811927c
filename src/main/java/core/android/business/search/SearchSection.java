/*
 * Groups search results under one title for a sectioned list, where flat position 0 is the header
 * and position n is item n - 1.
 */
package core.android.business.search;

import java.util.ArrayList;

class SearchSection {
    private String title;
    private ArrayList<SearchResultData> items;
    final SearchResultAdapter outer;

    public SearchSection(SearchResultAdapter outer, String title) {

        this.outer = outer;
        this.title = title;
        items = new ArrayList<>();
    }

    /**
     * For example, with 3 items getItemCount is 4 and getItem(3) is the third item, while
     * getItem(4) throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) { // position 0 为标题，其余为条目
        return position == 0 ? title : items.get(position - 1);
    }

    public String getTitle() {
        return title;
    }

    public void addItem(SearchResultData item) {
        items.add(item);
    }

    public int getItemCount() {
        return items.size() + 1;  // 加一，为了显示section header
    }

}
