/*
 * Supplies banner pages for a gallery's pager over an InfinityPagerAdapter item list. Each page is
 * a new VSImageView that loads the item's picture, stores the item as its tag and carries the
 * current click listener.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import core.android.business.ResourceIds;
import core.android.business.pager.InfinityPagerAdapter;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

import java.util.List;

class BestGalleryPagerAdapter extends InfinityPagerAdapter<VSCommonItem> {

    private View.OnClickListener clickListener;
    final BestGalleryView gallery;

    public BestGalleryPagerAdapter(BestGalleryView gallery, Context context, List<VSCommonItem> items,
                                View.OnClickListener listener) {
        super(context, items);
        this.gallery = gallery;
        clickListener = listener;
    }

    /**
     * Only pages created after this call get the new listener, because instantiateItem reads the
     * field when each page is built.
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VSImageView image = new VSImageView(getContext());
        // Positions are reduced modulo the data size, so position 7 with 3 items shows item 1. An
        // empty list asks for index 0 rather than dividing by zero.
        VSCommonItem vsCommonItem = getItem(getDataSize() == 0 ? 0 : position
                % (getDataSize()));
        // A null item still yields an image, added to the container without an id, listener,
        // picture or tag.
        if (vsCommonItem != null) {
            image.setId(ResourceIds.bestselect_banner_id);
            image.setOnClickListener(clickListener);
            image.loadImage(vsCommonItem.picture);
            image.setTag(ResourceIds.tag_info, vsCommonItem);
        }
        // Each page is sized to the container's width and height at the moment the page is
        // created.
        container.addView(image, container.getWidth(),
                container.getHeight());
        return image;
    }


}
