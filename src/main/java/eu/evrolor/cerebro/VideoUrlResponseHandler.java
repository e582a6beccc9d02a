/*
 * Turns the response to a cloud video URL request into playback. On success it collects the
 * Set-Cookie headers, finds the first url_encoded_fmt_stream_map part of the ampersand-separated
 * body, and extracts the URL that stands before the mp4 type. With a URL, it opens CloudViewer
 * with the URL and the cookies. On failure, or when no URL is found, it hands the item's download
 * link plus the access token to an external player as AVI.
 */
package eu.evrolor.cerebro;

import android.content.Intent;
import android.net.Uri;

import java.net.URLDecoder;

import org.json.JSONArray;

import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import cz.msebera.android.httpclient.Header;

class VideoUrlResponseHandler extends TextHttpResponseHandler {
     final CloudActivity activity;
     final CloudActivity.VideoItem item;

     VideoUrlResponseHandler(CloudActivity activity, CloudActivity.VideoItem item) {
          this.activity = activity;
          this.item = item;
     }

     @Override
     public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
          Logger.logDebug("onFailure Reponse: " + responseBody);
          activity.dismissProgress();
          // fall back to playing the file in an external player
          try {
               Intent intent = new Intent(Intent.ACTION_VIEW);
               // The token is added with '&' as another query parameter, so "...?id=7" becomes
               // "...?id=7&access_token=T". If no app handles video/avi, startActivity throws and
               // the error dialog is shown.
               intent.setDataAndType(Uri.parse(item.getDownloadUrl() + "&access_token=" + activity.accessToken), "video/avi");
               activity.startActivity(intent);
          } catch (Exception e) {
               e.printStackTrace();
               UiHelper.showError(activity, "This device can not play AVI video", false);
          }
     }

     @Override
     public void onSuccess(int statusCode, Header[] headers, String responseBody) {
          Logger.logDebug("onSuccess Reponse: " + responseBody);
          JSONArray cookie = new JSONArray();
          // Each Set-Cookie header value is kept in order as one string in the JSON array sent to
          // CloudViewer.
          for (Header header : headers)
               if (header.getName().equals("Set-Cookie"))
                    cookie.put(header.getValue());

          // find the stream map among the returned query parts
          String url = null;
          for (String part : responseBody.split("&")) {
               // Only the first matching part is examined; the break below ends the search even
               // when no URL could be extracted.
               if (part.startsWith("url_encoded_fmt_stream_map")) {
                    try {
                         // Decoding twice turns a doubly encoded "%253D" into "%3D" and then into
                         // "=".
                         String doubleDecoded = URLDecoder.decode(URLDecoder.decode(part, "UTF-8"), "UTF-8");

                         // cut out the URL that precedes the mp4 type
                         int urlIndex = doubleDecoded.indexOf("type=video/mp4") - 1;
                         if (urlIndex >= 0) {
                              url = doubleDecoded.substring(0, urlIndex);

                              int urlStart = url.lastIndexOf("url=");
                              if (urlStart >= 0)
                                   url = url.substring(urlStart + 4);
                         }

                    } catch (Exception ex) {
                         ex.printStackTrace();
                    }
                    break;
               }
          }

          // Progress is closed before either launch, so it does not stay over the player.
          activity.dismissProgress();
          if (url == null) {
               // fall back to playing the file in an external player
               try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(item.getDownloadUrl() + "&access_token=" + activity.accessToken), "video/avi");
                    activity.startActivity(intent);
               } catch (Exception e) {
                    e.printStackTrace();
                    UiHelper.showError(activity, "This device can not play AVI video", false);
               }
          } else {
               // play the stream in CloudViewer with URL & cookie
               Intent intent = new Intent(activity, CloudViewer.class);
               intent.putExtra("url", url);
               intent.putExtra("cookie", cookie.toString());
               activity.startActivity(intent);
          }
     }
}
