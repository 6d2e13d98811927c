/*
 * Shows two fixed feature slots filled from the first two child items of one VSCommonItem. Each
 * slot is a framed background image with a title. Construction inflates the layout and wires the
 * slot arrays, and create adds a click listener to each slot. bindTag sets the titles. setTags
 * stores each child item on its slot frame under ResourceIds.tag_info, so a click handler can read
 * the item from the clicked frame.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;

public class BestSelectModuleView extends FrameLayout implements Taggable {
    private FrameLayout[] features = null;
    private ImageView[] backgrounds = null;
    private TextView[] titles = null;

    public BestSelectModuleView(Context context) {
        super(context);
        initViews();
    }

    public BestSelectModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The listener goes on the two slot frames, not on this view, so a click reports the frame
     * that carries the item stored by setTags.
     */
    public static BestSelectModuleView create(Context context, OnClickListener listener) {
        BestSelectModuleView v = new BestSelectModuleView(context);
        if (v.features != null) {
            for (int i = 0; i < v.features.length; i++) {
                v.features[i].setOnClickListener(listener);
            }
        }
        return v;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                LayoutIds.item_bestselect_module_view,
                this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // There are exactly two slots, and bindTag and setTags stop at index 1 to stay inside
        // these arrays.
        features = new FrameLayout[2];
        backgrounds = new ImageView[2];
        titles = new TextView[2];

        features[0] = (FrameLayout) findViewById(ResourceIds.feature_1);
        features[1] = (FrameLayout) findViewById(ResourceIds.feature_2);

        backgrounds[0] = (ImageView) features[0]
                .findViewById(ResourceIds.category_feature_background);
        backgrounds[1] = (ImageView) features[1]
                .findViewById(ResourceIds.category_feature_background);

        // The backgrounds are fixed drawables stretched with FIT_XY to the slot size; only the
        // titles change with bound data.
        backgrounds[0].setScaleType(ImageView.ScaleType.FIT_XY);
        backgrounds[1].setScaleType(ImageView.ScaleType.FIT_XY);

        backgrounds[0].setImageResource(DrawableRes.feature_1);
        backgrounds[1].setImageResource(DrawableRes.feature_2);

        titles[0] = (TextView) features[0]
                .findViewById(ResourceIds.category_feature_title);
        titles[1] = (TextView) features[1]
                .findViewById(ResourceIds.category_feature_title);
    }

    @Override
    public void bindTag(Object tag) {
        VSCommonItem module = (VSCommonItem) tag;

        if (module != null && module.item != null) {
            for (int i = 0; i < module.item.length; i++) {
                // A module with more than two children shows only the first two; with fewer, the
                // unused slot keeps its previous title.
                if(i>1){
                	break;
                }
                VSCommonItem item = module.item[i];
                titles[i].setText(item.title);
            }
        }
    }

    @Override
    public void setTags(Object tag) {
        VSCommonItem module = (VSCommonItem) tag;

        if (module != null && module.item != null) {
            for (int i = 0; i < module.item.length; i++) {
            	if(i>1){
                	break;
                }
                VSCommonItem item = module.item[i];
                features[i].setTag(ResourceIds.tag_info, item);
            }
        }
    }
}
