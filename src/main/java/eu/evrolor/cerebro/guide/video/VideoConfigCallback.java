/*
 * Handles the guide-info reply for VideoUriProvider by writing the parsed video address into that
 * provider's videoUri field, which OkHttp's enqueue calls from a background thread.
 */
package eu.evrolor.cerebro.guide.video;

import android.net.Uri;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONObject;

class VideoConfigCallback implements Callback {

    final VideoUriProvider provider;

    /*package*/ VideoConfigCallback(VideoUriProvider provider) {
        this.provider = provider;
    }

    /**
     * A network failure leaves videoUri at the value it already holds, which is the default unless
     * an earlier reply replaced it.
     */
    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Response response) {
        try {
            JSONObject json = new JSONObject(response.body().string());
            // Expects a JSON body whose "android" object holds a "face recognition" object with a
            // string "video"; bad JSON, a missing key or a body read error falls through to the
            // catch.
            provider.videoUri = Uri.parse(json.getJSONObject("android").getJSONObject("face recognition").getString("video"));
        } catch (Exception e) {
            provider.videoUri = new DefaultVideoUri().get();
        }
    }

}
