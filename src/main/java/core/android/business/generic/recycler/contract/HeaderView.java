/*
 * Contract giving a presenter the RecyclerView, root view and context, plus the title, header
 * visibility and a placeholder.
 */
package core.android.business.generic.recycler.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import core.android.business.mvp.ContextProvider;

public interface HeaderView extends ContextProvider {

    RecyclerView getRecyclerView();

    void setTitle(String title);

    View getRootView();

    void showHeader();

    void hideHeader();

    void showPlaceholder();
}
