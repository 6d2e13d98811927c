package core.android.library.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Paging block of a list response (the "paging" object): the current page, the next page, the
 * page count, the page size, the total row count and the 1-based index of this page's first row.
 * The JSON keys are the field names.
 */
public class VSPage implements Serializable {

    private static final long serialVersionUID = -3871021546532259105L;

    public int page;
    public int page_next;
    public int page_total;
    public int page_size;
    public int row_total;
    public int row_start;

    /**
     * This copies all six values field by field. other must be non-null, and later changes to
     * either object leave the other alone.
     */
    public void copy(VSPage other)
    {
        page = other.page;
        page_next = other.page_next;
        page_total = other.page_total;
        page_size = other.page_size;
        row_total = other.row_total;
        row_start = other.row_start;
    }

    /**
     * A missing or non-numeric key reads as 0.
     */
    public void parse(JSONObject paging)
    {
        page = paging.optInt("page");
        page_next = paging.optInt("page_next");
        page_total = paging.optInt("page_total");
        page_size = paging.optInt("page_size");
        row_total = paging.optInt("row_total");
        row_start = paging.optInt("row_start");
    }

    /**
     * This gives the same state as a fresh instance, since int fields start at 0.
     */
    public void initData()
    {
        page = 0;
        page_next = 0;
        page_total = 0;
        page_size = 0;
        row_total = 0;
        row_start = 0;
    }
}
