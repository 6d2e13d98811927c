/*
 * Scroll callbacks for TopicFragment that turn the scroll offset into toolbar changes. The toolbar
 * background shrinks as the header scrolls off. Past scrollThreshold, the background and title
 * fade in and the collect button scales out, and the reverse happens below it. A ViewTag stored on
 * each view records its last target state and running animator. Repeated scroll events therefore
 * start nothing new, and a reversal cancels the animation in flight.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import core.android.business.view2.ViewTag;
import core.android.library.recycleview.base.scroll.ScrollCallbacks;
import core.android.library.recycleview.base.scroll.ScrollState;

class TopicScrollListener implements ScrollCallbacks {
    final TopicFragment fragment;

    TopicScrollListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null when the view is already headed to this state, so callers start only real
     * transitions.
     */
    private Animator createAlphaAnimator(View view, boolean selected) {
        if (!ViewTag.isStateChanged(view, selected)) return null;

        ViewTag.cancelTask(view);
        // Starting from the current alpha lets a reversed fade continue from where the cancelled
        // one stopped; it runs 300 ms to 1 or 0.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", ViewHelper.getAlpha(view), selected ? 1.0f : 0.0f);
        alpha.setDuration(300);

        ViewTag tag = new ViewTag();
        tag.selected = selected;
        tag.task = alpha;
        // Replaces whatever tag the view held with the new state and animator, which the next
        // isStateChanged and cancelTask calls read.
        view.setTag(tag);

        return alpha;
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchUp(ScrollState state) {

    }

    @Override
    public void onScrolled(int firstPosition, boolean fromUser, boolean fromFlingMotion) {
        // No layout work happens until HeaderMeasureRunnable has measured the header.
        if (fragment.scrollThreshold == -1) {
            return;
        }

        // The toolbar background follows the header until it shrinks to the title bar height
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.toolbarBackground.getLayoutParams();
        if (params != null) {
            // firstPosition is compared with pixel heights. With a 600 px header and a 120 px
            // title bar, offset 200 gives height 400, and any offset of 480 or more gives 120.
            if (firstPosition < (fragment.headerHeight - fragment.titleBarHeight)) {
                params.height = fragment.headerHeight - firstPosition;
            } else {
                params.height = fragment.titleBarHeight;
            }
            fragment.toolbarBackground.setLayoutParams(params);
        }

        // With threshold 240, offsets up to 240 keep the toolbar hidden and 241 onward show it.
        if (firstPosition <= fragment.scrollThreshold) {
            hideViews();
        } else {
            showViews();
        }
    }

    private void animateViews(boolean show) {
        Animator animator = createAlphaAnimator(fragment.toolbarBackground, show);
        if (animator != null) {
            animator.start();
        }

        animator = createAlphaAnimator(fragment.titleView, show);
        if (animator != null) {
            animator.start();
        }

        // Inverted target: the collect button is shown while the toolbar is hidden and scaled to 0
        // once it appears.
        animator = createScaleAnimator(fragment.collectButton, !show);
        if (animator != null) {
            animator.start();
        }
    }

    private Animator createScaleAnimator(View view, boolean selected) {
        if (!ViewTag.isStateChanged(view, selected)) return null;

        ViewTag.cancelTask(view);
        // Both axes start from the current scaleX, so a reversed scale resumes from the current
        // size; both run 350 ms.
        float startTarget = ViewHelper.getScaleX(view);
        float endTarget = selected ? 1.0f : 0.0f;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startTarget, endTarget);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startTarget, endTarget);
        scaleXAnimator.setDuration(350);
        scaleYAnimator.setDuration(350);

        // One AnimatorSet is stored as the tag's task, so a later cancelTask stops both axes
        // together.
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(scaleXAnimator, scaleYAnimator);

        ViewTag tag = new ViewTag();
        tag.selected = selected;
        tag.task = animator;
        view.setTag(tag);

        return animator;
    }

    private void showViews() {
        animateViews(true);
    }

    private void hideViews() {
        animateViews(false);
    }

}
