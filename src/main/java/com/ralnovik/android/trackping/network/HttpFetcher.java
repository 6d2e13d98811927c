/*
 * Plain HTTP GET helpers: fetchContent reads a URL's body on the calling thread, and fetchAsync
 * does the same on a new FetchThread, handing the result to a callback.
 */
package com.ralnovik.android.trackping.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {

    /**
     * Line breaks are dropped, so a body "a\nb" comes back as "ab". Any exception, including an
     * error status that makes getInputStream throw, prints its stack trace and yields null.
     */
    static String fetchContent(String url) {
        HttpURLConnection connection = null;
        InputStreamReader reader = null;
        try {
            URL link = new URL(url);
            connection = (HttpURLConnection) link.openConnection();
            reader = new InputStreamReader(connection.getInputStream());

            BufferedReader inputReader = new BufferedReader(reader);
            String inputLine;
            String result = "";
            while ((inputLine = inputReader.readLine()) != null) {
                result += inputLine;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader closes the connection's stream before disconnect releases the
            // connection.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void fetchAsync(final String url, final ResponseCallback callback) {
        new FetchThread(callback, url).start();
    }

}
