/*
 * Collects the settings that a ListPresenter copies in its constructor: URL, item class, post
 * handler, arguments, body provider, flags, request method and page layout. Setters chain by
 * returning this, and subclasses override createPresenter to return their own presenter type. url
 * and itemClass must be set before createPresenter, because the presenter constructor throws if
 * either is null.
 */
package core.android.business.generic.recycler.presenter;

import android.os.Bundle;

import core.android.business.generic.recycler.data.loader.BodyProvider;
import core.android.library.data.VSListData;

public class RecyclerBuilder {
    String url;
    Class<?> itemClass;
    VSListData.PostHandler postHandler;
    Bundle arguments;
    BodyProvider bodyProvider;
    /**
     * Defaults: cacheable and hasFooter true, requestMethod 1 (GET), one-column linear layout.
     */
    boolean cacheable = true;
    boolean hasFooter = true;
    int requestMethod = 1;
    /**
     * Each builder has one PageConfig; setLayoutType and setColumnCount change it in place, and
     * the presenter keeps a reference to this same object.
     */
    PageConfig config = new PageConfig();


    public ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    public RecyclerBuilder setArguments(Bundle ext) {
        arguments = ext;
        return this;
    }

    public RecyclerBuilder setItemClass(Class<?> clz) {
        itemClass = clz;
        return this;
    }

    public RecyclerBuilder setPostHandler(VSListData.PostHandler handler) {
        postHandler = handler;
        return this;
    }

    public RecyclerBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RecyclerBuilder setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public RecyclerBuilder setLayoutType(int layoutType) {
        this.config.layoutType  = layoutType;
        return this;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public RecyclerBuilder setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        return this;
    }

    /**
     * Zero or negative counts are rejected, since a grid needs at least one column.
     */
    public RecyclerBuilder setColumnCount(int columnCount) {
        if (columnCount <= 0)
            throw new IllegalArgumentException("columnCount must be greater than zero!");
        this.config.columnCount = columnCount;
        return this;
    }
}
