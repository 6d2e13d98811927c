/*
 * Builds the home screen: a header made of an image gallery and an icon strip, a search bar,
 * category icons, a title bar and a left drawer menu. Clicks go to JumpDispatcher codes, and each
 * click bundle carries a statistics source built with StatisticManager.joinPipe. The presenter,
 * cast to HomeController, pushes state back through the GalleryView methods: search hint, RAM and
 * storage percentages, head image, user-name editing and gallery play state. onCreateView creates
 * galleryLayout, which setupTitlebarCallbacks and getContentView rely on. The measured header and
 * title-bar heights feed computeRatio and survive recreation through saved state.
 */
package core.android.business.generic.recycler.view.business.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.otto.Subscribe;

import core.android.business.ColorResources;
import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.contract.HomeController;
import core.android.business.generic.recycler.contract.GalleryView;
import core.android.business.generic.recycler.view.base.BaseRecyclerFragment;
import core.android.business.generic.recycler.view.business.activity.SlidMenuHeaderItem;
import core.android.business.generic.recycler.view.business.activity.SlideMenuItem;
import core.android.business.generic.recycler.view.business.activity.SlideMenuSpeedupItem;
import core.android.business.generic.download.JumpDispatcher;
import core.android.business.preference.VSPref;
import core.android.business.util.ViewUtil;
import core.android.business.view.titlebar.DownloadButtonWithBadgeView;
import core.android.business.view.titlebar.TitlebarViewInMain;
import core.android.business.view2.ViewTag;
import core.android.business.viewV2.BestGalleryView;
import core.android.business.viewV2.BestSelectIconsView;
import core.android.library.recycleview.base.StateRecyclerView;
import core.android.library.statistics.AppConfig;
import core.android.library.statistics.StatisticManager;
import core.android.library.transfer.Counter;
import core.android.library.util.FileUtil;
import core.android.library.util.NetworkUtil;

import java.io.File;

public class HomeFragment extends BaseRecyclerFragment implements GalleryView {

    TitlebarViewInMain titlebar;
    LinearLayout galleryLayout = null;
    private BestGalleryView galleryView = null;
    private BestSelectIconsView iconsView = null;
    DrawerLayout drawerLayout;
    private ScrollView drawerScrollView;
    private SlidMenuHeaderItem headerItem;
    private ImageView headerImgView;
    EditText userName;
    View userNameView;//查看用户名
    private ImageView panView;//网盘
    private CheckBox checkBox;
    private SlideMenuItem apkManagerItem;
    private SlideMenuItem uninstallItem;
    private SlideMenuItem feedbackItem;
    private SlideMenuItem settingItem;
    private SlideMenuItem aboutItem;
    private SlideMenuSpeedupItem speedupItem;
    private ImageView speedupImg;
    private TextView ramTxt;
    private TextView storageTxt;
    private ProgressBar ramBar;
    private ProgressBar storageBar;

    private View iconContainer = null;
    View[] iconViews = null;
    private View gameIcon = null;
    private View appIcon = null;
    private View wallPaperIcon = null;
    private View ringtoneIcon = null;
    private View searchIcon = null;
    View searchBarContainer = null;
    private View titleMenu = null;
    TextView searchHint = null;
    View titleContainer = null;
    /**
     * Stays black until onCreate reads the theme color resource.
     */
    int themeColor = Color.BLACK;
    /**
     * Stays -1 until the gallery header has been laid out or restored from saved state. It sets
     * the list's top margin and is one end of the range in computeRatio.
     */
    int headerHeight = -1;
    /**
     * Stays -1 until the title bar has been laid out or restored. computeRatio subtracts it from
     * headerHeight.
     */
    int titleBarHeight = -1;
    private DownloadButtonWithBadgeView downloadButton ;

