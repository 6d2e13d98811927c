/*
 * Part of the xUtils stand-in (see HttpUtils): the request behind HttpUtils.send, which replaces
 * xUtils' own send task. Writes the RequestParams' files as a multipart/form-data body and returns
 * the response body as text; a status outside 2xx is reported as an HttpException.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FormSend extends HttpHandler<String> {

    private final HttpMethod method;
    private final String url;
    private final RequestParams params;

    FormSend(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback) {
        super(callback);
        this.method = method;
        this.url = url;
        this.params = params;
    }

    @Override
    protected String perform() throws Exception {
        String boundary = "----xutils" + Long.toHexString(System.nanoTime());
        List<File> files = new ArrayList<File>();
        List<byte[]> heads = new ArrayList<byte[]>();
        long total = 0;
        for (Map.Entry<String, File> part : params.getFileParams().entrySet()) {
            File file = part.getValue();
            byte[] head = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
            files.add(file);
            heads.add(head);
            total += head.length + file.length() + 2;
        }
        byte[] tail = ("--" + boundary + "--\r\n").getBytes("UTF-8");
        total += tail.length;

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(HttpUtils.CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(HttpUtils.READ_TIMEOUT_MS);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(total);

            OutputStream out = conn.getOutputStream();
            try {
                long sent = 0;
                byte[] buffer = new byte[8192];
                for (int i = 0; i < files.size(); i++) {
                    out.write(heads.get(i));
                    sent += heads.get(i).length;
                    InputStream in = new FileInputStream(files.get(i));
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (isCancelled()) {
                                return null;
                            }
                            out.write(buffer, 0, n);
                            sent += n;
                            publishLoading(total, sent, true);
                        }
                    } finally {
                        in.close();
                    }
                    out.write('\r');
                    out.write('\n');
                    sent += 2;
                }
                out.write(tail);
                publishLoading(total, sent + tail.length, true);
            } finally {
                out.close();
            }

            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(code, code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
