/*
 * Stacks a title bar over two rows of three app cells, showing up to six apps from one data item.
 * create wires one shared click listener to the title's more view, every cell and every cell's
 * download button, so that listener must tell the source apart by the clicked view. bindTag and
 * setTags give the whole item to the title and the first row, and a trimmed holder of the
 * following items to the second row.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.widget.LinearLayout;

import core.android.library.data.VSCommonItem;

import core.android.business.generic.download.Taggable;

import hugo.weaving.DebugLog;

public class BestSelectAppsLayout extends LinearLayout implements Taggable {

    public BestSelectAppsTitle titleView;
    public TripleAppView topAppsList;
    public TripleAppView moreAppsList;

    public BestSelectAppsLayout(Context context){
        super(context);

        titleView = new BestSelectAppsTitle(context);
        topAppsList = new TripleAppView(context);
        moreAppsList = new TripleAppView(context);

        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(titleView);
        this.addView(topAppsList);
        this.addView(moreAppsList);
    }

    public static BestSelectAppsLayout create(Context context, OnClickListener clickListener){
        BestSelectAppsLayout view = new BestSelectAppsLayout(context);

        view.titleView.moreView.setOnClickListener(clickListener);
        for (int i = 0; i != view.topAppsList.cells.length; i++) {
            view.topAppsList.cells[i].setOnClickListener(clickListener);
            view.topAppsList.cells[i].downloadButton.setOnClickListener(clickListener);
        }
        for (int i = 0; i != view.moreAppsList.cells.length; i++) {
            view.moreAppsList.cells[i].setOnClickListener(clickListener);
            view.moreAppsList.cells[i].downloadButton.setOnClickListener(clickListener);
        }

        return view;
    }

    @DebugLog
    @Override
    public void bindTag(Object object) {
        titleView.bindTag(object);
        topAppsList.bindTag(object);
        VSCommonItem dataSet = (VSCommonItem) object;
        // The second row is only touched when there are more than three items; with three or fewer
        // it keeps whatever it last showed.
        if(dataSet.item.length > 3){
            VSCommonItem data = new VSCommonItem();
            data.item = new VSCommonItem[dataSet.item.length - 3];
            // Copies at most three items starting at index 3: with five items the holder gets
            // length two and receives items 3 and 4.
            for (int i=0;i<3 && i<dataSet.item.length-3;++i){
                data.item[i] = dataSet.item[i+3];
            }
            moreAppsList.bindTag(data);
        }
    }

    @Override
    public void setTags(Object object) {
        titleView.setTags(object);
        topAppsList.setTags(object);
        // The same split as in bindTag, applied to the tag pass.
        VSCommonItem dataSet = (VSCommonItem) object;
        if(dataSet.item.length > 3){
            VSCommonItem data = new VSCommonItem();
            data.item = new VSCommonItem[dataSet.item.length - 3];
            for (int i=0;i<3 && i<dataSet.item.length-3;++i){
                data.item[i] = dataSet.item[i+3];
            }
            moreAppsList.setTags(data);
        }
    }
}