    /**
     * Registered on the recycler view as a scroll callback in registerListeners.
     */
    private HomeRecyclerListener recyclerListener = new HomeRecyclerListener(this);
    /**
     * Shared by the search bar, the category icons, the title menu and the download button; the
     * view id picks the dispatch code.
     */
    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @SuppressLint("InlinedApi")
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Every branch except ringtone and download passes this bundle, so those screens get
            // the "A1"/"B14" source.
            bundle.putString("extra_vsfullfrom", StatisticManager.joinPipe("A1", "B14"));
            HomeController homeController = (HomeController) getPresenter();
            int vId = v.getId();
            if (vId == ResourceIds.gameIcon) {
                JumpDispatcher.dispatch(121, getActivity(), null, bundle);
            } else if (vId == ResourceIds.appIcon) {
                JumpDispatcher.dispatch(122, getActivity(), null, bundle);
            } else if (vId == ResourceIds.wallPaperIcon) {
                JumpDispatcher.dispatch(124, getActivity(), null, bundle);
            } else if (vId == ResourceIds.ringtoneIcon) {
                // Passes no bundle, so the ringtone screen gets no source extra.
                JumpDispatcher.dispatch(125, getActivity(), null, null);
            } else if (vId == ResourceIds.searchIcon) {
                JumpDispatcher.dispatch(201, getActivity(), null, bundle);
            }  else if (vId == ResourceIds.searchBarContainer) {
                // Same code 201 as the search icon, but the trimmed hint currently shown is added
                // so the typed search can start from it.
                bundle.putString("extra_search_hint", searchHint.getText().toString().trim());
                JumpDispatcher.dispatch(201, getActivity(), null, bundle);
            }else if(vId == ResourceIds.home_downloadButton){
                //跳转到下载页
                JumpDispatcher.dispatch(203, getActivity(), null, null);
            }  else if (vId == ResourceIds.title_menu) {
                // Opens the drawer first, then reports the opening to the presenter with source
                // "A1".
                drawerLayout.openDrawer(Gravity.LEFT);
                homeController.onDrawerOpened("A1");
            }
        }
    };

    /**
     * 滑动菜单点击事件
     */
    @SuppressWarnings({"ResourceType", "UnusedAssignment"})
    private View.OnClickListener drawerClickListener = new View.OnClickListener() {

        // A single listener serves all drawer items; the view id picks the target, and every
        // target gets the "A1"/"A6" source.
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            String vsfull_from = StatisticManager.joinPipe("A1", "A6");
            bundle.putString("extra_vsfullfrom", vsfull_from);
            HomeController homeController = (HomeController) getPresenter();

            int id = v.getId();
            if (id == ResourceIds.drawer_apkmanager_line) {
                JumpDispatcher.dispatch(205, getActivity(), null, bundle);
            } else if (id == ResourceIds.drawer_uninstall_line) {
                JumpDispatcher.dispatch(206, getActivity(), null, bundle);
            } else if (id == ResourceIds.drawer_bottom_about_line) {
                JumpDispatcher.dispatch(209, getActivity(), null, bundle);
            } else if (id == ResourceIds.drawer_bottom_feedback_line) {
                JumpDispatcher.dispatch(207, getActivity(), null, bundle);
            } else if (id == ResourceIds.drawer_bottom_setting_line) {
                JumpDispatcher.dispatch(208, getActivity(), null, bundle);
            } else if (id == ResourceIds.user_head_pic) {
                // Only this branch dispatches with the host context instead of the activity.
                JumpDispatcher.dispatch(210, getHostContext(), null, bundle);
            } else if (id == ResourceIds.user_pan) {
                //网盘暂无操作
            } else if (id == ResourceIds.speedup_img) {
                JumpDispatcher.dispatch(204, getActivity(), null, bundle);
            } else if (id == ResourceIds.user_name_view) {
                // Tapping the name view toggles name editing and hides the view; finishing an edit
                // in onEditorAction shows it again.
                homeController.toggleUserNameEditing(vsfull_from);
                // The name view stays hidden until onEditorAction in setupUserName makes it
                // visible again.
                userNameView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Overwrites all four margins: top becomes margin, the others become 0. Existing params must
     * be FrameLayout params; if none are set, match-parent params are created first.
     */
    @SuppressWarnings("ResourceType")
    final void setTopMargin(View view, int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        params.setMargins(0, margin, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * Fills the drawer fields from the header and speedup compound views. It must run before
     * setDrawerClicks, which attaches listeners to these fields.
     */
    private void bindViews(View view) {
        titlebar = (TitlebarViewInMain) view.findViewById(ResourceIds.titlebar_view);
        drawerLayout = (DrawerLayout) view.findViewById(ResourceIds.drawer_layout);
        drawerScrollView = (ScrollView)view.findViewById(ResourceIds.drawer_scrollview);

        headerItem = (SlidMenuHeaderItem)view.findViewById(ResourceIds.header_layout);
        headerImgView = headerItem.getHeaderImg();
        userName = headerItem.getUserName();
        userNameView = headerItem.getUserNameView();
        panView = headerItem.getPanView();
        checkBox = headerItem.getCheckBox();

        apkManagerItem = (SlideMenuItem)view.findViewById(ResourceIds.drawer_apkmanager_line);
        uninstallItem = (SlideMenuItem)view.findViewById(ResourceIds.drawer_uninstall_line);
        feedbackItem = (SlideMenuItem)view.findViewById(ResourceIds.drawer_bottom_feedback_line);
        settingItem = (SlideMenuItem)view.findViewById(ResourceIds.drawer_bottom_setting_line);
        aboutItem = (SlideMenuItem)view.findViewById(ResourceIds.drawer_bottom_about_line);

        speedupItem = (SlideMenuSpeedupItem)view.findViewById(ResourceIds.speedup_layout);
        speedupImg = speedupItem.getSpeedupImg();
        ramTxt = speedupItem.getRamTxt();
        ramBar = speedupItem.getRamBar();
        storageTxt =speedupItem.getStorageTxt();
        storageBar = speedupItem.getStorageBar();

        // Assigns the inherited recyclerView field that registerListeners later reads. Item
        // animations are turned off.
        recyclerView =(StateRecyclerView) view.findViewById(ResourceIds.common_layout_recycleview);
        recyclerView.setItemAnimator(null);//取消动画

        titleContainer = view.findViewById(ResourceIds.titleContainer);
        // The title bar is made transparent so the header below it shows through.
        titlebar.setupForMain();
        titlebar.setBackgroundColor(Color.TRANSPARENT);

        // The bottom view is passed to the inherited setupBottomView.
        setupBottomView(view.findViewById(ResourceIds.bottomView));
    }


    /**
     * Looks up every view inside the icon container only. The iconViews array order is the order
     * in which playIntroAnimation resets the icons.
     */
    @SuppressLint("InflateParams")
    private void bindIconViews(View view) {
        View container = view.findViewById(ResourceIds.icon_container);
        searchBarContainer = container.findViewById(ResourceIds.searchBarContainer);
        searchBarContainer.setOnClickListener(homeClickListener);
        searchHint = (TextView) container.findViewById(ResourceIds.searchHint);
        iconContainer = container.findViewById(ResourceIds.iconContainer);
        gameIcon = container.findViewById(ResourceIds.gameIcon);
        appIcon = container.findViewById(ResourceIds.appIcon);
        wallPaperIcon = container.findViewById(ResourceIds.wallPaperIcon);
        ringtoneIcon = container.findViewById(ResourceIds.ringtoneIcon);
        searchIcon = container.findViewById(ResourceIds.searchIcon);
        titleMenu = container.findViewById(ResourceIds.title_menu);
        downloadButton = (DownloadButtonWithBadgeView)container.findViewById(ResourceIds.home_downloadButton);
        downloadButton.setVisibility(View.VISIBLE);

        iconViews = new View[]{gameIcon, appIcon, wallPaperIcon, ringtoneIcon, searchIcon};
        gameIcon.setOnClickListener(homeClickListener);
        appIcon.setOnClickListener(homeClickListener);
        wallPaperIcon.setOnClickListener(homeClickListener);
        ringtoneIcon.setOnClickListener(homeClickListener);
        titleMenu.setOnClickListener(homeClickListener);
        downloadButton.setOnClickListener(homeClickListener);

        // For language "id" the ringtone icon is hidden with INVISIBLE, so it keeps its slot and
        // the other icons don't shift.
        if (AppConfig.language.equals("id")) {
            ringtoneIcon.setVisibility(View.INVISIBLE);
        }
        searchIcon.setOnClickListener(homeClickListener);
    }

    /**
     * Heights are known only after layout, so both reads run in post-layout callbacks.
     */
    private void setupTitlebarCallbacks() {
        ViewUtil.runAfterLayout(titlebar, new Runnable() {
            @Override
            public void run() {
                titleBarHeight = titlebar.getHeight();
            }
        });

        ViewUtil.runAfterLayout(galleryLayout, new Runnable() {
            @Override
            public void run() {
                headerHeight = galleryLayout.getHeight();
                // Pushes the list container down by the header height, so the list starts below
                // the gallery header.
                setTopMargin(getListContainer(), headerHeight);
            }
        });
    }

    /**
     * 初始化用户名
     */
    private void setupUserName() {
        // Editing starts disabled; tapping the name view asks the presenter to toggle it.
        final HomeController homeController = (HomeController) getPresenter();
        homeController.setUserNameEditable(false);

        userName.setText(NetworkUtil.getUserName(getHostContext()));
        // Truncating at the start keeps the end of a long name visible.
        userName.setEllipsize(TextUtils.TruncateAt.START);
        userName.setTextColor(Color.WHITE);
        // Any editor action ends editing: the text is saved under "USER_NAME", the field is
        // disabled and the name view is shown again.
        userName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                VSPref.set(getHostContext(), "USER_NAME", userName.getText().toString());
                homeController.setUserNameEditable(false);
                userNameView.setVisibility(View.VISIBLE);
                // Returning false leaves the action unconsumed, so default handling still runs.
                return false;
            }
        });
    }

    /**
     * Runs after the icon container has been laid out, so the views have their final size.
     */
    private void playIntroAnimation() {
        ViewUtil.runAfterLayout(iconContainer, new Runnable() {
            @Override
            public void run() {
                // Pending ViewTag tasks are cancelled first so that no earlier animation
                // overwrites the values set here.
                ViewTag.cancelTask(searchBarContainer);
                ViewHelper.setScaleY(searchBarContainer, 1.f);
                ViewHelper.setAlpha(searchBarContainer, 1.f);
                // The search bar gets full scale and alpha and a tag marked selected.
                ViewTag tag = new ViewTag();
                tag.selected = true;
                searchBarContainer.setTag(tag);

                // Each icon is shrunk to zero scale and made unclickable, so a click on the hidden
                // icon does not navigate.
                for (int i = 0; i < iconViews.length; i++) {
                    View view = iconViews[i];
                    ViewTag.cancelTask(view);
                    ViewHelper.setScaleX(view, 0.f);
                    ViewHelper.setScaleY(view, 0.f);
                    view.setClickable(false);
                }
            }
        });
    }

    /**
     * 两个view组成  1,附加条(baseView)   2,图标列表
     */
    private void createGalleryViews() {
        galleryLayout = new LinearLayout(getActivity());
        galleryLayout.setOrientation(LinearLayout.VERTICAL);

        galleryView = new BestGalleryView(getActivity(), 0.5028f);
        galleryView.setBackgroundColor(0xFFEAEAEA);
        iconsView = new BestSelectIconsView(getActivity(), 4);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        galleryLayout.addView(galleryView);
        galleryLayout.addView(iconsView);
        galleryLayout.setLayoutParams(params);

    }

    /**
     * Removing before adding means a repeated call does not add the same listener twice.
     */
    private void registerListeners() {
        StateRecyclerView recyclerView = this.recyclerView;
        recyclerView.removeScrollCallbacks(recyclerListener);
        recyclerView.addScrollCallbacks(recyclerListener);
    }

    /**
     * 设置侧滑菜单监听
     */
    private void setDrawerClicks(){
        apkManagerItem.setOnClickListener(drawerClickListener);
        uninstallItem.setOnClickListener(drawerClickListener);
        aboutItem.setOnClickListener(drawerClickListener);
        feedbackItem.setOnClickListener(drawerClickListener);
        settingItem.setOnClickListener(drawerClickListener);

        headerImgView.setOnClickListener(drawerClickListener);
        checkBox.setOnClickListener(drawerClickListener);
        userNameView.setOnClickListener(drawerClickListener);
        panView.setOnClickListener(drawerClickListener);

        speedupImg.setOnClickListener(drawerClickListener);

    }

    @Override
    public View getContentView() {
        // Null until createGalleryViews has run in onCreateView.
        return galleryLayout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        bindViews(view);
        setDrawerClicks();
        setupTitlebarCallbacks();
        bindIconViews(view);

    }

    @Override
    public void setSearchHint(String hint) {
        searchHint.setText(hint);
    }

    @Override
    public void setMemoryPercent(int percent) {
        // For example, 42 gives the text "42%  RAM" and bar progress 42.
        ramTxt.setText(percent+"%  RAM");
        ramBar.setProgress(percent);
    }

    @Override
    public void setHeadImage(final String headImgPath) {

        // A cached head image on disk is loaded with Glide through HeadImageTransformation. A null
        // path or a missing file falls back to the default drawable. Both cases use center crop.
        if ((headImgPath != null) && (FileUtil.isFileExist(headImgPath))) {//用户头像本地缓存不为空时，优先选用头像缓存
            headerImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getHostContext()).load(new File(headImgPath)).transform(new BitmapTransformation[]{new HeadImageTransformation(getHostContext())}).into(headerImgView);
        } else {//用户头像本地缓存为空时，选用退缩小图
            headerImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headerImgView.setImageResource(DrawableRes.user_head_pic_bg);
        }
    }

    @Override
    public void setUserNameEditable(boolean editable) {
        // A disabled EditText can't take focus or input, so this is what blocks name editing.
        userName.setEnabled(editable);
    }

    @Override
    public void setStoragePercent(int percent) {
        // For example, 75 gives "75%  STORGE" and storage bar progress 75.
        storageTxt.setText(percent+"%  STORGE");
        storageBar.setProgress(percent);
    }

    /**
     * Maps a scroll offset to 0..1 across the distance between the header height and the title-bar
     * height. With header 600 and title bar 150 the span is 450: offset 225 gives 0.5, offset 900
     * clamps to 1 and a negative offset clamps to 0.
     */
    public float computeRatio(int offset) {
        return Math.max(0.f, Math.min(1.f, 1.f * offset / (headerHeight - titleBarHeight)));
    }

    @Override
    public BestGalleryView getGalleryView() {
        return galleryView;
    }

    @Override
    public BestSelectIconsView getIconsView() {
        return iconsView;
    }

    @Override
    public void pauseGallery() {
        galleryView.pause();
    }

    @Override
    public void resumeGallery() {
        galleryView.resumeAutoPlay();
    }

    @Override
    public void showKeyboard() {
        // Moves the cursor to the end of the name before forcing the soft keyboard open.
        userName.setSelection(userName.getText().length());
        ((InputMethodManager) userName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.SHOW_FORCED);//软键盘
    }

    @Override
    public String getUserName() {
        return userName.getText().toString();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Scroll callbacks are hooked once the activity exists.
        registerListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        HomeController homeController = (HomeController) getPresenter();
        // Only request code 1 with resultCode -1 (Activity.RESULT_OK) and a non-null intent
        // reaches the presenter; other results are dropped.
        if (requestCode == 1 && resultCode == -1 && intent != null) {
            homeController.onActivityResultData(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the theme color once; themeColor keeps this value for the fragment's lifetime.
        themeColor = getResources().getColor(ColorResources.theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false, so the caller adds the view. The gallery header is created here
        // as well, before view setup uses galleryLayout.
        View view = inflater.inflate(LayoutIds.titlebar_recycler_home_fragment, container, false);
        createGalleryViews();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The keys are spelled as they are; onViewCreated must read exactly "HEADER_HEGIHT" and
        // "TITLE_BAR_HEIGHT".
        state.putInt("HEADER_HEGIHT", headerHeight);
        state.putInt("TITLE_BAR_HEIGHT", titleBarHeight);
    }

    /**
     * Otto subscriber: counts 0 and 2 show the success toast, counts 1 and 3 show the failure
     * toast, and any other count or a null event shows nothing.
     */
    @Subscribe
    public void onToastEvent(Counter counter) {
        if(counter != null) {
            switch (counter.count) {
                case 0:
                case 2:
                    Toast.makeText(getAppContext(), StringIds.set_success, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                case 3:
                    Toast.makeText(getAppContext(), StringIds.set_failure, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // User-name setup runs whether or not the fragment is being restored.
        setupUserName();

        if (savedInstanceState != null) {
            // The saved heights replace the -1 defaults. getInt returns 0 for a missing key.
            titleBarHeight = savedInstanceState.getInt("TITLE_BAR_HEIGHT");
            headerHeight = savedInstanceState.getInt("HEADER_HEGIHT");
        }

        if (savedInstanceState == null) {
            // The intro reset runs only on a fresh creation, not when the fragment is rebuilt from
            // saved state.
            playIntroAnimation();
        }
    }

    /**
     * 关闭抽屉菜单
     */
    public void closeDrawer() {
        // Closes the left-gravity drawer that the title menu opens.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * 设置侧滑菜单宽度措施1
     */
    public void adjustDrawerChild(){
        // The last child of the DrawerLayout is treated as the drawer panel. Its first pre-draw
        // fixes its size to what was measured and sets left gravity.
        final View childAt = drawerLayout.getChildAt(drawerLayout.getChildCount() - 1);
        childAt.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressWarnings({"CatchMayIgnoreException", "AccessStaticViaInstance", "ConstantConditions"})
            @Override
            public boolean onPreDraw() {
                DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(childAt.getWidth(), childAt.getHeight());
                lp.gravity = Gravity.LEFT;
                childAt.setLayoutParams(lp);
                try {
                    // Moves the panel's left edge one measured width off screen so that it starts
                    // closed. Any exception from setLeft is swallowed, and the listener is still
                    // removed below.
                    childAt.setLeft(-childAt.getMeasuredWidth());
                } catch (Exception e) {
                }

                // We hold position by listening this callback, so unregister it when we used it.
                childAt.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame draw; the listener has already removed
                // itself, so the adjustment runs once.
                return true;
            }
        });
    }

}
