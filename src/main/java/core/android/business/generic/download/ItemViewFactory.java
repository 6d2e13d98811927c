/*
 * Builds the item views for recycler lists and runs the download dialogs those items trigger.
 * createItemView maps a numeric view type to a view and wires many of them to a fresh
 * ItemClickListener. That listener's download branch calls back into startDownload and
 * showFirstDownloadDialog here. startDownload either downloads at once or shows a Wi-Fi warning,
 * and the warning's buttons record the user's choice through saveNetworkDialogChoice. The flags
 * involved live in VSPref under IS_FIRST_DOWNLOAD, ONLYWIFIDOWNLOAD, NETWORK_DIALOG,
 * DOWNLOAD_FULL_APK_URL and FULL_VERSION_REF.
 */
package core.android.business.generic.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import core.android.business.DrawableRes;
import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.ad.AdFrameLayout;
import core.android.business.ad.AdViewManager;
import core.android.business.dialog.CommonDialog;
import core.android.business.generic.recycler.mvp.ViewEventListener;
import core.android.business.preference.VSPref;
import core.android.business.view.RatioImageView;
import core.android.business.viewV2.AdCardView;
import core.android.business.viewV2.AdvertisingView;
import core.android.business.viewV2.AppCategoryTitleView;
import core.android.business.viewV2.AppCategoryView;
import core.android.business.viewV2.AppDetailInfoView;
import core.android.business.viewV2.AppFrameView;
import core.android.business.viewV2.BestGalleryView;
import core.android.business.viewV2.BestSelectAppsLayout;
import core.android.business.viewV2.BestSelectAppsTitle;
import core.android.business.viewV2.BestSelectAppsView;
import core.android.business.viewV2.BestSelectIconsView;
import core.android.business.viewV2.BestSelectModuleView;
import core.android.business.viewV2.CategoryCardView;
import core.android.business.viewV2.CommonRankItem;
import core.android.business.viewV2.ExpandableIntroView;
import core.android.business.viewV2.FeaturedView;
import core.android.business.viewV2.HomeAdsView;
import core.android.business.viewV2.PromoView;
import core.android.business.viewV2.ScreenshotView;
import core.android.business.viewV2.SinglePictureView;
import core.android.business.viewV2.TripleAppView;
import core.android.business.viewV2.UpdateNormalView;
import core.android.business.viewV2.WallpaperItemView;
import core.android.library.data.VSCommonItem;
import core.android.library.download.manager.DownloadController;
import core.android.library.log.Logger;
import core.android.library.util.NetworkUtil;

import hugo.weaving.DebugLog;

public class ItemViewFactory {

	public static final String TAG = ItemViewFactory.class.getSimpleName();
    
    /**
     * Each call creates a new view. viewEventListener is accepted but not passed on, and parent
     * serves only for its context and for the ad views. A type with no case, say 9999, yields an
     * empty plain View rather than null.
     */
    @DebugLog
    public static View createItemView(int viewType, ViewGroup parent, ViewEventListener viewEventListener) {
        View itemView = null;
        final Context context = parent.getContext();
        switch (viewType) {
            // Three view types share the same gallery view.
            case 1001:
            case 2003:
            case 3003:
                itemView = createBestGallery(context);
                break;
            case 1002:
                itemView = createBestAppsTitle(context);
                break;
            case 1003:
                itemView = createCardView(context);
                break;
            case 1004:
                itemView = createTripleAppView(context);
                break;
            case 1005:
                itemView = createPromoView(context);
                break;
            case 1007:
                itemView = createTopView(context);
                break;
            case 1017:
                itemView = createAdvertisingView(context);
                break;
            case 1101:
                itemView = createBestIconsView(context);
                break;
            case 2001:
                itemView = createBestModuleView(context);
                break;
            case 2002:
                itemView = createCategoryView(context);
                break;
            case 2005:
                itemView = createRankItemView(context);
                break;
            case 2006:
                itemView = createCategoryCard(context);
                break;
            case 2007:
                itemView = createListItemView(context);
                break;
            case 2008:
                itemView = createSinglePictureView(context);
                break;
            case 2011:
                itemView = createScreenshotView(context);
                break;
            case 2012:
                itemView = createExpandableIntroView(context);
                break;
            case 2013:
                itemView = createAppDetailInfoView(context);
                break;
            case 2014:
                itemView = createBestSelectAppsLayout(context);
                break;
            case 2017:
                itemView = createFeaturedView(context);
                break;
            case 2020:
                itemView = createUpdateNormalView(context);
                break;
            case 2021:
                itemView = createAdCardView(context);
                break;
            case 2022:
                itemView = createNoUpdateImage(context);
                break;
            case 2023:
                itemView = createAppFrameView(context);
                break;
            case 2027:
                itemView = createCategoryTitle(context);
                break;

            //ad item type here
            case 5000:
                itemView = createAdCard(context, parent);
                break;
            // Types 5003 and 5004 differ only in the ad position handed to AdViewManager, 4 or 5.
            case 5003:
                itemView = createAdContainer(context, parent, 4);
                break;
            case 5004:
                itemView = createAdContainer(context, parent, 5);
                break;
                
            default:
                itemView = new View(context);
                break;
        }
        return itemView;
    }

