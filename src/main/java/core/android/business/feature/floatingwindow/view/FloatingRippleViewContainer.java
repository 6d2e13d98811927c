package core.android.business.feature.floatingwindow.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import core.android.business.DimenRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;

/**
 * Drop target shown at the bottom centre of the screen while the floating view is dragged: a
 * window of its own with a rippling image. Dropping the rocket on it starts the cleaning.
 */
public class FloatingRippleViewContainer {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final View containerView;
    private final ImageView rippleView;

    public FloatingRippleViewContainer(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With a null root, the layout's own root size is dropped; the window size comes from the
        // dimensions read below.
        containerView = LayoutInflater.from(context).inflate(LayoutIds.floating_planet_layout, null);
        rippleView = (ImageView) containerView.findViewById(ResourceIds.rippleView);

        final int width = context.getResources()
                .getDimensionPixelSize(DimenRes.floating_planet_container_width);
        final int height = context.getResources()
                .getDimensionPixelSize(DimenRes.floating_planet_container_height);
        final int marginBottom = context.getResources()
                .getDimensionPixelSize(DimenRes.floating_ripple_margin_bottom);
        // The screen size is read once, so the target does not move when the screen rotates later.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        layoutParams = new WindowManager.LayoutParams();
        // Same window type, flags and origin as the floating view, so both bounds compare in one
        // coordinate space.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not touchable, so touches pass through and the target never takes the drag away from the
        // floating view.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = width;
        layoutParams.height = height;
        // Centred horizontally. For example, a 1080 px screen and a 300 px target give x = 390.
        layoutParams.x = (screenWidth - width) / 2;
        // Its bottom edge sits marginBottom above the bottom of the screen.
        layoutParams.y = screenHeight - height - marginBottom;
        // Shown as soon as it is built. Each instance must be dismissed exactly once, because
        // removing a view that is not attached throws.
        windowManager.addView(containerView, layoutParams);

        final Drawable ripple = rippleView.getDrawable();
        if (ripple instanceof AnimationDrawable) {
            ((AnimationDrawable) ripple).start();
        }
    }

    /**
     * The target's area on screen; a new Rect on every call.
     */
    public Rect getBounds() {
        return new Rect(layoutParams.x, layoutParams.y,
                layoutParams.x + layoutParams.width, layoutParams.y + layoutParams.height);
    }

    public void dismiss() {
        final Drawable ripple = rippleView.getDrawable();
        if (ripple instanceof AnimationDrawable) {
            ((AnimationDrawable) ripple).stop();
        }
        // The drawable's animation is stopped before the window goes away.
        windowManager.removeView(containerView);
    }
}
