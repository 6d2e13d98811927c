package core.android.business.generic.recycler.contract;

import android.view.View;

import core.android.business.generic.recycler.mvp.ListView2;
import core.android.business.viewV2.BestGalleryView;
import core.android.business.viewV2.BestSelectIconsView;

/**
 * The home screen as its presenter fills it: the gallery header, the search hint, and in the
 * drawer the head image, the editable user name and the memory and storage bars.
 */
public interface GalleryView extends ListView2 {

    View getContentView();

    void setSearchHint(String hint);

    void setMemoryPercent(int percent);

    void setHeadImage(String path);

    void setUserNameEditable(boolean editable);

    void setStoragePercent(int percent);

    BestGalleryView getGalleryView();

    BestSelectIconsView getIconsView();

    void pauseGallery();

    void resumeGallery();

    void showKeyboard();

    String getUserName();
}
