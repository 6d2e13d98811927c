/*
 * Collects loader settings and passes them to ListLoader's constructor. The defaults are GET
 * (method 1), paging on, caching on and no body provider. A URL and an item class must be set
 * before build(), or the constructor throws NullPointerException. Each setter returns the builder
 * so calls can be chained.
 */
package core.android.business.generic.recycler.data.loader;

import core.android.library.data.VSListData;

public class ListLoaderBuilder {
	Class<?> itemClass;
	VSListData.PostHandler postHandler;
	String url = null;
	/** 1: GET, 2: POST */
	int requestMethod = 1;
	boolean paging = true;
	boolean cacheEnabled = true;
	BodyProvider bodyProvider;

	public ListLoader<?> build() {
		return new ListLoader<>(this);
	}

	public ListLoaderBuilder setRequestMethod(int requestMethod) {
		this.requestMethod = requestMethod;
		return this;
	}

	public ListLoaderBuilder setBodyProvider(BodyProvider bodyProvider) {
		this.bodyProvider = bodyProvider;
		return this;
	}

	public ListLoaderBuilder setPostHandler(VSListData.PostHandler handler) {
		this.postHandler = handler;
		return this;
	}

	public ListLoaderBuilder setItemClass(Class<?> clz) {
		this.itemClass = clz;
		return this;
	}

	public ListLoaderBuilder setUrl(String url) {
		this.url = url;
		return this;
	}

	public ListLoaderBuilder setPaging(boolean paging) {
		this.paging = paging;
		return this;
	}

	public ListLoaderBuilder setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
		return this;
	}
}
