package core.android.business.viewV2;

import android.view.View;

/**
 * Click callback that hands over the data item along with the view.
 */
public interface ItemClickListener<T> {
    /**
     * Click callback.
     * @param view The clicked view, may be null
     * @param item Some data item
     */
    void onItemClick(View view, T item);
}
