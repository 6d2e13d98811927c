/*
 * Ignores the requested output size and returns a square bitmap whose side equals the source's
 * shorter edge, reusing one from Glide's pool when available. A shader translation maps the
 * centred square onto the new bitmap. drawCircle fills only the inscribed disc, so the corners
 * stay transparent.
 */
package core.android.business.generic.recycler.view.business.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts the user's head picture to a circle: the largest centred square of the image, drawn
 * through a round mask.
 */
class HeadImageTransformation extends BitmapTransformation {

    HeadImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // For example, with a 400x300 source, size is 300, left is 50 and top is 0.
        int left = (toTransform.getWidth() - size) / 2;
        int top = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        // Moves the source by -left, -top so that the centred square's corner lands at 0,0 of the
        // result.
        shift.setTranslate(-left, -top);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id has no size part, because the output depends only on the source.
        return getClass().getName();
    }
}
