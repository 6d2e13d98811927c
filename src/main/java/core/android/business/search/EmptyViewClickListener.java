/*
 * Click handler for the popup's empty view. It calls clear() on the SearchSuggestManager instance,
 * then dismisses a showing popup and hides the container layout.
 */
package core.android.business.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class EmptyViewClickListener implements View.OnClickListener {
    final SearchSuggestPopup popup;
    final Context context;
    final FrameLayout layout;

    EmptyViewClickListener(SearchSuggestPopup popup, Context context, FrameLayout frameLayout) {
        this.popup = popup;
        this.context = context;
        this.layout = frameLayout;
    }

    @Override
    public void onClick(View v) {
        SearchSuggestManager.getInstance(context).clear();
        // If the popup is already hidden, only the clear runs and the layout keeps its visibility.
        if (popup.isShowing()) {
            popup.dismiss();
            layout.setVisibility(View.GONE);
        }
    }
}
