/*
 * Builds gallery banner pages from a list of items on top of an infinite pager adapter. Each page
 * is a new image view that maps the pager position onto the data, carries its item under the
 * tag_info key together with a fixed id and the shared click listener, and loads the item's
 * picture. setClickListener swaps the listener used for pages created afterwards.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import core.android.business.ColorResources;
import core.android.business.ResourceIds;
import core.android.business.pager.InfinityPagerAdapter;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

import java.util.List;

class GalleryPagerAdapter extends InfinityPagerAdapter<VSCommonItem> {
    private View.OnClickListener clickListener;
    final GalleryView gallery;

    /**
     * Instantiate this class with the given context and data source.
     *
     * @param context The context in which this adapter will be displaying pages
     * @param source  List of items that will be displayed by this adapter.
     */
    public GalleryPagerAdapter(GalleryView galleryView, Context context, List<VSCommonItem> source, View.OnClickListener onClickListener) {
        super(context, source);
        gallery = galleryView;
        clickListener = onClickListener;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VSImageView bannerImage = new VSImageView(getContext());
        bannerImage.setBackgroundColor(getContext().getResources().getColor(ColorResources.theme));
        VSCommonItem vsCommonItem;
        // With no data the modulo would divide by zero, so index 0 is asked for instead; a null
        // result leaves the page as a bare themed background.
        if (getDataSize() == 0) {
            vsCommonItem = getItem(0);
        } else {
            // For example, position 7 over three items maps to item 1.
            vsCommonItem = getItem(position % getDataSize());
        }
        if (vsCommonItem != null) {
            bannerImage.setId(ResourceIds.bestselect_banner_id);
            bannerImage.setTag(ResourceIds.tag_info, vsCommonItem);
            bannerImage.setOnClickListener(clickListener);
            bannerImage.loadImage(vsCommonItem.picture);
        }
        // The page fills the container at its current pixel size.
        container.addView(bannerImage, container.getWidth(), container.getHeight());

        return bannerImage;
    }
}
