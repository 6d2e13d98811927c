/*
 * Layout settings: layoutType 2 means a grid of columnCount columns, other values a linear list.
 */
package core.android.business.generic.recycler.presenter;

public class PageConfig {

    int layoutType = 1;
    int columnCount = 1;

}
