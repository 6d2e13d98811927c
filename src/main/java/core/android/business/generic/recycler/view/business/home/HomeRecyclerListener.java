package core.android.business.generic.recycler.view.business.home;

import android.graphics.Color;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import core.android.business.view2.ViewTag;
import core.android.library.recycleview.base.scroll.ScrollCallbacks;
import core.android.library.recycleview.base.scroll.ScrollState;

/**
 * Home list scrolling: the title bar takes on the theme colour as the gallery header scrolls
 * under it, and once the header is gone the search bar folds away and the shortcut icons grow in
 * its place (they start hidden and unclickable, see HomeFragment.playIntroAnimation). Scrolling
 * back reverses it.
 */
class HomeRecyclerListener implements ScrollCallbacks {
    final HomeFragment fragment;

    HomeRecyclerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int scrollY, boolean firstScroll, boolean dragging) {
        float ratio = fragment.computeRatio(scrollY);
        // Title bar alpha follows the ratio; e.g. ratio 0.5 gives alpha 127.
        int alpha = (int) (255 * ratio);
        int color = fragment.themeColor;
        fragment.titleContainer.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));

        // At ratio 1 or more the search bar folds away and the icons grow.
        boolean headerGone = ratio >= 1.f;
        // Runs on every scroll event; createAnimator returns null unless the target state flips,
        // so only the crossing starts animations.
        start(createAnimator(fragment.searchBarContainer, !headerGone, "alpha", "scaleY", 300));
        for (int i = 0; i < fragment.iconViews.length; i++) {
            start(createAnimator(fragment.iconViews[i], headerGone, "scaleX", "scaleY", 350));
        }
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchUp(ScrollState state) {
    }

    private static void start(Animator animator) {
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Animates the two properties of the view to 1 (selected) or 0, and makes it clickable only
     * when selected. Returns null when the view is already heading to this state.
     */
    private static Animator createAnimator(View view, boolean selected, String first, String second, long duration) {
        // Repeated scroll events toward the same state do not restart the running animation.
        if (!ViewTag.isStateChanged(view, selected)) return null;

        // Stops the animation toward the other state before this one starts.
        ViewTag.cancelTask(view);
        float end = selected ? 1.0f : 0.0f;
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(view, first, end), ObjectAnimator.ofFloat(view, second, end));
        animator.setDuration(duration);
        // Clickability switches at once, so a shrinking icon cannot be tapped during its
        // animation.
        view.setClickable(selected);

        // The tag records the target state and animator for later isStateChanged and cancelTask
        // calls; it replaces any other tag on the view.
        ViewTag tag = new ViewTag();
        tag.selected = selected;
        tag.task = animator;
        view.setTag(tag);
        return animator;
    }
}
