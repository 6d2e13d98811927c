/*
 * Shows a swipeable pager of screenshots with a row of dot indicators. start copies each item's
 * picture URL into a string-array extra, in item order, along with the selected index. onCreate
 * reads both extras and passes them to setupPager. setupPager builds one Glide-loaded ImageView
 * with ScreenShotTransformation per URL, plus one dot per URL, and hands the images to
 * ImagePagerAdapter. ScreenShotPageListener gets this activity and the page count, and
 * setCurrentIndicator makes the dot at one position big and every other dot small.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.pager.ImagePagerAdapter;
import core.android.library.data.VSCommonItem;

import java.util.ArrayList;

public class ScreenShotActivity extends Activity {

    /**
     * The public fields are all assigned in setupPager and are null until it runs.
     */
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public ArrayList<ImageView> imageViews;
    public ImageView[] indicators;
    public LinearLayout.LayoutParams indicatorParams;
    public View indicatorContainer;

    public static void start(Context context, VSCommonItem block, int selection) {
        // Returns without starting anything when the block or its items are null, or when the
        // selection is at or past the last index.
        if (null == block || block.item == null || block.item.length <= selection)
            return;

        Intent intent = new Intent(context, ScreenShotActivity.class);
        // The URLs keep the item order, so the selection index means the same picture in both.
        String[] urls = new String[block.item.length];
        for (int i = 0; i < block.item.length; ++i) {
            urls[i] = block.item[i].picture;
        }
        intent.putExtra("extra_screenshot", urls);
        intent.putExtra("extra_screenshot_index", selection);
        context.startActivity(intent);
    }

    public void setCurrentIndicator(int position, int total) {
        // total must not exceed indicators.length, which setupPager sets to the URL count.
        for (int i = 0; i < total; i++) {
            if (i == position)
                indicators[i].setBackgroundResource(DrawableRes.big_shot);
            else
                indicators[i].setBackgroundResource(DrawableRes.small_shot);
        }
    }

    public void setupPager(String[] urls, int selection) {
        int size = urls.length;
        imageViews = new ArrayList<ImageView>();
        indicators = new ImageView[size];

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Dot size shrinks as the count grows, capped at 20 px before the 2 px cut. Example:
        // density 2 with 4 shots gives 640/6 = 106.7, capped to 20, giving width 18 and margin 4.
        // Density 1 with 40 shots gives 5.33, truncated to 5, giving width 3 and margin 0.
        int width = (int) Math.min(320.0f * metrics.density / (size * 1.5), 20.0);
        width -= 2;
        int margin = width / 4;

        indicatorParams = new LinearLayout.LayoutParams(width, width);
        indicatorParams.setMargins(margin, 0, margin, 0);

        indicatorContainer = findViewById(ResourceIds.viewpager_indicator);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(urls[i]).asBitmap()
                    .transform(new BitmapTransformation[]{new ScreenShotTransformation(this)})
                    .into(imageView);

            imageViews.add(imageView);

            ImageView indicatorView = new ImageView(this);
            indicatorView.setLayoutParams(indicatorParams);
            indicatorView.setBackgroundResource(DrawableRes.small_shot);
            indicators[i] = indicatorView;

            ((ViewGroup) indicatorContainer).addView(indicators[i]);
        }

        viewPager = (ViewPager) findViewById(ResourceIds.viewpager);
        adapter = new ImagePagerAdapter(imageViews, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ScreenShotPageListener(this, size));
        // setCurrentIndicator then sets the initial big dot directly, so the dots match the
        // starting page.
        viewPager.setCurrentItem(selection);

        setCurrentIndicator(selection, size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_screen_shot);

        Intent intent = getIntent();
        // These extras are the ones written by start. The index defaults to 0 when it is absent.
        String[] urls = intent.getStringArrayExtra("extra_screenshot");
        int selection = intent.getIntExtra("extra_screenshot_index", 0);

        setupPager(urls, selection);
    }
}
