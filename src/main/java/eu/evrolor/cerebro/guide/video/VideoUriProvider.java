package eu.evrolor.cerebro.guide.video;

import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

import c.g.b.a_2;

public class VideoUriProvider implements a_2<Uri> {

    private static final String GUIDE_INFO_URL = "https://download.example/app/guide.info?ts=";

    private boolean fetched;
    Uri videoUri = new DefaultVideoUri().a();

    private void fetchVideoUri() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);

        Request.Builder request = new Request.Builder();
        request.url(GUIDE_INFO_URL + System.currentTimeMillis()).get();

        client.newCall(request.build()).enqueue(new VideoConfigCallback(this));
    }

    // Starts the remote lookup on first call; returns the default until it answers.
    @Override
    public Uri a() {
        if (!fetched) {
            fetched = true;
            fetchVideoUri();
        }
        return videoUri;
    }
}
