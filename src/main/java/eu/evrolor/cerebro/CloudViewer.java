package eu.evrolor.cerebro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plays a cloud recording's stream (extra "url") in a web view, with the cookies the video host set when it gave
 * the stream (extra "cookie": a JSON array of Set-Cookie values).
 */
public class CloudViewer extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viewer);
        webView = (WebView) findViewById(R.id.webviewer);

        String url = getIntent().getStringExtra("url");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            JSONArray cookies = new JSONArray(getIntent().getStringExtra("cookie"));
            for (int i = 0; i < cookies.length(); i++) {
                cookieManager.setCookie(url, cookies.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new CloudViewerWebClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
