/*
 * Shows a horizontally paged gallery of pictures with a row of position dots along the bottom and
 * timed auto-advance. setItems drops items without a picture, rebuilds the dots, hands the kept
 * items to the pager adapter, moves to the adapter's start position and starts a 3000 ms timer on
 * a main-looper handler; the handler and the page change listener are both built with a reference
 * to this view. Height is always the measured width times aspectRatio.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.SmoothViewPager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.android.business.DimenRes;
import core.android.business.DrawableRes;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.generic.download.Taggable;
import core.android.library.data.VSCommonItem;
import core.android.library.statistics.StatisticManager;

import java.util.ArrayList;
import java.util.List;

public class BestGalleryView extends RelativeLayout implements Taggable {

	boolean scheduling = false;
	public boolean paused = false;
    int itemCount;

    /**
     * Height as a fraction of width; zero or less is replaced by 0.3889 on the next measure.
     */
    public float aspectRatio = 0.5028f;

    private LinearLayout dotContainer;

    private ImageView[] dots;

    SmoothViewPager viewPager;  
  
    Handler handler = new BestGalleryAutoScrollHandler(this, Looper.getMainLooper());

    private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);

    BestGalleryPagerAdapter adapter;

    public BestGalleryView(Context context) {
        this(context, null);
    }
    
    public BestGalleryView(Context context, float ratio) {
        this(context, null);
        aspectRatio = ratio;
    }

    public BestGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * EXACTLY and AT_MOST both yield the spec's size; UNSPECIFIED yields -1, which onMeasure turns
     * into the display width.
     */
    private int resolveSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return size;
            default:
                return -1;
        }
    }

    /**
     * Highlights the dot at currentPosition and resets all others. count must not exceed
     * dots.length.
     */
    final void setCurrentDot(int currentPosition, int count) {
        // Dots exist only for kept items, so count should also not exceed itemCount, or a null dot
        // is reached.
        for (int i = 0; i < count; i++) {
            if (i == currentPosition) { //当前页面选中
                dots[i].setImageResource(DrawableRes.bestgallydot);
            } else {
                dots[i].setImageResource(DrawableRes.bestgallydot_nomal);
            }
        }
    }
    
    private void initViews(Context context) {
       
        viewPager = new SmoothViewPager(context);
        viewPager.setFadingEdgeLength(0);
        viewPager.setSoundEffectsEnabled(false);
        addView(viewPager,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dotContainer = new LinearLayout(getContext());
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        dotContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = getResources().getDimensionPixelSize(DimenRes.margin_bottom_dot);
        addView(dotContainer,lp);
        
        adapter = new BestGalleryPagerAdapter(this, context, null, null);

        viewPager.setAdapter(adapter);
    }
	public String imageUrl;
    public boolean autoPlay;

    private void startAutoPlay() {
        scheduling = true;
        // Clearing pending messages first makes repeated calls restart a single 3000 ms timer
        // instead of queuing several.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    private void stopAutoPlay() {
        scheduling = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops auto-play; resumeAutoPlay starts it again with a fresh 3000 ms delay.
     */
    public void pause() {
        stopAutoPlay();
    }
    
    @Override
	public void bindTag(Object obj) {
		VSCommonItem item = (VSCommonItem)obj;
		// Binding passes a new ItemClickListener and null codes, so the default sub code applies.
		setItems(item.item, new ItemClickListener(), null, null);
	}
    
    long lastTime = 0;
    
    public void setItems(VSCommonItem[] items, OnClickListener listener, String parentCode, String subCode) {
		// A null subCode falls back to "B18" before joining with parentCode; each kept item is
		// stamped with the result.
		String vsFullFrom = StatisticManager.joinPipe(parentCode, subCode == null ? "B18" : subCode);

        List<VSCommonItem> keptItems = new ArrayList<VSCommonItem>();
        if (items != null) {
            this.itemCount = items.length;
            // The dots are made again on every call, sized by this call's item count.
            dots = new ImageView[itemCount];
            dotContainer.removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                // Items with no picture are dropped. For four items where the second lacks a
                // picture, three are kept and get dots 0 to 2, and dots[3] stays null.
                if (items[i].picture == null) {
                    continue;
                }
                items[i].vsFullFrom = vsFullFrom;
                keptItems.add(items[i]);
                int d = keptItems.size() - 1; // dots follow the kept items, as the pages do
                if(dots.length<=0) continue;
                if (dots[d] == null) {
                    dots[d] = new ImageView(getContext());
                    // The first kept dot starts highlighted and the rest start plain.
                    if(d == 0) {
                        dots[d].setImageResource(DrawableRes.bestgallydot);
                    }else {
                        dots[d].setImageResource(DrawableRes.bestgallydot_nomal);
                    }
                    dotContainer.addView(dots[d]);
                }
            }
            // itemCount ends as the number of kept items, not the input length.
            this.itemCount = keptItems.size();
        }
        List<VSCommonItem> dataList = adapter.getData();
        if (dataList != null) {
            dataList.addAll(keptItems);
        }
        // With null items the adapter gets an empty list, while the old itemCount and dots are
        // left as they were.
        this.adapter.setData(keptItems);
        this.adapter.setClickListener(listener);

        // The pager jumps without animation to the adapter's start position before the listener is
        // set and the timer restarts.
        int startPosition = adapter.getStartPosition();
        this.viewPager.setCurrentItem(startPosition, false);
        this.viewPager.setOnPageChangeListener(pageChangeListener);
        startAutoPlay();
	}
	
    public void resumeAutoPlay() {
        startAutoPlay();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width falls back to the display width. A width of 1080 with the default
        // ratio gives 1080 * 0.5028 = 543.02, truncated to 543.
        int widthSize = resolveSize(widthMeasureSpec);
        if (widthSize <= 0) {
            widthSize = getResources().getDisplayMetrics().widthPixels;
        }
        if (aspectRatio <= 0) {
            aspectRatio = 0.3889f;
        }
        final int destHeight = (int) (widthSize * aspectRatio);
        
        // Both sizes are passed down as EXACTLY, so the pager and dot row are laid out inside that
        // fixed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(destHeight, MeasureSpec.EXACTLY));
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

	@Override
	public void setTags(Object obj) {
		
	}
}
