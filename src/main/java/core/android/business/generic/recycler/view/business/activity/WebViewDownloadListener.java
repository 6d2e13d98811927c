package core.android.business.generic.recycler.view.business.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * A file the page links to (an APK, mostly) is handed to the system DownloadManager, which saves
 * it under Downloads and shows its progress and end in the notification bar.
 */
class WebViewDownloadListener implements DownloadListener {

    final WebViewActivity.WebViewFragment fragment;

    WebViewDownloadListener(WebViewActivity.WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The application context, so the request does not depend on the fragment's activity
        // staying alive.
        Context context = fragment.getActivity().getApplicationContext();
        // One name serves as both the notification title and the file name under Downloads.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        // The server sees the same User-Agent as the page that linked the file. contentLength is
        // not used.
        request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
