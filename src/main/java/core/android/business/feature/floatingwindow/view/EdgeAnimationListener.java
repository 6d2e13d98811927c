package core.android.business.feature.floatingwindow.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Saves the owner's position once it has slid to a screen edge, so the next attach restores it.
 */
class EdgeAnimationListener extends AnimatorListenerAdapter {

    final FloatingView owner;

    EdgeAnimationListener(FloatingView view) {
        owner = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, since onAnimationEnd follows onAnimationCancel, so a position
        // reached partway is saved too.
        owner.savePosition();
    }
}
