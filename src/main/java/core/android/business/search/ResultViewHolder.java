/*
 * Pairs a search result's download button with the result data it shows.
 */
package core.android.business.search;

import core.android.business.view.downloadbtn.SearchCircleDownloadBtn;

public class ResultViewHolder {
    public SearchCircleDownloadBtn downloadButton;
    public SearchResultData item;
}
