/*
 * Stand-in for xUtils' HttpUtils (com.lidroid.xutils.HttpUtils), which is not served by any package
 * registry. It runs requests over HttpURLConnection on its own pool of worker threads and reports
 * to a RequestCallBack on the main thread (see HttpHandler):
 * - download: GET a URL into a file, resuming a partial file with a Range request (DownloadManagerBase);
 * - send: POST a multipart/form-data body with files (StatisticManager's statistics upload).
 * Hosts are reached through the JVM's proxy settings, as HttpURLConnection does.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

    private static final int DEFAULT_POOL_SIZE = 3;

    static final int CONNECT_TIMEOUT_MS = 15000;
    static final int READ_TIMEOUT_MS = 30000;

    private final ThreadPoolExecutor executor;

    public HttpUtils() {
        // Each instance gets its own pool in this stub, unlike xUtils, which keeps one static pool
        // shared by all HttpUtils instances and resizes that pool in configRequestThreadPoolSize.
        executor = new ThreadPoolExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "HttpUtils");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Idle workers end, so an instance made for one upload leaves no threads behind.
        executor.allowCoreThreadTimeOut(true);
    }

    /** Sets how many requests of this instance run at once; the others wait in order. */
    public void configRequestThreadPoolSize(int size) {
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }

    /**
     * Downloads url into the file target.
     *
     * @param autoResume when the file already holds part of the download, asks only for the rest
     *                   (a server that answers 416 has nothing more: the file is probably complete)
     * @param autoRename when the server names the file (Content-Disposition filename), the finished
     *                   file is renamed to that name in the same directory
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        HttpHandler<File> handler = new FileDownload(url, target, autoResume, autoRename, callback);
        executor.execute(handler);
        return handler;
    }

    /** Sends params to url as a multipart/form-data body; the result is the response body. */
    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callback) {
        HttpHandler<String> handler = new FormSend(method, url, params, callback);
        executor.execute(handler);
        return handler;
    }
}
