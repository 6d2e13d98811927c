package core.android.business.feature.floatingwindow.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the owner's window to each animated x position while it slides to a screen edge.
 */
class EdgeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatingView owner;

    EdgeAnimationUpdateListener(FloatingView view) {
        owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is built with int values, so the value is an Integer.
        owner.layoutParams.x = (Integer) animation.getAnimatedValue();
        // A view removed while sliding has no window left to move.
        if (owner.getWindowToken() != null) {
            // x is stored even when no window is left, so the next show places the view at the new
            // x.
            owner.windowManager.updateViewLayout(owner, owner.layoutParams);
        }
    }
}
