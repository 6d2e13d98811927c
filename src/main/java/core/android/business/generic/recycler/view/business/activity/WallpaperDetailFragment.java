/*
 * Wallpaper detail screen showing one picture with a collect button and a circular download
 * button. onViewCreated binds views and sets up the title bar, builds the item from the activity
 * intent's extras, then loads the picture and wires the click listeners. onResume registers the
 * download observer and reads the item's current download state, and onPause removes the observer,
 * so status updates reach the button only while the fragment is resumed.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import core.android.business.ColorResources;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.view.business.home.BaseDetailFragment;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.view.downloadbtn.CircleDownloadBtn;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;

public class WallpaperDetailFragment extends BaseDetailFragment {

    private ImageView pictureView;
    private ImageView collectButton;
    /**
     * Package-private so DownloadStateListener can update it.
     */
    CircleDownloadBtn downloadButton;

    private final DownloadObserver downloadListener = new DownloadStateListener(this);
    /**
     * Built by readArguments; the listeners read it when their events fire.
     */
    VSCommonItem item;

    private View.OnClickListener pictureClickListener = new FullScreenClickListener(this);

    public WallpaperDetailFragment() {
    }

    private void readArguments() {
        // Expects the host activity's intent to carry these extras.
        final Intent intent = getActivity().getIntent();
        final Bundle args = intent.getExtras();
        item = new VSCommonItem();
        // The picture URL serves as both the download URL and the picture.
        item.download_url = item.picture = args.getString("extra_picture");
        item.objid = args.getString("extra_objid");
        item.icon = args.getString("extra_icon");
        item.item_type = 1;
        item.downloadState = (args.getInt("extra_downloadstate"));
    }

    private void bindViews(View view) {
        pictureView = (ImageView) view.findViewById(ResourceIds.detail_picture);
        collectButton = (ImageView) view.findViewById(ResourceIds.collect);
        downloadButton = (CircleDownloadBtn) view.findViewById(ResourceIds.download_item_id);
        //set titlebar
        super.setTitlebar((TitlebarViewCommon) view.findViewById(ResourceIds.titlebar_view));
        //set collect theme color
        collectButton.setColorFilter(getResources().getColor(ColorResources.theme));
    }

    private void setupViews() {
        if (item != null) {
            // Glide loads the picture into the view, showing the load colour until it arrives,
            // with no fade.
            pictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(getActivity())
                    .load(item.picture)
                    .placeholder(ColorResources.load_color)
                    .centerCrop()
                    .dontAnimate()
                    .into(pictureView);
        } else {
            super.getActivity().finish();
        }
        collectButton.setOnClickListener(new WallpaperCollectClickListener(this));
        // ItemClickListener is built without the item, which travels as the button's tag
        // under ResourceIds.tag_info.
        downloadButton.setTag(ResourceIds.tag_info, item);
        downloadButton.setOnClickListener(new ItemClickListener());
        pictureView.setOnClickListener(pictureClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.activity_wallpaper_detail, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addObserver in onResume so the observer is not left registered while paused.
        DownloadController.getInstance().removeObserver(this.downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadController.getInstance().addObserver(this.downloadListener);
        // onViewCreated has already built the item by the time onResume runs, so this branch sees
        // it.
        if (this.item != null) {
            // version_code is not set by readArguments, so the field's default value is passed to
            // getDownloadState.
            item.downloadState = DownloadController.getInstance().getDownloadState(this.getContext(), this.item.objid, this.item.version_code);
            downloadButton.updateState(item.downloadState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.bindViews(view);
        super.getTitlebar().setTitle(StringIds.detail_activity_actionbar);
        super.getTitlebar().initRightView();
        super.getTitlebar().initLeftView();
        // Title bar and theme colour are given to the base class before initTitlebar is called.
        super.setThemeColor(getResources().getColor(ColorResources.wallpaper_theme));
        super.initTitlebar();
        //start init
        this.readArguments();
        // readArguments must run before setupViews, which loads item.picture and tags the button
        // with the item.
        this.setupViews();
    }
}
