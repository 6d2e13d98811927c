/*
 * Reacts to every change in the search box and stores the URL-encoded text in the static
 * searchUrl. Unless the text came from a history pick, it updates handledText and typedText and
 * decides what the suggestion popup shows. Empty text shows the full history; other text shows
 * prefix-matching history while there are no online suggestions, and the popup closes when both
 * are empty. The matches are kept in historyCache, which SearchInputPollRunnable passes to
 * searchOnline.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import core.android.business.ResourceIds;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity_VS activity;

    SearchTextWatcher(SearchActivity_VS activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 监听到符合我们希望的状态，要搜索
        // 搜索建议的关键词

        try {
            // Encodes the text as UTF-8 form data and wraps it in double quotes: input a b is
            // stored as "a+b" with the quote characters included.
            SearchActivity_VS.searchUrl = "\"" + URLEncoder.encode(s.toString(), "utf-8") + "\"";
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Text equal to handledText came from a history pick, so only the cancel button is updated.
        if (s.toString().length() > 0 && s.toString().equals(activity.handledText)) {
            // The text length is positive here, so the ternary always picks VISIBLE.
            activity.findViewById(ResourceIds.titlebar_search_cancel).setVisibility(
                    (s.toString().length() != 0 ? View.VISIBLE : View.INVISIBLE));
        } else {
            activity.handledText = s.toString();
            // typedText lets SearchKeywordCallback drop responses for text the user has since
            // changed.
            activity.typedText = s.toString();
            if (s.toString().length() == 0) {
                activity.findViewById(ResourceIds.titlebar_search_cancel).setVisibility(
                        View.INVISIBLE);
                activity.searchMask.setVisibility(View.GONE);
                // Old online suggestions are cleared, so only history can show for empty text.
                activity.resultItems.clear();
                if (activity.historyKeywords != null && activity.historyKeywords.size() > 0) {
                    activity.suggestPopup.updateResults(activity.historyKeywords, activity.resultItems,
                            activity.getApplicationContext(), activity.searchMask);
                    if (activity.firstLoad) {
                        activity.showPopupWindow(activity.titlebar);
                    }
                    activity.updateClearButton();
                } else {
                    activity.suggestPopup.destroy();
                }
            } else {
                // A new list is built on each change, so historyCache never keeps matches from
                // earlier text.
                activity.historyCache = new ArrayList<String>();
                if (activity.historyKeywords != null && activity.historyKeywords.size() > 0) {
                    for (int i = 0; i < activity.historyKeywords.size(); i++) {
                        int indexOf = activity.historyKeywords.get(i).indexOf(
                                activity.searchInput.getText().toString());
                        // Prefix match: for input "ne", "news" matches and "renew" does not.
                        if (indexOf == 0) {
                            activity.historyCache.add(activity.historyKeywords.get(i));
                        }
                    }
                }

                // History is shown here only while there are no online suggestions; when
                // resultItems has entries, this change leaves the popup untouched.
                if (activity.resultItems != null && activity.resultItems.size() == 0
                        && activity.historyCache.size() > 0) {
                    activity.suggestPopup.updateResults(activity.historyCache, activity.resultItems,
                            activity.getApplicationContext(), activity.searchMask);
                    if (activity.firstLoad) {
                        activity.showPopupWindow(activity.titlebar);
                    }
                    activity.updateClearButton();
                }

                // With no history matches and no suggestions, the popup is closed and the mask
                // hidden.
                if (activity.historyCache != null && activity.historyCache.size() == 0
                        && activity.resultItems != null && activity.resultItems.size() == 0) {
                    if (activity.suggestPopup != null) {
                        activity.suggestPopup.destroy();
                        activity.searchMask.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
