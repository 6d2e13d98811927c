/*
 * Stand-in for xUtils' RequestParams (com.lidroid.xutils.http.RequestParams), which is not served by
 * any package registry. StatisticManager adds one file under the form name "file"; HttpUtils.send
 * posts the parts as a multipart/form-data body.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub takes file parts only; xUtils' RequestParams also takes text parameters and headers.
 */
public class RequestParams {

    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<String, File>();

    /** Adds a file part; a second file under the same name replaces the first. */
    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** The file parts in the order they were added (read by HttpUtils.send). */
    public Map<String, File> getFileParams() {
        return Collections.unmodifiableMap(fileParams);
    }
}
