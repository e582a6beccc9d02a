/*
 * Lists the current camera's videos from cloud storage using the Drive web APIs and lets the user
 * open, download or delete them. onCreate binds a CameraSettingClient, whose listeners report
 * which storages exist, and chooseStorage then picks one and calls loadFolder. If there is no
 * access token yet, loadFolder asks the settings client for credentials first. requestToken and
 * fetchPermissionId block, so they must run off the UI thread. For that reason showStatus,
 * dismissProgress and showMessage switch to the UI thread themselves. The right-hand drawer is the
 * menu for the item held in currentItem.
 */
package eu.evrolor.cerebro;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CloudDriveHelper;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.config.DeviceConfig;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.PlanType;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudActivity extends Activity {

    static final String TAG = "CloudActivity";
    ListView videoList;
    ArrayAdapter<VideoItem> adapter;
    ArrayList<VideoItem> videos;
    ArrayList<VideoItem> filteredVideos;
    TextView statusText;
    TextView headerText;
    ImageView thumbnail;
    View filterView;
    ProgressDialog progressDialog;
    HashMap<String, com.loopj.android.http.AsyncHttpResponseHandler> pendingRequests;
    /**
     * Stays null until requestToken succeeds. loadFolder uses null to decide that it must fetch
     * credentials before listing files.
     */
    String accessToken = null;
    /**
     * 0 looks up the camera's top folder. Any other value lists the children of a folder. In 1,
     * drawer row 1 deletes a folder. In 2, back returns to 1.
     */
    int mode = 0;
    /**
     * The item that the drawer acts on. The thumbnail, download, open and delete actions all read
     * it.
     */
    VideoItem currentItem = null;
    boolean storageReady;
    boolean tokenValid = true;
    /**
     * Stays UNKNOWM until a storage is chosen. A mode-0 loadFolder throws IllegalArgumentException
     * while it is still UNKNOWM.
     */
    enum StorageType {
        UNKNOWM,
        GOOGLE_DRIVE,
        ACLOUD
    }

    StorageType storageType = StorageType.UNKNOWM;

    /**
     * A single listed file. It does not override equals, so removing it from a list matches the
     * same object only.
     */
    public class VideoItem {
        String id = null;
        String title = null;
        String path = null;
        String thumbnailUrl = null;
        String downloadUrl = null;
        boolean ownedByMe = false;
        VideoItem(String id, String title, String path,
                  String thumbnailUrl, String downloadUrl, boolean ownedByMe) {
            this.id = id;
            this.title = title;
            this.path = path;
            this.thumbnailUrl = thumbnailUrl;
            this.downloadUrl = downloadUrl;
            this.ownedByMe = ownedByMe;
        }
        public String getPath() {
            return path;
        }
        public String getDownloadUrl() {
            return downloadUrl;
        }
        public String getId2() {
            return id;
        }
        public boolean isOwnedByMe() {
            return ownedByMe;
        }
        public String getThumbnailUrl() {
            return this.thumbnailUrl;
        }
        public String getTitle() {
            return title;
        }
    }

    /**
     * The last folder loaded in mode 0 or 1. onBackPressed reloads it when it leaves mode 2.
     */
    private String pendingFolder = null;
    String currentFolderId = null;
    /**
     * An empty value means not fetched yet. deleteDriveFile fetches it once and then reuses it for
     * later deletes.
     */
    String permissionId = "";
    boolean syncEnabled = false;
    DrawerLayout drawerLayout;
    ListView drawerList;
    boolean hasACloud = false;
    boolean isLoading = false;
    boolean hasGoogleDrive = false;
    boolean hasNetworkAccess = false;
    private String accountId;
    private CameraSettingClient cloudSettings;
    SwipeRefreshLayout refreshLayout;

    /**
     * Three counters that start at zero.
     */
    int[] counters = new int[]{0, 0, 0};

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // driveAuth exists only after requestDriveAccess, so results that arrive earlier go only
        // to the superclass.
        if (this.driveAuth != null) {
            this.driveAuth.onActivityResult(requestCode, resultCode, data, new AuthResultListener(this));
        }
    }

    @Override
    public void onBackPressed() {

        // Back from the video list goes up to the folder list instead of closing the activity.
        if (this.mode == 2) {
            this.mode = 1;
            this.loadFolder(this.pendingFolder);

        } else {

            super.onBackPressed();
        }
    }

    /**
     * These listeners are built when the activity object is constructed, and each one keeps a
     * reference to this activity.
     */
    private CameraSettingClient.AcloudListener settingsListener = new CloudAccessListener(this);

    eu.evrolor.cerebro.setting.google.GoogleAuthHelper driveAuth = null;

    eu.evrolor.cerebro.setting.google.GoogleAuthHelper.AuthCallback driveListener = new AuthFailureListener(this);

    private com.loopj.android.http.TextHttpResponseHandler oauthCallback = new CloudExistenceHandler(this);

    private com.loopj.android.http.TextHttpResponseHandler userInfoCallback = new GDriveExistenceHandler(this);

    View.OnClickListener itemClickListener = new CloudItemMenuClickListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_cloud_viewer);

        // This is read before the settings client is built, because the client is keyed on this
        // id.
        this.accountId = CameraStore.getInstance().getCurrentCamera().getId();

        this.videoList = (ListView)this.findViewById(R.id.list_video);

        this.statusText = (TextView)this.findViewById(R.id.txt_cloud_viewer);
        this.filterView = this.findViewById(R.id.cloudViewer_filter);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);

        this.cloudSettings = new CameraSettingClient(this.getApplicationContext(), this.accountId);

        // The collections must exist before setupVideoList, because the adapter wraps the videos
        // list itself.
        this.pendingRequests = new HashMap<String, com.loopj.android.http.AsyncHttpResponseHandler>();

        this.videos = new ArrayList<VideoItem>();

        this.filteredVideos = new ArrayList<VideoItem>();

        // The status text and filter stay hidden, and pull-to-refresh stays off, until a storage
        // has been chosen.
        this.statusText.setVisibility(View.INVISIBLE);
        UiHelper.applyTextStyle(this.statusText, true);
        this.filterView.setVisibility(View.INVISIBLE);
        this.filterView.setOnClickListener(new VideoFilterClickListener(this));
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setOnRefreshListener(new eu.evrolor.cerebro.RefreshListener(this));

        // The state listener is attached before bindSettings calls refresh, so it sees the state
        // changes from that first refresh.
        this.cloudSettings.setStateListener(new DeviceSearchListener(this));
        this.setupVideoList();
        this.bindSettings();
        this.setupDrawer();

        this.downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, Back closes it and relocks it. Returning true consumes the
        // key, so the activity stays open.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && this.drawerLayout.isDrawerOpen(this.drawerList)) {
            this.drawerLayout.closeDrawer(this.drawerList);
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupVideoList(){

        // The adapter is backed by videos directly, so changing that list and calling
        // notifyDataSetChanged updates the screen.
        this.adapter = new CloudListAdapter(
                this,
                this, R.layout.layout_cloud_video_item, this.videos);

        this.videoList.setAdapter(adapter);
        this.videoList.setOnScrollListener(new CloudScrollListener(this));
        this.videoList.setOnItemClickListener(new CloudItemClickListener(this));
    }

    class DrawerItemClickListener implements ListView.OnItemClickListener {
        final CloudActivity activity = CloudActivity.this;

        private DrawerItemClickListener() {}

        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {
            // Position 0 is the header view that setupDrawer adds, so it has no action.
            if (position == 0) {
                return;
            }
            if (position == 1) {

                // In folder mode the first menu row deletes the folder after confirmation. In
                // every other mode it opens the video.
                if (CloudActivity.this.mode == 1) { //playlist
                    UiHelper.showDialog(
                            CloudActivity.this, null,
                            CloudActivity.this.getString(R.string.google_drive_delete_folder),
                            android.R.string.yes, new DeleteConfirmClickListener(this), android.R.string.cancel, null, 0, null);
                } else {
                    CloudActivity.this.openVideo(CloudActivity.this.currentItem);
                    CloudActivity.this.drawerLayout.closeDrawer(CloudActivity.this.drawerList);
                }
            } else if (position == 2) {
                CloudActivity.this.onDownloadClicked();
            } else if (position == 3) {
                // Row 3 asks for confirmation before the delete is sent.
                UiHelper.showDialog(
                        CloudActivity.this, null,
                        CloudActivity.this.getString(R.string.alert_deleting_dialog_title),
                        android.R.string.yes, new DeleteConfirmClickHandler(this), android.R.string.cancel, null, 0, null);
            }
        }
    }

    private void setupDrawer() {
        View headerView = this.getLayoutInflater().inflate(R.layout.listview_header_item, null);
        this.headerText = (TextView) headerView.findViewById(R.id.listview_header);
        this.thumbnail = (ImageView) headerView.findViewById(R.id.listview_header_img);

        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        this.drawerList = (ListView) this.findViewById(R.id.left_drawer);
        // The header is added with isSelectable set to false and takes list position 0. Menu rows
        // therefore start at 1.
        this.drawerList.addHeaderView(headerView, null, false);
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.END);
        // Locked closed means a swipe cannot open the drawer. Only populateDrawer unlocks and
        // opens it.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        this.drawerList.setOnItemClickListener(new DrawerItemClickListener());

        this.drawerLayout.setDrawerListener(new DrawerClearListener(this));
    }

    final boolean isSupportedDevice() {

        // Locale.US keeps the lowercasing stable in any device locale. Without it, a Turkish
        // locale would change the letter I.
        String submodelId = CameraStore.getInstance().getCurrentCamera().getSubmodelId().toLowerCase(Locale.US);
        // Returns false for the submodel ids b2 and d1 in any letter case, and true for all
        // others.
        return !"b2".equals(submodelId) && !"d1".equals(submodelId);
    }

    final void loadThumbnail() {

        // The image loads only when the current item has a non-empty thumbnail URL. Otherwise the
        // header keeps its previous image.
        if (this.currentItem != null && currentItem.getThumbnailUrl() != null && !currentItem.getThumbnailUrl().isEmpty()) {
            com.squareup.picasso.RequestCreator picassoRequest = com.squareup.picasso.Picasso.get().load(this.currentItem.getThumbnailUrl());
            picassoRequest.placeholder(R.drawable.icon_loading);
            picassoRequest.into(this.thumbnail);
        }
    }

    final void chooseStorage() {
        // If both storages exist, the user must choose one. If only one exists, it is used
        // directly. If neither exists, a warning is shown.
        if (this.hasACloud && this.hasGoogleDrive) {
            //both
            try {
                // Showing a dialog on an activity that is finishing would fail, so this returns
                // early.
                if (this.isFinishing()) {
                    return;
                }

                // The dialog items are in this order, cloud first and Drive second, so the index
                // that comes back identifies the storage.
                final ArrayList<String> itemList = new ArrayList<String>();
                itemList.add(this.getString(R.string.setting_acloud_title));
                itemList.add(this.getString(R.string.setting_google_drive_title));
                DialogInterface.OnClickListener actionListener = new CloudRootChoiceListener(this);
                DialogInterface.OnClickListener cancelListener = new FinishActivityOnClickListener(this);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setNegativeButton(R.string.common_cancel, cancelListener);
                builder.setTitle(R.string.acloud_choose_storage_title).setItems(itemList.toArray(new CharSequence[itemList.size()]), actionListener);
                // The dialog cannot be dismissed. The user must pick a storage or press the cancel
                // button.
                builder.setCancelable(false);
                builder.show();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (this.hasACloud) {
            this.storageType = StorageType.ACLOUD;
            this.statusText.setVisibility(View.VISIBLE);
            // Each single-storage branch starts listing from the folder id "root" in the current
            // mode.
            String deviceRoot = "root";
            this.loadFolder(deviceRoot);
        } else if (this.hasGoogleDrive) {
            this.storageType = StorageType.GOOGLE_DRIVE;
            this.statusText.setVisibility(View.VISIBLE);
            String deviceRoot = "root";
            this.loadFolder(deviceRoot);
        } else {
            UiHelper.showDialog(this, "Warning", "No uploaded videos",
                    true);
        }
    }

    private void onDownloadClicked() {

        // On mobile data, a confirmation dialog comes before the download. On any other connection
        // the download is queued at once and the drawer closes.
        if

                (NetworkUtils.isMobileConnected(this)) {
            UiHelper.showDialog(
                    CloudActivity.this, "Downloading a large video clip",
                    "This video clip is very large. To avoid potential delays or extra data usage charges, use Wi-Fi only.",
                    R.string.menu_action_download, new ConfirmRefreshClickListener(this), android.R.string.cancel, null, 0, null);
        } else {
            CloudActivity.this.enqueueDownload(this.currentItem.getDownloadUrl(), this.currentItem.getTitle());
            CloudActivity.this.drawerLayout.closeDrawer(CloudActivity.this.drawerList);
        }
    }

    private void bindSettings() {
        this.cloudSettings.dispatchCommand(this.settingsListener);
        this.cloudSettings.refresh();
    }

    /**
     * Makes a blocking request to the Drive v3 about endpoint for the user's permissionId. It
     * returns an empty string if the response is not successful or anything throws.
     */
    final String fetchPermissionId() {
        OkHttpClient gmailClient = new OkHttpClient();
        this.applyTimeouts(gmailClient);
        Request permissionRequest =
                new Request.Builder()
                        .url("https://www.googleapis.com/drive/v3/about?fields=user%2FpermissionId")
                        .header("Authorization", "Bearer " + this.accessToken)
                        .get()
                        .build();

        try {
            Response permissionResponse = gmailClient.newCall(permissionRequest).execute();
            // The body is read before the status check, so that any read failure is caught by the
            // same handler.
            String permissionContent = new String(permissionResponse.body().bytes());
            if (!permissionResponse.isSuccessful()) {
                Logger.logError("Get permission id fail");
                return "";
            } else {

                JSONObject object = new JSONObject(permissionContent);
                JSONObject userObject = object.optJSONObject("user");
                // If the user object is missing, optJSONObject returns null. The next call then
                // throws, and the catch turns that into an empty result.
                String permissionId = userObject.optString("permissionId", "");
                return permissionId;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    final void deleteDriveFile(final String fileId) {
        // A file the user owns is deleted outright. For a file shared with the user, only the
        // user's own permission on it is removed.
        if (this.currentItem.isOwnedByMe()) {
            this.sendDeleteRequest("https://www.googleapis.com/drive/v3/files/" + fileId);
        } else {
            if (this.permissionId.isEmpty()) {
                // The permission id has not been fetched yet. It is looked up on a new thread,
                // because fetchPermissionId blocks, and that thread sends the delete afterwards.
                new Thread(new FetchPermissionRunnable(this, fileId)).start();
            } else {
                // For example, file F and permission P give the URL
                // .../drive/v3/files/F/permissions/P.
                this.sendDeleteRequest("https://www.googleapis.com/drive/v3/files/" + fileId + "/permissions/" + this.permissionId);
            }
        }
    }

    final void sendDeleteRequest(String url) {
        OkHttpClient gmailClient = new OkHttpClient();
        this.applyTimeouts(gmailClient);
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + this.accessToken).delete().build();
        // The request is queued asynchronously, and DeleteItemCallback handles the result on an
        // OkHttp worker thread.
        gmailClient.newCall(request).enqueue(new DeleteItemCallback(this));
    }

    final void requestDriveAccess() {
        // A new helper is created on each call. onActivityResult forwards the account picker's
        // result to the latest helper.
        this.driveAuth = new eu.evrolor.cerebro.setting.google.GoogleAuthHelper(this);
        this.driveAuth.setTitleResId(R.string.google_drive_obtain_access_permission);
        this.driveAuth.chooseAccount();
    }

    void dismissProgress() {

        // Both progress helpers do nothing once the activity is finishing, so late network
        // callbacks do not touch a closing window.
        if (this.isFinishing()) {
            return;
        }
        if (this.progressDialog != null) {
            this.runOnUiThread(new DismissCloudProgressRunnable(this));
        }
    }

    void showStatus(int loadingResId) {

        if (this.isFinishing()) {

            return;
        }

        // Posted to the UI thread, so network callbacks can call this from any thread.
        this.runOnUiThread(new ShowCloudProgressRunnable(this, loadingResId));
    }

    void loadFolder(final String folderId) {

        // A null folder id is ignored. This also covers Back when no folder has been loaded yet.
        if (folderId == null) {
            return;
        }

        // The folder id is recorded even when there is no token, and it is passed on so the
        // listing can resume after the credentials arrive.
        this.currentFolderId = folderId;
        if (this.accessToken == null) {
            this.loadAccount(folderId);
        } else {

            com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
            // Retries are turned off and the timeout is set to 10000 ms, so a failed listing fails
            // once instead of repeating.
            client.setMaxRetriesAndTimeout(0, 0);
            client.setTimeout(10000);
            client.addHeader("Authorization", "Bearer " + this.accessToken);
            // This header asks the server to send the response uncompressed.
            client.addHeader("Accept-Encoding", "identity");
            CameraStore.CameraSettings currentCamera = CameraStore.getInstance().getCurrentCamera();
            String accountId = currentCamera.getId();
            String queryUrl = null;
            String fieldsRequest = null;
            try {
                if (this.mode == 0) {
                    if (this.storageType == eu.evrolor.cerebro.CloudActivity.StorageType.GOOGLE_DRIVE) {
                        this.statusText.setText(this.getString(R.string.google_drive_viewer));
                        // For example, folder root and camera id X give the query 'root' in
                        // parents and title = 'X', which is then URL-encoded.
                        queryUrl = "'" + folderId + "' in parents and title = '" + accountId + "'";
                        queryUrl = URLEncoder.encode(queryUrl, "UTF-8");
                    } else if (this.storageType == eu.evrolor.cerebro.CloudActivity.StorageType.ACLOUD) {
                        String postfix = new eu.evrolor.cerebro.PlanTextFormatter(new eu.evrolor.cerebro.setting.cloud.HumanFlowPlanText(eu.evrolor.cerebro.CloudActivity.this, new DeviceConfig(currentCamera.getFunctionServiceGrant())
                                , PlanType.fromValue(currentCamera.getCloudPlan()))).format();
                        this.statusText.setText(this.getString(R.string.cloud_diff_viewer) + " " + postfix);
                        // This value has no reserved characters, so it is used without encoding.
                        queryUrl = "sharedWithMe";
                    } else {
                        // The catch below handles encoding errors only, so this exception leaves
                        // loadFolder.
                        throw new IllegalArgumentException("Unknown cloud argument");
                    }

                    this.statusText.setVisibility(View.VISIBLE);
                } else {
                    // In modes 1 and 2, the query asks for all children of the folder.
                    queryUrl = "'" + folderId + "' in parents";
                    queryUrl = URLEncoder.encode(queryUrl, "UTF-8");
                }

                // The fields filter limits each item to these properties. That is everything the
                // list handler reads.
                fieldsRequest = "items(id,labels/trashed,mimeType,thumbnailLink,title,description,downloadUrl,ownedByMe)";
                fieldsRequest = URLEncoder.encode(fieldsRequest, "UTF-8");

            } catch (java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The result looks like .../drive/v2/files?q=<query>&fields=<fields>&maxResults=1000,
            // so a single response holds at most 1000 items.
            String requestedUrl = String.format("https://www.googleapis.com/drive/v2/files?q=%s&fields=%s&maxResults=1000", queryUrl, fieldsRequest);
            // Modes 0 and 1 remember the folder so that Back can return to it from mode 2. They
            // also show a different loading message.
            if (this.mode <= 1) {
                this.pendingFolder = folderId;
                this.showStatus(R.string.google_drive_viewer_get_playlist);
            } else {
                this.showStatus(R.string.google_drive_viewer_get_video);
            }

            new Thread(new RefreshStateRunnable(this)).start();
            Log.i(TAG, "URL: " + requestedUrl);

            VideoListResponseHandler listGetHandler = new VideoListResponseHandler(this, currentCamera);
            // Handlers are keyed by the full URL, so a second request for the same URL replaces
            // the earlier entry.
            this.pendingRequests.put(requestedUrl, listGetHandler);

            client.get(NetworkUtils.sanitizeUrl(requestedUrl),
                    NetworkUtils.parseQueryParams(requestedUrl),
                    listGetHandler);
        }
    }

    /**
     * Makes a blocking exchange of a refresh token for an access token. On success it opens
     * postfixUrl, or when that is empty it looks up the camera folders. It returns true only for
     * an invalid_grant error or when no response arrived at all.
     */
    final boolean requestToken(final String postfixUrl,
                                        final String oauthClientId, final String oauthClientSecret,
                                        final String refreshToken) {
        boolean invalidGrant = false;

        OkHttpClient gmailClient = new OkHttpClient();
        this.applyTimeouts(gmailClient);
        RequestBody textContent = new FormEncodingBuilder()
                .add("client_id", oauthClientId)
                .add("client_secret", oauthClientSecret)
                .add("refresh_token", refreshToken)
                .add("grant_type", "refresh_token")
                .build();
        Request request = new Request.Builder()
                .url("https://accounts.google.com/o/oauth2/token")
                .post(textContent).build();
        Response response = null;
        String messageBody = null;
        try {
            // execute blocks until the response arrives, so this method must not run on the UI
            // thread.
            response = gmailClient.newCall(request).execute();
            messageBody = new String(response.body().bytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The progress dialog is closed only when a folder will be opened next.
        if (!postfixUrl.isEmpty()) {
            this.dismissProgress();
        }

        if (response != null && response.isSuccessful()) {
            Logger.buildLogMessage("Success response");

            try {
                JSONObject messageJson = new JSONObject(messageBody);
                this.accessToken = messageJson.getString("access_token");
                if (!postfixUrl.isEmpty()) {
                    // Opening the folder touches views, so it runs on the UI thread.
                    this.runOnUiThread(new OpenFolderRunnable(this, postfixUrl));
                } else {
                    // The shared-with-me lookup runs only when sync is enabled. The root lookup by
                    // title always runs.
                    if (this.syncEnabled) {
                        CloudDriveHelper.findSharedWithMe(this.accessToken, this.accountId, this.oauthCallback);
                    }
                    CloudDriveHelper.findInRootByTitle(this.accessToken, this.accountId, this.userInfoCallback);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // A successful exchange always returns false, even if the JSON could not be parsed.
            return false;

        } else if (response != null && response.code() == 400) {
            Logger.logWarn("Failed response: " + messageBody);
            String errorString = null;
            String errorDescription = null;
            try {
                JSONObject errorJson = new JSONObject(messageBody);
                errorString = errorJson.getString("error");
                errorDescription = errorJson.has("error_description") ? errorJson.getString("error_description") : "";
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Logger.buildLogMessage(errorString + ": " + errorDescription);
            invalidGrant = "invalid_grant".equals(errorString);
        }
        // No response means the request itself failed. That counts as an invalid grant, and
        // tokenValid is cleared.
        if (response == null) {
            invalidGrant = true;
            this.tokenValid = false;
        }
        return invalidGrant;
    }

    /**
     * Open the download manager's app settings when DownloadManager is disabled
     */
    static void openDownloadSettings(Context context){
        Intent intent = null;
        try {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens the details page of the downloads provider package, where the user can enable
            // it.
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // If that page cannot be opened, the general application list is opened instead.
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    void showMessage(int localId){

        if (this.isFinishing()) {
            return;
        }

        // Posted to the UI thread, and skipped while finishing, so background callbacks can report
        // errors safely.
        runOnUiThread(new ShowErrorDialogRunnable(this, localId));
    }

    private void applyTimeouts(OkHttpClient gmailClient){
        // Connect and write time out after 10 seconds and reads after 30. These apply to every
        // OkHttp call here.
        gmailClient.setConnectTimeout(10, TimeUnit.SECONDS);
        gmailClient.setWriteTimeout(10, TimeUnit.SECONDS);
        gmailClient.setReadTimeout(30, TimeUnit.SECONDS);
    }

    final void downloadVideo(String folderId, String name, String videoId){
        // DriveAuthRetry runs on its own thread, so the blocking work it does stays off the UI
        // thread.
        new Thread(new DriveAuthRetry(this, folderId, name, videoId)).start();
    }

    void openVideo(VideoItem video) {

        this.showStatus(R.string.google_drive_video_opening);

        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.setMaxRetriesAndTimeout(0, 0);
        client.setTimeout(10000);
        client.addHeader("Authorization", "Bearer " + this.accessToken);

        // The file id is sent as the docid query parameter, and VideoUrlResponseHandler handles
        // the reply.
        String url = "https://docs.google.com/get_video_info?mobile=true&authuser=&docid=" + video.getId2();
        client.get(NetworkUtils.sanitizeUrl(url),
                NetworkUtils.parseQueryParams(url),
                new VideoUrlResponseHandler(this, video));
    }

    private DownloadManager downloadManager;

    final void enqueueDownload(String downloadUrl, String title) {

        // Only running downloads are checked. A finished or failed download with the same title
        // does not block a new one.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor c = null;
        boolean noSameTask = true;
        try {
            c = downloadManager.query(query);

            while (c.moveToNext()) {

                String fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                // A running task whose title matches this one means the same file is already
                // downloading, so nothing is queued.
                if (title.equals(fileName)) {
                    noSameTask = false;
                }
            }

        } catch (Exception e){
            // If the query throws, for example when the download provider is disabled, the OK
            // button on the dialog opens its settings through dialogListener.
            e.printStackTrace();
            UiHelper.showDialog(this, "Oops!",
                    "DownloadManager is disabled. Please enable it.", android.R.string.ok, dialogListener, 0, null, 0, null);
            return;

        } finally {
            // The cursor is closed on every path, including the early return after an error.
            if (c != null) {
                c.close();
            }
        }

        if (noSameTask) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            // The download uses the same bearer token as the API calls.
            request.addRequestHeader("Authorization", "Bearer " + this.accessToken);
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(title);
            request.setDescription("Downloading");
            // Mobile data and Wi-Fi are allowed, but roaming is not.
            request.setAllowedOverRoaming(false);
            request.setMimeType("video/avi");
            // The file is saved in the public Downloads folder under the item's title.
            request.setDestinationInExternalPublicDir(
                    android.os.Environment.DIRECTORY_DOWNLOADS, title);
            request.allowScanningByMediaScanner();
            downloadManager.enqueue(request);
        }
    }

    /**
     * Built with this activity, so the settings screen opens from the activity's context.
     */
    private DialogInterface.OnClickListener dialogListener = new OpenSettingsClickListener(this);

    boolean refreshing = false;

    final void populateDrawer(final String[] drawerListOptions){

        try {
            String name = this.currentItem.getTitle();
            if (this.mode == 2) {
                // In mode 2 the header shows characters 15 to 22 of the title with dashes turned
                // into colons. For example, 12-30-45 becomes 12:30:45.
                name = name.substring(15, 23).replace("-", ":");
            }
            this.headerText.setText(name);

            ArrayAdapter drawerListAdapter = new ArrayAdapter(
                    this,
                    R.layout.drawerlist_item, drawerListOptions);
            drawerList.setAdapter(drawerListAdapter);
            this.loadThumbnail();
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            this.drawerLayout.openDrawer(drawerList);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    void loadAccount(final String playlistId) {

        // Each call dispatches a new CloudDriveCallback carrying the folder id, then refreshes the
        // client so the callback receives the credentials.
        this.cloudSettings.dispatchCommand(new CloudDriveCallback(this, playlistId));
        this.cloudSettings.refresh();
    }

}
