package core.android.business.generic.recycler.contract;

import android.view.View;

import core.android.business.generic.recycler.mvp.ListView2;

/**
 * List view with a content view, title, subtitle, message and visibility setting.
 */
public interface ToolbarView extends ListView2 {

    View getContentView();

    void setTitle(String title);

    void setVisibility(int version);

    void setSubtitle(String option);

    void setMessage(String string);
}
