/*
 * Parses Google Drive file listings for the cloud viewer in steps chosen by the activity's shared
 * mode field. The steps are: find the current camera's folder, list its date-stamped subfolders,
 * then list the video files in one of them. Each reply removes its URL from the pending-request
 * set and clears the shared video list. In mode 0, a match sets mode to 1 and loads that folder
 * instead of showing results. The other modes sort the list, refresh the adapter, restore the list
 * position kept for the mode and re-enable the refresh layout.
 */
package eu.evrolor.cerebro;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.config.DeviceConfig;

import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.cloud.HumanFlowPlanText;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoListResponseHandler extends TextHttpResponseHandler {
    final CloudActivity activity;

    final CameraStore.CameraSettings item;

    VideoListResponseHandler(CloudActivity activity, CameraStore.CameraSettings item) {
        this.activity = activity;

        this.item = item;
    } 
    
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Logger.buildLogMessage("reponse " + response);

        // The key is the full ASCII request URI, so it has to match how the request was stored.
        // Removing it first frees the slot even when the body turns out to be bad.
        this.activity.pendingRequests.remove(this.getRequestURI().toASCIIString());

        // The list is cleared before parsing, so a parse error or a mode-0 miss leaves the backing
        // list empty.
        this.activity.videos.clear();
        // Mode 0 keeps progress open because a match goes straight into another folder load.
        if(this.activity.mode != 0) {
            this.activity.dismissProgress();
        } 

        try {
            JSONObject body = new JSONObject(response);
            JSONArray items = body.getJSONArray("items");
            
            // mode 0: find the camera's folder, 1: list the date folders, 2: list the videos
            if (this.activity.mode == 0) {
                // The folder is matched against the camera currently selected in the store, not
                // the item this handler was built with.
                String acloudID = CameraStore.getInstance().getCurrentCamera().getId();
                for (int i=0; i<items.length();i++){
                    JSONObject item = items.optJSONObject(i);
                    JSONObject labels = item.optJSONObject("labels");
                    // Entries marked trashed are skipped in all three modes.
                    if (labels.optBoolean("trashed")){
                        continue;
                    }
                    String mimeType = item.optString("mimeType");
                    // Only a folder whose title equals the camera id qualifies, and the first
                    // match wins.
                    if (mimeType.equals("application/vnd.google-apps.folder") && item.optString("title").equals(acloudID)){
                        String folderId = item.optString("id");
                        // Mode is set before loadFolder so that the reply to that request is read
                        // as a date-folder listing.
                        this.activity.mode = 1;
                        this.activity.loadFolder(folderId);
                        return;
                    }
                }
                // No matching folder: progress closes and the adapter is not refreshed.
                this.activity.dismissProgress();
                return;
            } else if (this.activity.mode  == 1 ){
                // Matches titles that end in four digits, a dash, two digits, a dash and two
                // digits. find allows any prefix, but a part with a single digit fails.
                Pattern p = Pattern.compile(String.format("(\\d{4}-\\d{2}-\\d{2})$"));
                for (int i=0; i<items.length();i++){
                    JSONObject item = items.optJSONObject(i);
                    JSONObject labels = item.optJSONObject("labels");
                    if (labels.optBoolean("trashed")){
                        continue;
                    }
                    String mimeType = item.optString("mimeType");
                    if (mimeType.equals("application/vnd.google-apps.folder")){
                        String title = item.optString("title");
                        Matcher m = p.matcher(title);
                        if (m.find()){
                            String id = item.optString("id");
                            String description = item.optString("description");
                            boolean isOwner = item.optBoolean("ownedByMe");
                            // Date folders carry an empty thumbnail URL and a null download URL.
                            this.activity.videos.add(this.activity.new VideoItem(id,title, description, "", null, isOwner));
                        }
                    }
                }

                // The filter button is hidden at folder level and can only become visible in mode
                // 2.
                this.activity.filterView.setVisibility(View.INVISIBLE);

                // Only Google Drive and ACLOUD set the status text; other storage types leave it
                // unchanged. For ACLOUD, the formatted plan text follows the viewer label after a
                // space.
                if (this.activity.storageType == CloudActivity.StorageType.GOOGLE_DRIVE){
                    this.activity.statusText.setText(this.activity.getString(R.string.google_drive_viewer));
                }else if(this.activity.storageType == CloudActivity.StorageType.ACLOUD) {
                    this.activity.statusText.setText(this.activity.getString(R.string.cloud_diff_viewer) + " " +
                            new PlanTextFormatter(new HumanFlowPlanText(activity, new DeviceConfig(item.getFunctionServiceGrant()), PlanType.fromValue(item.getCloudPlan()))).format());
                }


            } else if(this.activity.mode  == 2){
                if (activity.isSupportedDevice()) {
                    activity.filterView.setVisibility(View.VISIBLE);
                }

                for (int i=0; i<items.length();i++){
                    JSONObject item = items.optJSONObject(i);
                    JSONObject labels = item.optJSONObject("labels");
                    if (labels.optBoolean("trashed")){
                        continue;
                    }
                    String mimeType = item.optString("mimeType");
                    // Only files with MIME type video/x-msvideo become entries; every other file
                    // is ignored.
                    if (mimeType.equals("video/x-msvideo")){
                        String url = item.optString("thumbnailLink");
                        String title = item.optString("title");
                        String id = item.optString("id");
                        String description = item.optString("description");
                        String downloadUrl = item.optString("downloadUrl");
                        boolean isOwner = item.optBoolean("ownedByMe");


                        // optString returns an empty string for a missing key, so the empty check
                        // catches absent thumbnails. These fall back to an android.resource URI
                        // for the bundled drive video icon.
                        if (url==null || url.isEmpty()){
                            Resources res = activity.getResources();
                            url = (new Uri.Builder())
                                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                                    .authority(res.getResourcePackageName(R.drawable.icon_google_drive_video))
                                    .appendPath(res.getResourceTypeName(R.drawable.icon_google_drive_video))
                                    .appendPath(res.getResourceEntryName(R.drawable.icon_google_drive_video))
                                    .build()
                                    .toString();
                        }

                        // Titles that contain the literal evrolor are left out of the list.
                        if (!title.contains("evrolor")) {
                            this.activity.videos.add(this.activity.new VideoItem(id, title, description, url, downloadUrl, isOwner));
                        }
                    }
                }
            }
            // For titles that share a prefix, a later year-month-day suffix sorts first.
            Collections.sort(this.activity.videos, new DescendingItemComparator(this));
            this.activity.adapter.notifyDataSetChanged();

            // counters is indexed by mode, so it must have a slot for each mode that reaches here.
            this.activity.videoList.setSelection(this.activity.counters[this.activity.mode]);
            // The refresh layout is enabled again only after a listing has parsed.
            this.activity.refreshLayout.setEnabled(true);

        } catch(JSONException ex) {
            // A malformed body or a missing items array closes progress and shows the video error,
            // whatever the mode.
            ex.printStackTrace();
            this.activity.dismissProgress();
            this.activity.showMessage(R.string.google_drive_viewer_get_video_error);
        } 
    } 

    /**
     * A failure does not clear the video list, so the earlier entries stay.
     */
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
        Log.w(CloudActivity.TAG, "Response: " + response);
        this.activity.pendingRequests.remove(this.getRequestURI().toASCIIString());
        this.activity.dismissProgress();
        // Modes 0 and 1 are folder listings and show the playlist error. Mode 2 and above show the
        // video error.
        if(this.activity.mode <= 1) {
            this.activity.showMessage(R.string.google_drive_viewer_get_playlist_error);
        } else {
            this.activity.showMessage(R.string.google_drive_viewer_get_video_error);
        } 
    } 
}
