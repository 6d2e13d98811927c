package core.android.business.feature.floatingwindow.view;

import com.a.a.an;
import com.a.a.au;

/**
 * Copies each animated value into the owner's scale and redraws it.
 */
class ScaleUpdateListener implements au {

    final FloatingView owner;

    ScaleUpdateListener(FloatingView view) {
        owner = view;
    }

    @Override
    public void a(an animation) {
        Object value = animation.k();
        // The animator is built with float values, so the value is cast to Float.
        float fraction = (Float) value;
        owner.scale = fraction;
        owner.invalidate();
    }
}
