/*
 * Base suggestion-row holder keeping a description and its owning popup.
 */
package core.android.business.search;

class BaseViewHolder {
    public String description;
    final SearchSuggestPopup outer;

    BaseViewHolder(SearchSuggestPopup dropdownPopup) {
        outer = dropdownPopup;
    }
}
