/*
 * Copies each animated value into FloatingView.scale and invalidates, so every animation frame
 * redraws the bubble at its new width.
 */
package core.android.business.feature.floatingwindow.view;

import com.nineoldandroids.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatingView owner;

    ScaleUpdateListener(FloatingView view) {
        owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scale = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
