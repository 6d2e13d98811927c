/*
 * Shows a menu dialog over the floating bubble and turns each tap into an activity launch. The
 * constructor inflates the layout, looks up seven clickable views, and registers this instance as
 * their click listener and as its own dismiss listener. It then broadcasts a hide action for the
 * bubble. A tap on the title returns to HomeActivity, while any other entry starts HomeActivity
 * and then its target screen. Every tap dismisses the dialog, and onDismiss broadcasts the
 * matching show action so the bubble reappears.
 */
package core.android.business.feature.floatingwindow.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StyleRes;
import core.android.business.generic.recycler.view.business.activity.ApkManagerActivity;
import core.android.business.generic.recycler.view.business.activity.CleanActivity;
import core.android.business.generic.recycler.view.business.activity.HomeActivity;
import core.android.business.generic.recycler.view.business.activity.SearchActivity_VS;
import core.android.business.generic.recycler.view.business.activity.SettingActivity;
import core.android.business.generic.recycler.view.business.activity.UninstallActivity;
import core.android.business.generic.recycler.view.business.activity.WallpaperActivity;

public class FloatingMenuDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private View titleView = null;
    private View settingButton = null;
    private View searchBar = null;
    private View appUpdateContainer = null;
    private View cleanUpContainer = null;
    private View apkManagerContainer = null;
    private View uninstallContainer = null;

    public FloatingMenuDialog(Context context) {
        super(context, StyleRes.transparent_dialog_style);
        // The content view must be set before bindViews, because findViewById finds nothing until
        // the layout is inflated. setListeners must follow bindViews, or the fields are still
        // null.
        setContentView(LayoutIds.floating_window_layout);
        bindViews();
        setListeners();
        // The hide broadcast goes out when the dialog is built, not when it is shown; the only
        // matching show broadcast is sent from onDismiss.
        sendHideBroadcast();
    }

    private void bindViews() {
        titleView = findViewById(ResourceIds.titleView);
        settingButton = findViewById(ResourceIds.setting_button);
        appUpdateContainer = findViewById(ResourceIds.app_update_container);
        cleanUpContainer = findViewById(ResourceIds.clean_up_container);
        apkManagerContainer = findViewById(ResourceIds.apk_manager_container);
        uninstallContainer = findViewById(ResourceIds.uninstall_container);
        searchBar = findViewById(ResourceIds.search_bar);
    }

    private void setListeners() {
        titleView.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        appUpdateContainer.setOnClickListener(this);
        cleanUpContainer.setOnClickListener(this);
        apkManagerContainer.setOnClickListener(this);
        uninstallContainer.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are matched in an if chain, and the app-update container leads to WallpaperActivity.
        // An id matching none of the branches still falls through to dismiss.
        final int id = v.getId();
        if (id == ResourceIds.titleView) {
            goHome();
        } else if (id == ResourceIds.setting_button) {
            openSettings();
        } else if (id == ResourceIds.app_update_container) {
            openWallpaper();
        } else if (id == ResourceIds.clean_up_container) {
            openCleanUp();
        } else if (id == ResourceIds.apk_manager_container) {
            openApkManager();
        } else if (id == ResourceIds.uninstall_container) {
            openUninstall();
        } else if (id == ResourceIds.search_bar) {
            openSearch();
        }
        // Runs after every branch, and dismissing fires onDismiss, so each tap also restores the
        // bubble.
        dismiss();
    }

    private void openSettings() {
        launchWithHome(SettingActivity.class);
    }

    private void openWallpaper() {
        launchWithHome(WallpaperActivity.class);
    }

    private void openCleanUp() {
        launchWithHome(CleanActivity.class);
    }

    private void openApkManager() {
        launchWithHome(ApkManagerActivity.class);
    }

    private void openUninstall() {
        launchWithHome(UninstallActivity.class);
    }

    private void openSearch() {
        launchWithHome(SearchActivity_VS.class);
    }

    private void goHome() {
        // Starting from the application context rather than the dialog needs
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and
        // finishes any activities above it.
        Context context = getContext().getApplicationContext();
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        sendShowBroadcast();
    }

    private void sendHideBroadcast() {
        // 通知隐藏浮层
        Intent intent = new Intent();
        // This is an implicit broadcast: only receivers registered for this exact action string
        // react to it.
        intent.setAction("core.android.business.feature.floatingwindow.service.hideFloatingView");
        getContext().sendBroadcast(intent);
    }

    private void sendShowBroadcast() {
        Intent intent = new Intent();
        intent.setAction("core.android.business.feature.floatingwindow.service.showFloatingView");
        getContext().sendBroadcast(intent);
    }

    /**
     * Launches HomeActivity and then the given activity with the same flags, from the application
     * context so that NEW_TASK applies.
     */
    private void launchWithHome(Class<?> clazz) {
        final int SINGLE_TOP_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        final Context context = getContext().getApplicationContext();

        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.addFlags(SINGLE_TOP_FLAGS);

        Intent clickedIntent = new Intent(context, clazz);
        clickedIntent.addFlags(SINGLE_TOP_FLAGS);

        // Home is started first so the target lands on top of it in the task, and Back from the
        // target returns to home.
        context.startActivity(homeIntent);
        context.startActivity(clickedIntent);
    }
}
