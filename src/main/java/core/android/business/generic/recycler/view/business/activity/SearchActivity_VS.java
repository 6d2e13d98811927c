/*
 * Runs a keyword search screen. On create it loads saved history keywords, builds the suggestion
 * popup, sets the input hint and loads a popular-keyword list from storage or the network. Input,
 * editor actions and scrolling are handled by helper listener classes that each receive this
 * activity, which is why many fields are package-visible. doSearch takes the typed text (or the
 * hint), records statistics, adds it to history and, for a new keyword, swaps in a fresh result
 * list and requests results. Runnables go through one weak handler that onPause clears. The back
 * key and the back button first reset any result or suggestion state, and only finish the screen
 * when there is none.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.ad.AdFrameLayout;
import core.android.business.ad.AdViewManager;
import core.android.business.generic.recycler.view.base.BaseActivity;
import core.android.business.util.AppStatus;
import core.android.business.preference.VSPref;
import core.android.business.search.ItemSelectListener;
import core.android.business.search.PopularGridAdapter;
import core.android.business.search.PopularItem;
import core.android.business.search.HotWordManager;
import core.android.business.search.SearchItem;
import core.android.business.search.SearchResultAdapter;
import core.android.business.search.SearchResultData;
import core.android.business.search.SearchSuggestManager;
import core.android.business.search.SearchSuggestPopup;
import core.android.business.url.ApiUrls;
import core.android.business.view.titlebar.TitlebarViewSearch;
import core.android.library.http.CachePolicy;
import core.android.library.http.HttpClient;
import core.android.library.serialization.ObjectStorage;
import core.android.library.statistics.SimpleStatReporter;
import core.android.library.statistics.StatisticManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity_VS extends BaseActivity implements View.OnClickListener {
    /**
     * The popular list is cached by ObjectStorage under this URL as its key. The same URL is
     * retried from the error view.
     */
    private static String popularUrl = ApiUrls.hotWordListUrl;
    public static String searchUrl = null;
    private String keyword;
    ListView resultList;
    SearchResultAdapter resultAdapter;
    EditText searchInput;
    private ImageView clearButton;
    ArrayList<String> historyKeywords;
    SearchSuggestPopup suggestPopup;
    private ListView popularList;
    String searchKeyword;
    TitlebarViewSearch titlebar;
    LinearLayout resultContainer;
    private FrameLayout emptyContainer;
    FrameLayout searchMask;
    private LinearLayout popularMoreView;
    List<PopularItem> popularItems;
    String handledText;
    ArrayList<String> historyCache;
    ArrayList<SearchResultData> searchResults = new ArrayList();
    boolean showHistory = true;
    String lastKeyword = null;
    private View loadingView = null;
    private View errorView = null;
    String typedText = null;
    String pendingKeyword = null;
    /**
     * 0 means there is nothing to retry. When it equals popularRequest, the error view retries the
     * popular list instead of a result URL.
     */
    int failedRequest = 0;
    /**
     * Derived once at construction: popularRequest = 1 and resultRequest = 2. Later changes to
     * failedRequest do not update them.
     */
    int popularRequest = this.failedRequest + 1;
    int resultRequest = this.popularRequest + 1;
    ArrayList<SearchItem> resultItems = new ArrayList<SearchItem>();
    /**
     * True only until the first result search, pause or reset. searchOnline only sends its request
     * while this is true.
     */
    boolean firstLoad = true;
    /**
     * All of this activity's runnables are posted here. Everything pending is removed in onPause
     * and before finishing from the back button.
     */
    SearchWeakHandler handler = new SearchWeakHandler(this);
    final Runnable popularRunnable = new SearchInitRunnable(this);
    boolean paused = false;
    final Runnable pollRunnable = new SearchInputPollRunnable(this);
    public String searchUrlFull = null;
    Runnable historyRunnable = new SearchLayoutRunnable(this);
    private ItemSelectListener suggestListener = new SearchHistoryCallback(this);
    public String lastSearchUrl = null;
    /**
     * This is read only by the error-view retry, which skips it when it is empty.
     */
    String fallbackUrl = null;
    final Runnable resultRunnable = new SearchAdapterRunnable(this);

    public static void start(Context context, String hint) {
        Intent intent = new Intent(context, SearchActivity_VS.class);
        if (hint != null)
            intent.putExtra("hint", hint);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Must run after findViews, because it dereferences searchInput and popularList.
     */
    private void bindListeners() {
        this.searchInput.setOnClickListener(new SearchBoxClickListener(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.popularList.setOnScrollListener(new SearchScrollListener(this));
    }

    /**
     * Shows the result container in place of the empty view, then starts the request. keyword
     * records what is currently displayed.
     */
    private void showResults(String keyword) {
        this.keyword = keyword;
        this.emptyContainer.setVisibility(View.GONE);
        this.resultContainer.setVisibility(View.VISIBLE);
        startResultSearch(keyword);
    }

    /**
     * Dismisses the suggestion popup and its mask, picks the keyword, records it in statistics and
     * history, hides the keyboard, and searches only if the keyword differs from the one already
     * shown.
     */
    final void doSearch() {
        String keyword = this.searchInput.getText().toString();
        if (this.suggestPopup != null) {
            this.suggestPopup.destroy();
            this.searchMask.setVisibility(View.GONE);
        }
        // With an empty box, the hint becomes the keyword. For example, an empty input with hint
        // "x" searches "x".
        if (keyword.length() == 0) {
            CharSequence hint = this.searchInput.getHint();
            keyword = hint.toString();
        }
        try {
            // The E0 event is sent only for non-blank keywords. The quoted E9 event is recorded
            // even for a blank one.
            if ((keyword != null) && (!keyword.trim().equals("")))
                SimpleStatReporter.sendMessageEvent(getApplicationContext(), "E0", URLEncoder.encode(keyword, "utf-8"));
            StatisticManager.recordEvent(getApplicationContext(), "\"" + URLEncoder.encode(keyword, "utf-8") + "\"", "E9", "A7");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (keyword != null)
            SearchSuggestManager.getInstance(getApplicationContext()).add(keyword);
        if (this.historyKeywords == null)
            this.historyKeywords = SearchSuggestManager.getInstance(getApplicationContext()).load(getApplicationContext());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        // Submitting the same keyword again does not refetch. resetSearch clears keyword so the
        // next search always runs.
        if ((keyword == null) || (!keyword.equals(this.keyword)))
            showResults(keyword);
    }

    /**
     * Rebuilds the result area from scratch for each search. It clears firstLoad and resultItems,
     * replaces the old ListView with a new one that has a non-clickable end footer, shows loading,
     * and requests the URL.
     */
    private void startResultSearch(String keyword) {
        this.firstLoad = false;
        hideLoading();
        this.searchKeyword = keyword;
        if (this.resultItems != null) {
            // Emptying the items is what lets loadResults send its request.
            this.resultItems.clear();
        }
        this.resultContainer.removeAllViews();
        this.resultList = new ListView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.resultList.setDividerHeight(0);
        View end = LayoutInflater.from(getApplicationContext()).inflate(LayoutIds.search_result_end, null);
        end.setClickable(false);
        this.resultList.addFooterView(end);
        this.resultContainer.addView(this.resultList, params);
        showLoading();
        loadResults(buildSearchUrl(keyword));
        // lastSearchUrl holds the URL of the search just started.
        this.lastSearchUrl = buildSearchUrl(keyword);
    }

    /**
     * Toggles the mask over the screen to follow the suggestion popup. While the popup shows, the
     * mask is visible and routes clicks to SearchClearClickListener. Otherwise the popup is
     * destroyed and the mask hidden. It needs suggestPopup and searchMask set.
     */
    final void updateClearButton() {
        if (this.suggestPopup.isShowing()) {
            this.searchMask.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new SearchClearClickListener(this);
            this.searchMask.setOnClickListener(listener);
        } else {
            this.suggestPopup.destroy();
            this.searchMask.setVisibility(View.GONE);
        }
    }

    private void loadResults(String url) {
        if (url == null)
            throw new NullPointerException("searchUrl must not be null!");

        // Requests only while no results are held; startResultSearch clears resultItems first so
        // that a new search always fetches.
        if ((this.resultItems == null) || (this.resultItems.size() == 0)) {
            SearchResultCallback callback = new SearchResultCallback(this, url);
            // The result request bypasses the HTTP cache and is tied to this activity as its
            // context.
            HttpClient.getInstance().newRequest().context(this).url(url).callback(callback).cachePolicy(CachePolicy.NoCache).execute();
        }
    }

    private void initHint() {
        String hint = getIntent().getStringExtra("hint");
        if (hint != null) {
            this.searchInput.setHint(hint);
            return;
        }

        String defaultHint = HotWordManager.getInstance().getTodayWord(getApplicationContext());
        this.searchInput.setHint(defaultHint);
    }

    private void loadPopular(String url) {
        // A stored list for this URL is used without a network call. It is shown by posting
        // popularRunnable instead of calling the adapter setup directly.
        this.popularItems = ((List) ObjectStorage.loadObject(getApplicationContext(), url));
        if (this.popularItems == null) {
            SearchPopularCallback callback = new SearchPopularCallback(this, url);
            // With no stored list, the callback receives the URL so it can work with the same key.
            HttpClient.getInstance().newRequest().url(url).callback(callback).cachePolicy(CachePolicy.NoCache).execute();
        } else {
            this.handler.post(this.popularRunnable);
        }
    }

    private void clearPending() {
    }

    private void findViews() {
        this.titlebar = (TitlebarViewSearch) findViewById(ResourceIds.search_titlebar);
        this.popularList = (ListView) findViewById(ResourceIds.popularGirdView);
        this.resultContainer = (LinearLayout) findViewById(ResourceIds.list_container);
        this.emptyContainer = (FrameLayout) findViewById(ResourceIds.null_container);
        this.loadingView = findViewById(ResourceIds.loadingContainer);
        this.errorView = findViewById(ResourceIds.errorPageContainer);
        this.errorView.setOnClickListener(this);
        this.searchInput = ((EditText) findViewById(ResourceIds.titlebar_search_edt));
        this.clearButton = ((ImageView) findViewById(ResourceIds.titlebar_search_cancel));
        this.searchMask = ((FrameLayout) findViewById(ResourceIds.search_all_onclick));
        // The popular header holds the ad slot and the "more" button.
        View header = LayoutInflater.from(getApplicationContext()).inflate(LayoutIds.activity_search_popular_header, null);
        FrameLayout container = (FrameLayout) header.findViewById(ResourceIds.ads_container);
        addAds(container);
        // The header is added here, before loadPopularAdapter sets the list's adapter.
        this.popularList.addHeaderView(header);
        this.popularMoreView = ((LinearLayout) header.findViewById(ResourceIds.btn_search_popular_more));
        this.popularMoreView.setOnClickListener(this);
        findViewById(ResourceIds.appgame_detail_back).setOnClickListener(this);
        findViewById(ResourceIds.downloadButton).setOnClickListener(new SearchOpenClickListener(this));
    }

    private void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        // Only changes visibility when the view is currently visible.
        if (this.loadingView.getVisibility() == View.VISIBLE)
            this.loadingView.setVisibility(View.GONE);
    }

    final void showError() {
        if (this.errorView != null)
            this.errorView.setVisibility(View.VISIBLE);
    }

    final void hideError() {
        if (this.errorView != null)
            this.errorView.setVisibility(View.GONE);
    }

    public void addAds(ViewGroup container) {
        // An ad is added only when the ADS_IS_SHOW preference is true. Otherwise the container
        // stays empty.
        if (VSPref.getBoolean(getApplicationContext(), "ADS_IS_SHOW")) {
            AdFrameLayout adView = new AdFrameLayout(getApplicationContext(), null);
            adView.setType(0);
            adView.loadAdView(0, null);
            // The close listener gets the ad view itself, so it can act on that view.
            adView.setOnClosedListener(new SearchHideViewCallback(this, adView));
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds the suggestion URL from the encoded keyword. The cached request is sent only while
     * firstLoad is true, but searchUrlFull is updated on every call. The callback carries the
     * keyword and list it was made for.
     */
    public void searchOnline(String keyword, ArrayList<String> list) {
        SearchKeywordCallback callback = new SearchKeywordCallback(this, keyword, list);
        String fullUrl = null;
        try {
            fullUrl = ApiUrls.searchSAppUrl + URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        clearPending();
        if (this.firstLoad) {
            HttpClient.getInstance().newRequest().context(this).url(fullUrl).cachePolicy(CachePolicy.UseCache).callback(callback).execute();
        }
        this.searchUrlFull = fullUrl;
    }

    protected void loadPopularAdapter() {
        if ((this.popularItems == null) || (this.popularItems.size() <= 0))
            return;

        PopularGridAdapter adapter = new PopularGridAdapter(getApplicationContext());
        adapter.setItems(this.popularItems);
        this.popularList.setAdapter(adapter);
        adapter.setItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * Concatenates the base URL, the UTF-8 encoded keyword, the device-id parameter and the app
     * status parameters, in that order.
     */
    public String buildSearchUrl(String keyword) {
        String encodeString = null;
        try {
            encodeString = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ApiUrls.fullAppSearchUrl + encodeString + ApiUrls.deviceIdParam + AppStatus.buildStatusParam(getApplicationContext());
    }

    /**
     * Returns the screen to its initial popular view. It clears the retry mode and both keywords,
     * empties the input, closes the popup and mask, and hides loading, error, result and empty
     * areas.
     */
    void resetSearch() {
        this.failedRequest = 0;
        this.keyword = null;
        this.searchKeyword = null;
        this.searchInput.setText(null);
        this.firstLoad = false;
        if ((this.suggestPopup != null) && (this.suggestPopup.isShowing())) {
            this.suggestPopup.destroy();
            this.searchMask.setVisibility(View.GONE);
        }
        hideLoading();
        hideError();
        this.resultContainer.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.GONE);
        this.emptyContainer.removeAllViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.btn_search_popular_more) {
            String statCode = StatisticManager.joinPipe("A7", "B15");
            StatisticManager.recordEvent(getApplicationContext(), "D2", "E1", statCode);
            PopSearchActivity.startPopSearchActivity(getApplicationContext());
            return;
        }

        if (id == ResourceIds.appgame_detail_back) {
            // resultShown is true while either the result container or the empty container is
            // visible.
            boolean resultShown = ((this.resultContainer.getVisibility() == View.VISIBLE) || (this.emptyContainer.getVisibility() == View.VISIBLE));
            // With no results and no popup showing, back saves history, drops popular items and
            // pending runnables, and finishes. Otherwise it only hides the keyboard and resets.
            if (!((resultShown) || (this.suggestPopup.isShowing()))) {
                if (this.suggestPopup != null)
                    this.suggestPopup.destroy();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
                SearchSuggestManager.getInstance(getApplicationContext()).save(getApplicationContext());
                if (this.popularItems != null)
                    this.popularItems.clear();
                // Removes everything pending, so no queued runnable touches the screen after
                // finish.
                this.handler.removeCallbacksAndMessages(null);
                finish();
                return;
            }

            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            resetSearch();
            return;
        }

        if (id == ResourceIds.downloadButton) {
            // The download button only records a statistic here. Its click action is set in
            // findViews.
            StatisticManager.recordEvent(getApplicationContext(), "B7", "E1", "A7");
            return;
        }

        if (id == ResourceIds.errorPageContainer) {
            // Retrying hides the error page and shows loading before the request goes out.
            hideError();
            showLoading();
            // failedRequest equal to popularRequest (1) means the popular list failed, so that
            // request is retried; otherwise the failed result URL is retried. The mode is reset to
            // 0 afterwards.
            if (this.failedRequest == this.popularRequest)
                loadPopular(popularUrl);
            else if (!(TextUtils.isEmpty(this.fallbackUrl)))
                loadResults(this.fallbackUrl);
            // The mode is cleared even when neither branch ran, for example when fallbackUrl is
            // empty.
            this.failedRequest = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The popup must exist before findViews and updateClearButton use it,
        // and the views must exist before showLoading, loadPopular and bindListeners touch them.
        setContentView(LayoutIds.activity_search2);
        this.historyKeywords = SearchSuggestManager.getInstance(getApplicationContext()).load(getApplicationContext());
        this.suggestPopup = new SearchSuggestPopup(this);
        findViews();
        initHint();
        updateClearButton();
        showLoading();
        loadPopular(popularUrl);
        bindListeners();
        this.suggestPopup.setSelectListener(this.suggestListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is saved on destroy as well as on the back-button finish.
        SearchSuggestManager.getInstance(getApplicationContext()).save(getApplicationContext());
        if (this.resultItems != null)
            this.resultItems.clear();
        this.resultContainer.removeAllViews();
        AdViewManager.getInstance().consumeAd(0);
        // Ad slot 0 is consumed and then reloaded, so the next screen using slot 0 has a fresh ad
        // to load.
        AdViewManager.getInstance().loadAd(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // back key leaves the result or suggestion state before leaving the screen
        if (keyCode == KeyEvent.KEYCODE_BACK && ((this.resultContainer.getVisibility() == View.VISIBLE) || (this.emptyContainer.getVisibility() == View.VISIBLE)
                || (this.suggestPopup.isShowing()))) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            resetSearch();
            handled = true;
        } else {
            // Any other key, or back with nothing to reset, takes the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        if ((this.suggestPopup != null) && (this.suggestPopup.isShowing()))
            this.suggestPopup.destroy();
        this.paused = true;
        // After any pause, searchOnline stops sending requests.
        this.firstLoad = false;
        this.handler.removeCallbacksAndMessages(null);
        clearPending();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // The history runnable runs 200 ms after resume, and only when there are saved keywords.
        // The poll runnable is posted on every resume.
        if ((this.historyKeywords != null) && (this.historyKeywords.size() > 0))
            this.handler.postDelayed(this.historyRunnable, 200L);
        this.handler.post(this.pollRunnable);
    }

    public void showPopupWindow(View parent) {
        if (parent == null)
            return;
        // Showing the popup is deferred through the parent view's message queue instead of
        // happening inline.
        parent.post(new SearchShowPopupRunnable(this, parent));
    }
}
