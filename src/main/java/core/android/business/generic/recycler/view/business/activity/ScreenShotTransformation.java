package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Fits a screenshot to the screen for the full-screen pager: scaled, aspect kept, so that it fits
 * both the screen's width and height.
 */
class ScreenShotTransformation extends BitmapTransformation {
    private final int screenWidth;
    private final int screenHeight;

    ScreenShotTransformation(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored. E.g. a 540x1200 image on a 1080x1920 screen scales
        // by min(2, 1.6) to 864x1920.
        return TransformationUtils.fitCenter(toTransform, pool, screenWidth, screenHeight);
    }

    @Override
    public String getId() {
        // The screen size is part of the ID, so results cached for another screen size are not
        // reused.
        return getClass().getName() + screenWidth + "x" + screenHeight;
    }
}
