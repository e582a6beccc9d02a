/*
 * Supplies the guide video address. It starts from a built-in default and replaces it when an
 * asynchronous fetch of a remote JSON config answers, so callers may see either value depending on
 * timing.
 */
package eu.evrolor.cerebro.guide.video;

import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

import app.util.provider.LongProvider;

public class VideoUriProvider implements LongProvider<Uri> {

    private static final String GUIDE_INFO_URL = "https://download.example/app/guide.info?ts=";

    /**
     * Set on the first get() so each provider instance makes at most one request.
     */
    private boolean fetched;
    /**
     * Package-visible so VideoConfigCallback can overwrite it once the reply arrives.
     */
    Uri videoUri = new DefaultVideoUri().get();

    private void fetchVideoUri() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        // Connecting and writing give up after 10 seconds, reading after 30.
        client.setReadTimeout(30, TimeUnit.SECONDS);

        Request.Builder request = new Request.Builder();
        // Appending the current time in milliseconds gives each request a distinct URL.
        request.url(GUIDE_INFO_URL + System.currentTimeMillis()).get();

        client.newCall(request.build()).enqueue(new VideoConfigCallback(this));
    }

    // Starts the remote lookup on first call; returns the default until it answers.
    @Override
    public Uri get() {
        if (!fetched) {
            fetched = true;
            fetchVideoUri();
        }
        return videoUri;
    }
}
