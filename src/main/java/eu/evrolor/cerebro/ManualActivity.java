/*
 * Shows the online manual in a WebView with JavaScript and wide-viewport overview mode enabled,
 * and keeps a non-cancelable loading dialog up from the start to the end of each page load.
 */
package eu.evrolor.cerebro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.Logger;

import java.util.Locale;

public class ManualActivity extends Activity {
	private Context activity;
	private WebView webView;
	private String url;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual);
		activity = this;

		// The locale's toString(), for example en_US, becomes the lang parameter, and the path
		// segment is always vendor.
		url = String.format("http://%s/manual/%s/index.html?ver=%s&lang=%s",
				getString(R.string.web_address), "vendor", new AppVersion().get(),
						Locale.getDefault().toString());

		Logger.logDebug("Url: " + url);

		WebViewClient webCilent = new WebViewClient() {
			ProgressDialog progressDialog;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// No dialog is created while the activity is finishing, since a dialog cannot be
				// attached to a window that is going away.
				if (!((Activity) activity).isFinishing()) {
					// The dialog is reused across onPageStarted calls, for example on redirects,
					// so only one is shown; onPageFinished dismisses it and clears the field so
					// the next load creates a new one.
					if (progressDialog == null) {
						progressDialog = ProgressDialog.show(activity, null, activity
								.getResources().getString(R.string.common_loading), true, false);
					}
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// dismiss() can throw if the activity window is already detached; the error is
				// printed and the page load is otherwise unaffected.
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		};

		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(webCilent);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.loadUrl(url);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
