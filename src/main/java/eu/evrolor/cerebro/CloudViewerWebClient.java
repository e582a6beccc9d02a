/*
 * Keeps link navigation inside the same WebView: every URL the page tries to open is loaded into
 * that view, and returning true tells WebView the load has been handled.
 */
package eu.evrolor.cerebro;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CloudViewerWebClient extends WebViewClient {
    final CloudViewer viewer;

    CloudViewerWebClient(CloudViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
