package core.android.business.generic.recycler.contract;

import android.view.View;

import core.android.business.generic.recycler.mvp.ListView2;

/**
 * List view with a header content view, an icon, a title, a description and a toolbar colour.
 */
public interface ToolbarView extends ListView2 {

    View getContentView();

    void setTitle(String title);

    void setToolbarColor(int color);

    void setDescription(String description);

    void setIcon(String icon);
}