    /**
     * Banner image for type 2022. The ratio 1440 to 476 is about 3.03, and FIT_XY stretches the
     * drawable to fill whatever box that ratio produces.
     */
    private static View createNoUpdateImage(Context context) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setRatio(1440f / 476f);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(DrawableRes.ic_no_update);
        return imageView;
    }

    /**
     * Wraps the ad view from AdViewManager in the item_google_ad layout and adds it at index 0 of
     * the ad container, so it is drawn first, at full width and its own height. When the manager
     * returns no view, this method logs that and returns an empty placeholder View instead of
     * null.
     */
    private static View createAdContainer(Context context, ViewGroup parent, int adPosition){
        View view = AdViewManager.getInstance().getView(context, parent, adPosition);

        if (view != null) {
            // Inflated with parent so it gets that parent's layout params, but not attached; the
            // list attaches it.
            View adContainer = LayoutInflater.from(context).inflate(LayoutIds.item_google_ad, parent, false);
            FrameLayout container = (FrameLayout)adContainer.findViewById(ResourceIds.layout_ad_container);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            container.addView(view, 0, layoutParams);
            return adContainer;
        }else {
        	Logger.log("GgBigBnrInGiftP0", "No AdView Return!");
        }

        return new View(context);
    }

    /**
     * Only the ad card uses DownloadClick, so its clicks download the item's sub items before the
     * normal routing runs.
     */
    private static View createAdCardView(Context context) {
        return AdCardView.create(context, new DownloadClick());
    }

    private static View createFeaturedView(Context context) {
                return FeaturedView.create(context, new ItemClickListener());
    }

    private static View createBestSelectAppsLayout(Context context) {
        return BestSelectAppsLayout.create(context, new ItemClickListener());
    }

    private static View createSinglePictureView(Context context) {
        return SinglePictureView.create(context, new ItemClickListener());
    }

    private static View createAppDetailInfoView(Context context) {
        return AppDetailInfoView.create(context);
    }

    private static View createExpandableIntroView(Context context) {
        return ExpandableIntroView.create(context);
    }

    private static View createScreenshotView(Context context) {
        return ScreenshotView.create(context, new ItemClickListener());
    }

    private static View createUpdateNormalView(Context context) {
        return UpdateNormalView.create(context, new ItemClickListener());
    }

    private static HomeAdsView createTopView(Context context) {
       return new HomeAdsView(context);
    }

    private static View createAppFrameView(Context context) {
        return AppFrameView.create(context);
    }

    private static BestGalleryView createBestGallery(final Context context) {
        return new BestGalleryView(context);
    }

    private static PromoView createPromoView(Context context) {
        return PromoView.create(context, new ItemClickListener());
    }

    private static BestSelectIconsView createBestIconsView(Context context) {
        return new BestSelectIconsView(context, new ItemClickListener());
    }

    private static BestSelectAppsView createCardView(Context context) {
        return BestSelectAppsView.create(context, new ItemClickListener());
    }

    private static BestSelectAppsTitle createBestAppsTitle(Context context) {
        return BestSelectAppsTitle.create(context, new ItemClickListener());
    }

    private static TripleAppView createTripleAppView(Context context) {
        return TripleAppView.create(context, new ItemClickListener());
    }

    private static View createAdvertisingView(Context context) {
        return AdvertisingView.create(context, new ItemClickListener());
    }

    private static CommonRankItem createRankItemView(Context context) {
        return CommonRankItem.create(context, new ItemClickListener());
    }

    private static View createCategoryView(Context context) {
        return AppCategoryView.create(context, new ItemClickListener());
    }

    private static BestSelectModuleView createBestModuleView(Context context) {
        return BestSelectModuleView.create(context, new ItemClickListener());
    }

    private static CategoryCardView createCategoryCard(Context context){
        return CategoryCardView.create(context, new ItemClickListener());
    }

    private static WallpaperItemView createListItemView(Context context) {
        return WallpaperItemView.create(context, new ItemClickListener());
    }

    private static View createAdCard(Context context, ViewGroup parent){
    	return new AdFrameLayout(context, parent);
    }
    
    private static AppCategoryTitleView createCategoryTitle(Context context){
        return AppCategoryTitleView.create(context);
    }

    /**
     * IS_FIRST_DOWNLOAD is set to false before the dialog is built, so the notice appears once and
     * not again, whichever button is pressed. OK queues the full package download; cancel only
     * dismisses.
     */
    static void showFirstDownloadDialog(final Context context) {
        boolean isFirstDownLoad = VSPref.getBoolean(context, "IS_FIRST_DOWNLOAD");
        if (isFirstDownLoad) {
            VSPref.set(context, "IS_FIRST_DOWNLOAD", false);
            CommonDialog dialog = new CommonDialog(context);
            dialog.setMessage(StringIds.is_first_download);
            // The check layout is hidden here, while the Wi-Fi warning keeps it for
            // saveNetworkDialogChoice.
            dialog.hideCheckLayout();
            dialog.setOkButton(StringIds.manager_file_transfer_dialog_ok,
                    new FullApkDownloadListener(context, dialog));
            dialog.setCancelButton(StringIds.global_btnCancel, new DismissClickListener(dialog));
            dialog.show();
        }
    }

    /**
     * Queues the full package through the system DownloadManager and does nothing if that service
     * is unavailable.
     */
    static void downloadFullApk(final Context context) {
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            String apkUrl = VSPref.getString(context, "DOWNLOAD_FULL_APK_URL");
            // A stored URL that is empty or only whitespace falls back to the built-in default;
            // for example, "  " trims to length 0.
            apkUrl = apkUrl.trim().length() == 0 ? "http://client.android.example/lite/store.apk" : apkUrl;
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            // Saved as store_full.apk in the public Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "store_full.apk");
            // The id returned by enqueue is stored under FULL_VERSION_REF, the only handle on this
            // download kept here.
            VSPref.set(context, "FULL_VERSION_REF", downloadManager.enqueue(request));
        }
    }

    /**
     * Writes the integer 2 under ONLYWIFIDOWNLOAD, the key startDownload checks before warning
     * about mobile data.
     */
    public static void setOnlyWifiDownload(Context context) {
        VSPref.set(context, "ONLYWIFIDOWNLOAD", 2);
    }

    /**
     * Saves the Wi-Fi dialog's choice only when its checkbox is selected; an unticked box leaves
     * every preference unchanged. With the box ticked, NETWORK_DIALOG becomes true, and a confirm
     * (isContinueOrOnWIFIDownload true) also writes the Wi-Fi-only setting, while a cancel does
     * not. It reads dialog.checkImage directly, so the dialog must already be built.
     */
    public static void saveNetworkDialogChoice(CommonDialog dialog,
            boolean isContinueOrOnWIFIDownload, Context context) {
        if (dialog.checkImage.isSelected()) {
            VSPref.set(context, "NETWORK_DIALOG", dialog.checkImage.isSelected());
            if (isContinueOrOnWIFIDownload) {
                // Uses the dialog's own context rather than the context argument.
                setOnlyWifiDownload(dialog.getContext());
            }
        }
    }

    /**
     * Downloads at once unless three things hold together: the device is on mobile data, the
     * Wi-Fi-only preference reads true, and the item is not already downloading. In that case a
     * warning dialog asks first. For example, an item that is already downloading over mobile data
     * skips the dialog and goes straight to DownloadController.
     */
    static void startDownload(final Context context, VSCommonItem item,boolean ignoreWifiSetting) {
        boolean itemDownloadingStatus = DownloadController.getInstance().isDownloading(item.objid);
        boolean wifiSetting = VSPref.getBoolean(context,
                "ONLYWIFIDOWNLOAD");
        if (NetworkUtil.isMobileConnected(context) && wifiSetting && !itemDownloadingStatus) {
            showWifiWarning(context, item,ignoreWifiSetting);
        } else {
            // ignoreWifiSetting fills both boolean parameters of DownloadController.startDownload.
            DownloadController.getInstance().startDownload(item,ignoreWifiSetting,ignoreWifiSetting);
        }
    }

    /**
     * Builds the Wi-Fi warning. OK saves the choice and downloads; cancel saves the choice without
     * the Wi-Fi flag; closing the dialog in any way calls dismiss on it through
     * DialogDismissListener. The item and the flag are held in the confirm listener, so nothing
     * downloads until OK is pressed.
     */
    private static void showWifiWarning(final Context context, final VSCommonItem item, boolean ignoreWifiSettings) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(StringIds.dialog_download_warning_content);
        dialog.setOkButton(StringIds.dialog_ok,
                new DownloadConfirmListener(dialog, context, item, ignoreWifiSettings));
        dialog.setCancelButton(StringIds.global_btnCancel,
                new DownloadCancelListener(dialog, context));
        dialog.setOnDismissListener(new DialogDismissListener(dialog));
        dialog.show();
    }

}
