/*
 * Hosts one ad banner inside a layout that carries a close button. bindTag takes the item's
 * jump_css value as the ad position, installs a listener that blanks the view on close, and asks
 * AdViewManager for a view at that position. loadAdView puts that view into the adContainer child
 * and wires the close button to a CloseClickListener for the same position. When no view is
 * available the container is emptied, so the slot shows no ad.
 */
package core.android.business.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;

public class AdFrameLayout extends FrameLayout implements Taggable {

    /**
     * Package-visible so CloseClickListener can read it. It stays null until bindTag or
     * setOnClosedListener sets it, and while it is null a close click only reports the statistic
     * and stores the preference.
     */
    OnAdClosedListener closeListener;
    private int type;

    public AdFrameLayout(Context context, ViewGroup parent) {
        super(context);
        inflateLayout(context, parent);
    }

    /**
     * The frame params are set on this view itself, so it fills a FrameLayout parent and is
     * centred in it; the parent argument is not used.
     */
    public void inflateLayout(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.item_ad_layout_with_close, this);
        final FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    @Override
    public void setTags(Object tags) {

    }

    @Override
    public void bindTag(Object tag) {
        // The tag must be a VSCommonItem, or this cast throws ClassCastException. The item's
        // jump_css value serves as the ad position key.
        VSCommonItem item = (VSCommonItem) tag;
        setOnClosedListener(new HideAdCloseListener(this));
        loadAdView(item.jump_css, null);
    }

    /**
     * Returns false and clears every child, including the close button layout, when no ad is
     * ready; a later call with an ad inflates that layout again. The new ad view replaces the one
     * the container held. clickListener is not used.
     */
    public boolean loadAdView(int position, final View.OnClickListener clickListener) {
        // The manager returns null when the position has no registered factory or when that
        // factory has no ready, detached banner.
        View adView = AdViewManager.getInstance().getView(getContext(), this, position);
        if (adView == null) {
            removeAllViews();
            return false;
        }
        else {
            // A missing adContainer means an earlier call with no ad, or a close, removed the
            // inflated layout, so it is built again before use.
            if (findViewById(ResourceIds.adContainer) == null) {
                removeAllViews();
                LayoutInflater.from(getContext()).inflate(LayoutIds.item_ad_layout_with_close, this);
            }
            View closeView = findViewById(ResourceIds.ad_close_view);
            if (closeView != null) {
                closeView.setOnClickListener(new CloseClickListener(this, position));
            }
            FrameLayout adContainer = (FrameLayout) findViewById(ResourceIds.adContainer);
            if (adContainer != null) {
                // The container is emptied first so only the new ad is shown. addView throws if
                // the child already has a parent, which is why the factories hand out only views
                // whose parent is null.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
            return true;
        }
    }

    public void setOnClosedListener(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setType(int type) {
        this.type = type;
    }

}
