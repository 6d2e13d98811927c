/*
 * Shows a title bar above a single row of three app cells. create attaches one click listener to
 * the title's more view, each cell and each cell's download button, so the listener has to tell
 * them apart by the view it receives. bindTag and setTags hand the same data item to both the
 * title and the row.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.widget.LinearLayout;

import core.android.business.generic.download.Taggable;

import hugo.weaving.DebugLog;

/**
 * 精选1*3模板
 */

public class BestSelectAppsView extends LinearLayout implements Taggable {

    public BestSelectAppsTitle titleView;
    public TripleAppView appsList;

    public BestSelectAppsView(Context context){
        super(context);

        titleView = new BestSelectAppsTitle(context);
        appsList = new TripleAppView(context);

        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(titleView);
        this.addView(appsList);
    }

    @DebugLog
    public static BestSelectAppsView create(Context context, OnClickListener clickListener) {
        BestSelectAppsView view = new BestSelectAppsView(context);

        view.titleView.moreView.setOnClickListener(clickListener);
        for (int i = 0; i != view.appsList.cells.length; i++) {
            view.appsList.cells[i].setOnClickListener(clickListener);
            view.appsList.cells[i].downloadButton.setOnClickListener(clickListener);
        }

        return view;
    }

    @DebugLog
    @Override
    public void bindTag(Object o) {
        titleView.bindTag(o);
        appsList.bindTag(o);
    }

    @Override
    public void setTags(Object object) {
        titleView.setTags(object);
        appsList.setTags(object);
    }
}
