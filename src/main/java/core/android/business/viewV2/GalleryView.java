/*
 * Shows a paging image banner whose height follows its width through aspectRatio. It is backed by
 * a SmoothViewPager and a GalleryPagerAdapter, both created once in initPager. setItems keeps only
 * items with a picture and stamps each with a statistics source id. It then swaps those items into
 * the adapter's list, jumps to the adapter's start position, and starts auto-play by posting a
 * delayed message to a main-looper handler.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.SmoothViewPager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends RelativeLayout implements Taggable {
    SmoothViewPager viewPager;
    boolean autoPlaying = false;
    long lastScrollTime = 0;
    public boolean idle = true;
    /* package */GalleryPagerAdapter adapter;
    /* package */Handler autoPlayHandler = new GalleryAutoScrollHandler(this, Looper.getMainLooper());
    public float aspectRatio = 0.5028f;
    public boolean enabled;
    private ViewPager.OnPageChangeListener pageListener = new GalleryPageListener(this);
    public String imageUrl;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager(context);
    }

    /**
     * Returns the spec's size when the spec bounds the width, and -1 when it is UNSPECIFIED, so
     * onMeasure falls back to the screen width.
     */
    private int resolveSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            return -1;
        }
    }

    private void startAutoPlay() {
        autoPlaying = true;
        // Pending messages are cleared first, so repeated calls leave a single message, sent after
        // 3000 ms.
        autoPlayHandler.removeCallbacksAndMessages(null);
        autoPlayHandler.sendEmptyMessageDelayed(0, 3000);
    }

    private void initPager(Context context) {
        viewPager = new SmoothViewPager(context);
        viewPager.setFadingEdgeLength(0);
        viewPager.setSoundEffectsEnabled(false);

        addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adapter = new GalleryPagerAdapter(this, context, null, null);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void bindTag(Object obj) {
        // Expects a VSCommonItem array and binds it with no click listener and the default ids.
        setItems((VSCommonItem[]) obj, null, null, null);
    }

    public void setItems(VSCommonItem[] items, OnClickListener clickListener, String id, String bottomLayoutId) {
        // The statistics id joins the caller's id with the bottom layout id, which defaults to
        // "B18".
        id = StatisticManager.joinPipe(id, bottomLayoutId == null ? "B18" : bottomLayoutId);
        List<VSCommonItem> viewData = new ArrayList<VSCommonItem>();
        if (null != items) {
            for (int i = 0; i < items.length; i++) {
                if (null != items[i].picture) {
                    items[i].vsFullFrom = id;
                    viewData.add(items[i]);
                }
            }
        }
        // The adapter's current list is emptied and filled with the new items, so a repeated call
        // replaces the pages.
        List<VSCommonItem> list = adapter.getData();
        if (null == list) {
            list = viewData;
        } else {
            list.clear();
            list.addAll(viewData);
        }
        adapter.setData(list);
        adapter.setClickListener(clickListener);
        int startPosition = adapter.getStartPosition();
        // Passing false jumps to the start page with no scroll animation.
        viewPager.setCurrentItem(startPosition, false);
        viewPager.setOnPageChangeListener(pageListener);
        startAutoPlay();
    }

    @Override
    public void setTags(Object o) {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(widthMeasureSpec);
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // A non-positive ratio is replaced, and stored, as 0.3889 before use.
        if (aspectRatio <= 0) {
            aspectRatio = 0.3889f;
        }
        // For example, a 1080 px width with the default 0.5028 gives (int)543.02 = 543 px; both
        // sizes then go to the children as EXACTLY.
        int height = (int) (width * aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
