/*
 * Drives the home screen on top of ListPresenter: it fills the gallery header and drawer, rotates
 * hot words through the search hint, and reports statistics and network errors. onAttach registers
 * on the event bus, starts the channel session, loads hot words and starts the download service.
 * onDetach unregisters, releases the session, saves search suggestions, flushes events and clears
 * the first-start flag. onResume and onPause start and stop both the gallery and the hint
 * rotation, which ticks through AutoScrollHandler. Many calls that touch the view or model sit in
 * try blocks that drop NullPointerException, so a missing view only skips that step.
 */
package core.android.business.generic.recycler.presenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.squareup.otto.Subscribe;

import core.android.business.ad.AdViewManager;
import core.android.business.generic.recycler.contract.HomeController;
import core.android.business.generic.recycler.contract.GalleryView;
import core.android.business.generic.recycler.contract.ReloadView;
import core.android.business.generic.recycler.contract.HomeModel;
import core.android.business.generic.recycler.data.model.HotWordModel;
import core.android.business.generic.recycler.data.loader.ListLoader;
import core.android.business.generic.recycler.mvp.BaseListModel;
import core.android.business.generic.recycler.mvp.ChannelConfig;
import core.android.business.generic.recycler.mvp.LoadMoreAdapter;
import core.android.business.generic.download.ItemClickListener;
import core.android.business.listhandler.ExtraItemsHandler;
import core.android.business.preference.VSPref;
import core.android.business.search.SearchSuggestManager;
import core.android.business.service.DownloadHandleService;
import core.android.business.url.ApiUrls;
import core.android.library.bus.BusManager;
import core.android.library.data.VSListData;
import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.log.Logger;
import core.android.library.statistics.AppConfig;
import core.android.library.statistics.ExceptionReporter;
import core.android.library.statistics.SimpleStatReporter;
import core.android.library.statistics.StatisticManager;
import core.android.library.transfer.KeyValue;
import core.android.library.util.NetworkUtil;
import core.android.library.util.PrefsStore;

import java.util.Calendar;

/**
 * Home screen presenter: rotates the hot words through the search hint on a timer and reports load
 * timings once.
 */
public class HomePresenter extends ListPresenter<VSListData<?>> implements ReloadView, HomeController {
    /**
     * Index of the hint on screen. It persists across pauses and reloads, and the modulo in
     * rotateSearchHint brings it back into range if the hot word list shrinks: index 5 with 3
     * words gives 0.
     */
    private int hotWordIndex = 0;
    private boolean editingUserName = false;
    /**
     * Set by pauseScroll and cleared by resumeScroll; while it is set, rotateSearchHint neither
     * changes the hint nor queues another tick.
     */
    private boolean paused = false;
    /**
     * Bound to the main looper, so rotation ticks and the view updates they trigger run on the UI
     * thread.
     */
    private Handler handler = new AutoScrollHandler(this, Looper.getMainLooper());
    private boolean reported = false;
    /** The home session: started in onAttach, released in onDetach. */
    private final ChannelConfig channelConfig = new ChannelConfig();

    HomePresenter(RecyclerBuilder builder) {
        super(builder);
    }

    // shows the next hot word as search hint and reschedules itself
    private void rotateSearchHint(long delay) {
        if (paused) {
            return;
        }

        GalleryView galleryView = (GalleryView) getView();
        HomeModel homeModel = (HomeModel) getModel();
        // Dropping every pending message before queueing the next leaves at most one tick in
        // flight, so ticks stay delay ms apart. The tick is queued before the hot words are
        // checked, so rotation keeps running even with no words or no view.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(291, delay);

        String[] hotWords = homeModel.getHotWords();

        if (hotWords != null && hotWords.length > 0) {
            // Wraps around the hot words; with 3 words the index goes 1, 2, 0, 1.
            hotWordIndex = (hotWordIndex + 1) % hotWords.length;
            String hotWord = hotWords[hotWordIndex];

            if (galleryView != null) {
                galleryView.setSearchHint(hotWord);
            }
        }
    }

