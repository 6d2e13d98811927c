/*
 * Handles a tap on the delete badge of a search-history row. It drops that keyword from the stored
 * suggestions and from the popup's keyword list, then refreshes the list. Once no keywords or
 * results remain, it closes and hides the popup.
 */
package core.android.business.search;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final ImageTextViewHolder holder;

    DeleteClickListener(SearchAdapter adapter, ImageTextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SearchSuggestManager.getInstance(adapter.context).remove(holder.description);
        adapter.popup.keywords.remove(holder.description);
        adapter.notifyDataSetChanged();
        if (adapter.popup.keywords.size() == 0
                && adapter.popup.items.size() == 0
                && adapter.popup.isShowing()) {
            adapter.popup.dismiss();
            adapter.popup.container.setVisibility(View.GONE);
        }
    }
}
