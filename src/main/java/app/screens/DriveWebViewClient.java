/*
 * Before each URL the WebView is about to load, installs a new DriveDownloadListener on the
 * fragment's WebView. It then leaves the loading decision to the default WebViewClient behaviour.
 */
package app.screens;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DriveWebViewClient
extends WebViewClient
{

  public final DriveFragment fragment;

  public DriveWebViewClient(DriveFragment driveFragment)
  {
    super();
    this.fragment = driveFragment;
  }

  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest)
  {
    WebView driveView = (WebView) this.fragment.binding.w;
    DriveDownloadListener listener = new DriveDownloadListener(this,
            webView);
    driveView.setDownloadListener((android.webkit.DownloadListener) listener);
    // The default result lets the WebView load the URL itself.
    return super.shouldOverrideUrlLoading(webView,
            webResourceRequest);
  }
}
