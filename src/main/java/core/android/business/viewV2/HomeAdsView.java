/*
 * Shows the home screen ad carousel and hides its container when nothing qualifies. bindTag
 * filters the sub-items of the bound data item into validItems and hands that list to the
 * ScrollerView. Taps on the scroller go to an AdsItemClickListener, which logs the tap and opens
 * the ad. setTags does nothing.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.business.util.CountdownFormatter;
import core.android.library.data.VSCommonItem;

import java.util.ArrayList;

public class HomeAdsView extends RelativeLayout implements Taggable {
    private ScrollerView scroller;
    private RelativeLayout containerLayout;
    private ArrayList<VSCommonItem> validItems;

    public HomeAdsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.home_ads_layout, this);

        scroller = (ScrollerView) findViewById(ResourceIds.viewPagers);
        containerLayout = (RelativeLayout) findViewById(ResourceIds.layout);

        // The listener receives this view and the context, and it uses the context for both
        // tracking and the dialog.
        scroller.setClickListener(new AdsItemClickListener(this, context));
    }

    @Override public void bindTag(Object tag) {
        VSCommonItem dataItem = (VSCommonItem) tag;
        validItems = new ArrayList<>();
        if (validItems != null && validItems.size() > 0) validItems.clear();
        VSCommonItem[] items = dataItem.item;
        if (items != null && items.length > 0) {
            for (VSCommonItem subItem : items) {
                // Null sub-items skip the formatter; expiredTime is only read after the null check
                // in the next condition.
                String expiredTime = subItem == null ? null : CountdownFormatter.format(subItem.expire_time);
                // An item is kept only when it is present, not formatted as "expired", and carries
                // both a description and a title.
                if (subItem != null && !expiredTime.equals("expired") && !TextUtils.isEmpty(subItem.description) && !TextUtils.isEmpty(subItem.title)) {
                    if (validItems == null) {
                        validItems = new ArrayList<>();
                    }
                    validItems.add(subItem);
                }
            }
            // The list is rebuilt on every bind, so the scroller receives only the current valid
            // items.
            if (validItems != null && validItems.size() > 0) {
                scroller.setData(validItems);
                containerLayout.setVisibility(VISIBLE);
            } else {
                containerLayout.setVisibility(GONE);
            }
        } else {
            containerLayout.setVisibility(GONE);
        }
    }

    @Override public void setTags(Object tag) {

    }
}
