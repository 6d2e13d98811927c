package core.android.business.generic.recycler.contract;

import android.view.View;

import core.android.business.generic.recycler.mvp.ListView2;
import core.android.business.viewV2.BestGalleryView;
import core.android.business.viewV2.BestSelectIconsView;

/**
 * Home header view with a gallery, an icon strip, a user name and an expandable state.
 */
public interface GalleryView extends ListView2 {

    View getContentView();

    void setTitle(String option);

    void setVisibility(int version);

    void setUserName(String string);

    void setExpanded(boolean expanded);

    void setIconCount(int optionCount);

    BestGalleryView getGalleryView();

    BestSelectIconsView getIconsView();

    void hideAll();

    void showAll();

    void showIcons();

    String getUserName();
}
