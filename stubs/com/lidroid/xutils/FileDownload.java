/*
 * Part of the xUtils stand-in (see HttpUtils): the file download behind HttpUtils.download, which
 * replaces xUtils' own download task. GETs the URL into the target file; with autoResume a partial
 * file is continued with "Range: bytes=<length>-" (206 appends, 200 starts over, 416 means there is
 * nothing left to fetch).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

final class FileDownload extends HttpHandler<File> {

    private final String url;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;

    FileDownload(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        super(callback);
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
    }

    @Override
    protected File perform() throws Exception {
        File file = new File(target);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A paused task may still be finishing a read when the same file is resumed by a new task:
        // the file is only opened and written under this lock, after checking for cancellation, so
        // the new task's length is never followed by a write from the old one.
        Object lock = file.getAbsolutePath().intern();
        long existing;
        synchronized (lock) {
            existing = autoResume && file.isFile() ? file.length() : 0;
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(HttpUtils.CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(HttpUtils.READ_TIMEOUT_MS);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416) {
                throw new HttpException(code, "Requested range not satisfiable for " + target
                        + " (" + existing + " bytes): maybe the file has downloaded completely");
            }
            if (code < 200 || code >= 300) {
                throw new HttpException(code, code + " " + conn.getResponseMessage());
            }
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? existing : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;

            InputStream in = conn.getInputStream();
            OutputStream out;
            synchronized (lock) {
                if (isCancelled()) {
                    in.close();
                    return file;
                }
                out = new FileOutputStream(file, append);
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (lock) {
                        if (isCancelled()) {
                            return file;
                        }
                        out.write(buffer, 0, n);
                    }
                    done += n;
                    publishLoading(total, done, false);
                }
            } finally {
                out.close();
                in.close();
            }
            if (autoRename) {
                file = renameToServerName(conn, file);
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }

    /** Renames the finished file to the Content-Disposition filename when there is one and it is free. */
    private static File renameToServerName(HttpURLConnection conn, File file) {
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition == null) {
            return file;
        }
        int at = disposition.toLowerCase(Locale.US).indexOf("filename=");
        if (at < 0) {
            return file;
        }
        String name = disposition.substring(at + "filename=".length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end).trim();
        }
        name = name.replace("\"", "");
        // Only the last path segment is used, so the file stays in its directory.
        name = new File(name.replace('\\', '/')).getName();
        if (name.length() == 0) {
            return file;
        }
        File renamed = new File(file.getParentFile(), name);
        if (renamed.exists() || !file.renameTo(renamed)) {
            return file;
        }
        return renamed;
    }
}
