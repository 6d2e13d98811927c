/*
 * Ends the rocket screen when its animation finishes: onLaunchFinished runs first, then the
 * activity is finished. Start and repeat events are ignored.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.animation.Animation;

class RocketAnimationListener implements Animation.AnimationListener {

    final RocketActivity rocketActivity;

    RocketAnimationListener(final RocketActivity rocketActivity) {
        this.rocketActivity = rocketActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        rocketActivity.onLaunchFinished();
        rocketActivity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
