/*
 * One wallpaper or ringtone grid cell, showing a name over an image inflated from a layout. create
 * attaches the caller's click listener to the whole cell. bindTag fills in the title and picture,
 * while setTags stores the data object under the tag_info key, so the two are separate steps.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;
import core.android.library.image.VSImageView;

public class WallpaperItemView extends FrameLayout implements Taggable {

    public TextView nameView;
    public VSImageView imageView;

    public WallpaperItemView(Context context){
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.item_category_wallpaper_ringtone, this);
        nameView = (TextView) findViewById(ResourceIds.wallpaer_ringtone_name);
        imageView = (VSImageView) findViewById(ResourceIds.wallpaer_ringtone_image);
        // The image is given a 1.0 ratio before any picture loads.
        imageView.setRatio(1.0f);
    }

    public static WallpaperItemView create(Context context, OnClickListener clickListener){
        WallpaperItemView view = new WallpaperItemView(context);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void bindTag(Object object) {
        VSCommonItem vsCommonItem = (VSCommonItem) object;
        nameView.setText(vsCommonItem.title);
        imageView.loadImage(vsCommonItem.picture);
    }

    @Override
    public void setTags(Object object) {
        // Only the tag is set here; the visible views are not updated.
        setTag(ResourceIds.tag_info, object);
    }
}