    /**
     * Stops rotation; rotateSearchHint also returns early while paused.
     */
    private void pauseScroll() {
        paused = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void resumeScroll() {
        paused = false;
        // Queues the first tick 8000 ms out without clearing pending messages; if a tick is
        // already queued, whichever runs first clears the other through rotateSearchHint.
        handler.sendEmptyMessageDelayed(291, 8000);
    }

    /**
     * Called by AutoScrollHandler on each tick: it shows the next word and queues the following
     * tick 8000 ms, that is 8 seconds, later.
     */
    final void scheduleAutoScroll() {
        rotateSearchHint(8000);
    }

    /**
     * Runs on view setup and after every load, so pinned items from fresh data reach the gallery.
     * It assumes the model's post handler is an ExtraItemsHandler and uses only the first pinned
     * item. A failed cast or any other exception is swallowed, and the gallery keeps its previous
     * content.
     */
    private void bindGallery() {
        try {
            GalleryView galleryView = (GalleryView) getView();
            final ExtraItemsHandler itemsHandler = (ExtraItemsHandler) ((HomeModel) getModel()).getModel().getPostHandler();

            if (itemsHandler.pinnedItems != null && itemsHandler.pinnedItems.size() > 0) {
                galleryView.getGalleryView().setItems(itemsHandler.pinnedItems.get(0).item, new ItemClickListener(), null, null);
            }

            galleryView.getIconsView().setOnItemClickListener(new ItemClickListener());
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Updates the drawer's memory and storage bars; called from loadData and on every resume, so
     * the figures are read again each time the screen returns.
     */
    private void bindUserInfo() {
        GalleryView galleryView = (GalleryView) getView();
        HomeModel homeModel = (HomeModel) getModel();

        try {
            galleryView.setMemoryPercent(homeModel.getUsedMemoryPercent(getAppContext()));
            galleryView.setStoragePercent(homeModel.getUsedStoragePercent());
        } catch (NullPointerException e) {
        }
    }

    /**
     * Needs a non-null data Intent whose URI yields a row with the _data column; requestCode and
     * resultCode are not examined. The resolved path is stored under USER_HEAD_PIC, the key that
     * loadData reads back, and then shown.
     */
    @Override
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Uri uri = data.getData();
        String[] projection = {"_data"};
        Cursor cursor = getAppContext().getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String resultpath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();

        VSPref.set(getAppContext(), "USER_HEAD_PIC", resultpath);

        try {
            ((GalleryView) getView()).setHeadImage(resultpath);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failed requests arrive as KeyValue events (getNetErrorEvent) while the home screen is attached.
        BusManager.getInstance().register(this);
        // The session receives the build's channel before init; onDetach releases it with the same
        // application context.
        channelConfig.setChannel(AppConfig.channel);
        channelConfig.init(getAppContext());

        HomeModel homeModel = (HomeModel) getModel();
        try {
            // The third-party ad request goes out only while FIRSTSTART is set, which onDetach
            // clears, and only for the channel checked here. It skips the cache and its response
            // is not read.
            if (VSPref.getBoolean(getViewContext(), "FIRSTSTART") && AppConfig.channel.contains("mobvista")) {
                String url = ApiUrls.thirdAdsMobvistaUrl + "?mobvista_device=" + NetworkUtil.getModel() + "&mobvista_pl=android&mobvista_os=" + NetworkUtil.getOsVersion()
                        + "&mobvista_devid=" + NetworkUtil.getDeviceId(getViewContext()) + "&mobvista_campuuid=" + AppConfig.channel;
                HttpClient.getInstance().newRequest().url(url).cachePolicy(CachePolicy.NoCache).execute();
            }
            homeModel.loadHotWords();
            // The download service is started on every attach; startService on a service that is
            // already running just delivers the intent again.
            Intent intent=new Intent(getAppContext(), DownloadHandleService.class);
            getViewContext().startService(intent);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void toggleUserNameEditing(String from) {
        StatisticManager.recordEvent(getAppContext(), "C2", "E1", from);
        // Each call toggles name editing; the keyboard is shown only when editing starts.
        editingUserName = !editingUserName;
        // USER_NAME is saved on every toggle, when editing starts as well as when it ends, with
        // whatever name the view holds at that moment.
        GalleryView galleryView = (GalleryView) getView();
        galleryView.setUserNameEditable(editingUserName);

        if (editingUserName) {
            galleryView.showKeyboard();
        }

        ((HomeModel) getModel()).savePreference(getAppContext(), "USER_NAME", galleryView.getUserName());
    }

    @Override
    public void setUserNameEditable(boolean editable) {
        ((GalleryView) getView()).setUserNameEditable(editable);
        // Local state is reset to not editing whatever value was passed to the view.
        editingUserName = false;
    }

    @Override
    public void onLoadFinished(int loadType) {
        // The superclass first restores the list view; the gallery is then rebound to the new
        // data.
        super.onLoadFinished(loadType);
        bindGallery();
        final VSListData<?> model = ((HomeModel) getModel()).getModel();

        // The durations are truncated to int and all three must be positive. A load with any zero
        // duration leaves reported false, so a later type 1 load can still report.
        int requestDuration = (int) model.getRequestDuration();
        int requestParseDuration = (int) model.getRequestParseDuration();
        int parseDuration = (int) model.getParseDuration();

        // Reported at most once per presenter, and only for the first load (type 1).
        if (requestDuration > 0 && requestParseDuration > 0 && parseDuration > 0 && !reported && loadType == 1) {
            Logger.log("JDOE", "requestDuration = " + requestDuration);
            Logger.log("JDOE", "requestParseDuration = " + requestParseDuration);
            Logger.log("JDOE", "parseDuration = " + parseDuration);

            SimpleStatReporter.sendCountEvent(getViewContext(), "D1", requestDuration);
            SimpleStatReporter.sendCountEvent(getViewContext(), "D0", requestParseDuration);
            SimpleStatReporter.sendCountEvent(getViewContext(), "D2", parseDuration);
            reported = true;
        }
    }

    @Override
    public void onDrawerOpened(String from) {
        StatisticManager.recordEvent(getViewContext(), "A6", "E1", from);
    }

    @Override
    public void onResume() {
        super.onResume();

        // All steps share one try block, so a NullPointerException in the upload step also skips
        // restarting the rotation and the gallery.
        try {
            GalleryView galleryView = (GalleryView) getView();
            // Compares day-of-year strings. If "44" is stored and today is day 45, the first
            // resume with network uploads and stores "45", and later resumes that day skip the
            // upload. Without network nothing is stored, so the next resume tries again.
            String lastUploadDate = PrefsStore.getString(getAppContext(), "last_upload_date");
            String currentDate = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

            // upload pending statistics at most once per day
            if (NetworkUtil.isNetworkAvailable(getViewContext()) && currentDate != null && !currentDate.equals(lastUploadDate)) {
                StatisticManager.uploadPendingFiles(getViewContext());
                PrefsStore.setString(getAppContext(), "last_upload_date", currentDate);
            }

            // Restarts search-hint rotation whenever the screen resumes.
            resumeScroll();

            if (galleryView != null) {
                galleryView.resumeGallery();
            }

            bindUserInfo();
            AdViewManager.getInstance().loadAll();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onLoadFailed(int loadType) {
        super.onLoadFailed(loadType);
        try {
            setAdapterMode(LoadMoreAdapter.MODE_LOAD_DOWN);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rotation stops before the gallery pauses; its queued tick is removed, so the hint stays
        // fixed while the screen is paused.
        pauseScroll();

        try {
            ((GalleryView) getView()).pauseGallery();
        } catch (NullPointerException e) {
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        getState();
        try {
            GalleryView galleryView = (GalleryView) getView();
            HomeModel homeModel = (HomeModel) getModel();
            // Reads USER_HEAD_PIC, the key that onActivityResultData writes.
            galleryView.setHeadImage(homeModel.getPreference(getAppContext(), "USER_HEAD_PIC"));
            galleryView.setMemoryPercent(homeModel.getUsedMemoryPercent(getAppContext()));
            galleryView.setStoragePercent(homeModel.getUsedStoragePercent());
            View view = galleryView.getContentView();
            getAdapter().setHeaderView(view);
            bindGallery();
        } catch (NullPointerException e) {
        }

        // Runs outside the try, so the drawer bars still update if header setup fails; it repeats
        // the memory and storage update made above.
        bindUserInfo();
    }

    /**
     * Passes the event's value before its key to ExceptionReporter; a null event is ignored.
     */
    @Subscribe
    public void getNetErrorEvent(KeyValue keyValue) {
        if (keyValue != null)
            ExceptionReporter.report(getViewContext(), keyValue.value, keyValue.key, "");
    }

    /**
     * Uses the same loader and list data as ListPresenter, wrapped in a HotWordModel; the casts to
     * HomeModel in this class depend on it.
     */
    @Override
    protected BaseListModel createModel() {
        ListLoader request = buildRequest();
        VSListData data = buildListData();
        return new HotWordModel(data, request);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusManager.getInstance().unregister(this);
        channelConfig.release(getAppContext());
        SearchSuggestManager.getInstance(getViewContext()).save(getViewContext());
        StatisticManager.flushEvents(getViewContext());
        // Cleared on every detach, so the first-start ad request in onAttach happens only in the
        // first session.
        VSPref.set(getViewContext(), "FIRSTSTART", false);
    }

}
