/*
 * Pager adapter that shows a fixed list of image views, one per page, and finishes the hosting
 * activity when any image is tapped.
 */
package core.android.business.pager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	public ArrayList<ImageView> images;
	public Activity activity;

	public ImagePagerAdapter(ArrayList<ImageView> images, Activity activity) {
		this.images = images;
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position));
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The list's own view is added and returned as the page key, which is why isViewFromObject
		// compares by identity. A view must be removed by destroyItem before it can be added
		// again.
		container.addView(images.get(position));
		images.get(position).setOnClickListener(
				new FinishOnClickListener(ImagePagerAdapter.this));
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
