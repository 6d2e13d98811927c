/*
 * Dropdown PopupWindow that shows search suggestions in a ListView fed by a SearchAdapter, which
 * is given this popup. showBelow sizes and shows it, then adds its download observer and bus
 * registration. DismissListener undoes the bus registration on each dismiss, and destroy removes
 * the observer and dismisses. updateResults replaces the keyword and item lists, toggles the empty
 * view and rebuilds the adapter. A Back key-up also dismisses the popup.
 */
package core.android.business.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.android.business.R;
import core.android.library.bus.BusManager;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadObserver;

import java.util.ArrayList;

public class SearchSuggestPopup extends PopupWindow implements KeyEvent.Callback {

    /**
     * Current app suggestion row that DownloadProgressListener updates; it stays null until
     * assigned.
     */
    SuggestItemHolder holder;

    /**
     * Frame layout from the last updateResults call, also handed to EmptyViewClickListener.
     */
    FrameLayout container;
    ArrayList<SearchItem> items = new ArrayList<SearchItem>();
    ArrayList<String> keywords = new ArrayList<String>();
    ArrayList<SearchItem> recentItems = null;
    SearchItem selectedItem = null;
    ArrayList<SearchItem> hotItems = null;
    SearchItem hotItem = null;
    ArrayList<SearchItem> topicItems = null;

    /**
     * Created with the popup, added to DownloadController in showBelow and removed only in
     * destroy.
     */
    private DownloadObserver downloadListener = new DownloadProgressListener(this);

    private ListView listView;
    private SearchAdapter adapter;
    private RelativeLayout emptyView;
    private View contentView;
    private Activity activity;
    ItemSelectListener selectListener;

    //给指定位置后的一个字符着色
    final void highlightDivider(TextView textView, int index, String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.divide_color)), index + 1, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);

    }

    public SearchSuggestPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_auto_view, null);
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int hgt = metrics.heightPixels;
        setContentView(contentView);
        // Height is 40% of the screen, so 1920 px gives 768. Width is set later in showBelow.
        setHeight((int) (hgt * 0.4));
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(null);
        update();
        emptyView = (RelativeLayout) contentView.findViewById(R.id.clan_all);
        listView = (ListView) contentView.findViewById(R.id.listviews);
        //创建适配器对象
        adapter = new SearchAdapter(this, activity);
        //关联适配器
        listView.setAdapter(adapter);
        setOnDismissListener(new DismissListener(this));
    }

    public void destroy() {
        DownloadController.getInstance().removeObserver(downloadListener);
        dismiss();
    }
    //显示下拉时的样式
    public void showBelow(View view, int width) {
        // The guard stops repeated calls from resizing, re-adding the observer or re-registering
        // while the popup is already shown.
        if (!this.isShowing()) {
            int gap = (int) activity.getResources().getDimension(R.dimen.margin_10dp);
            // Shrinking by two gaps and offsetting by one leaves equal margins under the anchor.
            // For example, width 1080 with a 30 px gap gives 1020 at x + 30.
            setWidth(width - gap * 2);
            showAsDropDown(view, gap, 0);
            DownloadController.getInstance().addObserver(downloadListener);
            // Registered while shown: DismissListener unregisters it on every dismiss.
            BusManager.getInstance().register(this);
        }
    }
    public void setSelectListener(ItemSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves these key events unhandled here.
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
    //按返回键时退出自动提示下拉条
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only Back is consumed, on key-up, by dismissing the popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public void updateResults(ArrayList<String> keywords, ArrayList<SearchItem> items, Context context, FrameLayout frameLayout) {
        this.keywords = keywords;
        this.items = items;
        this.container = frameLayout;
        // Null items leave the empty view's visibility unchanged. A non-empty list hides it, and
        // an empty list shows it with a handler that clears suggestions.
        if (this.items != null && this.items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        if (this.items!= null && this.items.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new EmptyViewClickListener(this, context, frameLayout));
        }

        // The adapter is rebuilt with the passed context only when both lists are non-null and at
        // least one is non-empty. Otherwise the old adapter stays on the list.
        if (this.keywords != null && this.items != null && (this.keywords.size() > 0 || this.items.size()>0)) {
            adapter = null;
            listView.setAdapter(null);
            adapter = new SearchAdapter(this, context);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


}
