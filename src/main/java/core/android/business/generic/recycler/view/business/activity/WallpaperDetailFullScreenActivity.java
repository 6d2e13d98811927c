/*
 * Shows one image full screen and closes on tap. start passes the image URL as the url_medium
 * extra and adds NEW_TASK only for a non-activity context. onCreate relies on the base onCreate
 * having run initContent and initViews, so that picture is bound before it loads the URL with
 * Glide and attaches the close listener.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import core.android.business.ColorResources;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.BaseActivity;

public class WallpaperDetailFullScreenActivity extends BaseActivity {

	private ImageView picture;
	private String imageUrl;
	private View.OnClickListener clickListener = new CloseClickListener(this);

	@Override
	protected void initContent() {
		setContentView(LayoutIds.activity_detail_fullscreen);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		picture = (ImageView) findViewById(ResourceIds.pic_detail_fullscreen);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getIntent().getExtras().getString("url_medium");
		picture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The load_color placeholder shows until the image arrives. The image is then cropped to
		// fill the view, with the fade-in animation skipped.
		Glide.with(this).load(imageUrl).placeholder(ColorResources.load_color).centerCrop().dontAnimate()
				.into(picture);
		picture.setOnClickListener(clickListener);
	}

	public static void start(Context context,String url) {
		Intent intent = new Intent(context, WallpaperDetailFullScreenActivity.class);
		intent.putExtra("url_medium", url);
		// An activity context starts this in its own task. Any other context needs NEW_TASK, or
		// startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

}
