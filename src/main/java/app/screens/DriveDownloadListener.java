/*
 * Each download request becomes an ACTION_VIEW intent started from the client's fragment, so
 * another app handles the address instead of the WebView.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * Hands a download the drive web view starts to the system, as a view intent for its address.
 */
public final class DriveDownloadListener implements DownloadListener {

    public final DriveWebViewClient client;
    public final WebView webView;

    public DriveDownloadListener(DriveWebViewClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only the URL is used; user agent, disposition, MIME type and length are ignored, and
        // startActivity throws ActivityNotFoundException when no app can open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.client.fragment.startActivity(intent);
    }
}
