package eu.evrolor.cerebro.alert;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.auth.s3.AlertListTask;
import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;
import app.auth.s3.ValueCallback;
import app.util.url.UrlUtils;

import butterknife.ButterKnife;

import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.config.DeviceConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import sdk.cloud.api.face.FaceApi;

/**
 * One alert a page, full screen: the snapshot (S3) with the detected faces and objects drawn from its .info file,
 * its clip (played or saved), deletion, the camera's alarm, the phone book, and naming the faces seen (face
 * learning). Opened from the alert list (extras device_id, position, "previous page") or from a notification
 * (extras device_id, file_key).
 */
public class FullAlertPagerActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, SessionManager.SessionListener {

    static final String TAG = "FullAlertPagerActivity";
    private static final String BUCKET = "evrolor-alertsnapshot";

    enum DisplayMode {
        NORMAL,
        NONE
    }

    enum TsTarget {
        PLAY,
        SAVE
    }

    ViewPager mPager;
    ProgressBar mPg;
    View mLayoutPhoneAlarm;
    View mLayoutPhoneCall;
    View mLayoutAlarmSound;
    ImageView mImgAlarmSound;
    TextView mTxtAlarmSound;

    Activity context;
    Activity hostActivity;
    Context apiContext;
    final Handler handler = new Handler(Looper.getMainLooper());
    String deviceId;
    String cameraId;
    String currentUrl;
    int pendingIndex;
    int currentPosition;
    boolean actionEnabled = true;
    boolean adapterReady;
    boolean alarmActive;
    boolean autoLoad;
    boolean isPlaying;
    boolean isCompleted;
    boolean learningEnabled;
    boolean refreshPending;
    AlertDbHelper alertDb;
    AlertList alertList;
    final Map<String, ViewHolder> alertMap = new HashMap<String, ViewHolder>();
    final Map<String, JSONObject> faceInfos = new HashMap<String, JSONObject>();
    final JSONObject emptyInfo = new JSONObject();
    JSONObject faceInfo;
    List<String> userNames = new LinkedList<String>();
    S3Session s3Session;
    DeleteObjectsRequest deleteRequest;
    PagerHolder pagerAdapter;
    PageWatcher loader;
    Playback playbackTask;
    ProgressDialog progressDialog;
    CustomVideoView videoView;
    ImageView playButton;
    ImageView thumbnailView;
    View loadingView;
    TextView progressText;
    DisplayMode displayMode = DisplayMode.NORMAL;
    private DisplayImageOptions imageOptions;
    private PhoneAlarmTimer alarmTimer;
    private boolean fromList;
    private boolean listed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_alert_pager);
        ButterKnife.inject(this);
        context = this;
        hostActivity = this;
        apiContext = getApplicationContext();
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("device_id");
        CameraStore.CameraSettings camera = deviceId == null ? null : CameraStore.getInstance().getCamera(deviceId);
        if (camera == null) {
            Logger.logError("Device does not exist: " + deviceId);
            finish();
            return;
        }
        cameraId = deviceId;
        currentUrl = intent.getStringExtra("file_key");
        pendingIndex = intent.getIntExtra("position", -1);
        currentPosition = Math.max(pendingIndex, 0);
        fromList = intent.getBooleanExtra("previous page", false);
        learningEnabled = new DeviceConfig(camera.getFunctionServiceGrant()).available();
        alertDb = new AlertDbHelper(apiContext);
        alertList = new AlertList();
        pagerAdapter = new PagerHolder(this);
        loader = new PageWatcher(this);
        playbackTask = new Playback();
        alarmTimer = new PhoneAlarmTimer(this, 5000, 1000);
        mLayoutPhoneCall.setOnClickListener(new PhoneBookClickListener(this));
        mLayoutAlarmSound.setOnClickListener(this);
        mPager.setVisibility(View.INVISIBLE);
        mPg.setVisibility(View.VISIBLE);
        if (learningEnabled) {
            reloadAlerts();
        }
        if (SessionManager.getInstance().isSessionValid(deviceId)) {
            onSession(SessionManager.getInstance().getSession(deviceId));
        } else {
            SessionManager.getInstance().requestSession(this, deviceId, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (alarmTimer != null) {
            alarmTimer.cancel();
        }
        if (alertDb != null) {
            alertDb.close();
            alertDb = null;
        }
    }

    @Override
    public void onSession(S3Session session) {
        s3Session = session;
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.btn_refresh)
                .showImageForEmptyUri(R.drawable.btn_ibabi_help_highlight)
                .showImageOnFail(R.drawable.btn_control_close)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .extraForDownloader(session.getS3Client())
                .build();
        if (fromList) {
            handler.post(new PagerSetupRunnable(this));
        } else {
            session.resetListings();
            new AlertListTask(session, true, new AlertsLoadCallback(true)).execute();
        }
    }

    @Override
    public void onFailure() {
        UiHelper.showMessageRes(this, R.string.alert_empty_token);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alert_pager_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        PushUtils.PushRecord item = currentItem();
        boolean hasInfo = item != null && faceInfos.get(item.getName()) != null
                && faceInfos.get(item.getName()) != emptyInfo;
        menu.findItem(R.id.action_displaymode).setVisible(hasInfo);
        menu.findItem(R.id.action_save).setVisible(item != null && !item.getValue().isEmpty());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                UiHelper.showDialog(this, null, getString(R.string.alert_delete_one_title), android.R.string.yes,
                        new DialogConfirmListener(this), android.R.string.no, new NoOpClickListener(this), 0, null);
                return true;
            case R.id.action_save:
                playbackTask.start(false);
                return true;
            case R.id.action_displaymode:
                displayMode = displayMode == DisplayMode.NORMAL ? DisplayMode.NONE : DisplayMode.NORMAL;
                redrawCurrentPage();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLayoutAlarmSound) {
            CameraSettingClient client = new CameraSettingClient(apiContext, deviceId);
            client.setStateListener(new SettingSearchCallback(this));
            client.setIdleListener(new SettingLoadCallback(this));
            if (alarmActive) {
                client.dispatchCommand(new FullPageAlarmCallback(this));
            } else {
                client.dispatchCommand(new FullPageSoundCallback(this));
            }
            client.refresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (videoView != null && isPlaying) {
            videoView.stopPlayback();
        }
        isPlaying = false;
        isCompleted = false;
        currentPosition = position;
        PushUtils.PushRecord item = currentItem();
        ViewHolder holder = item == null ? null : alertMap.get(item.getName());
        if (holder != null) {
            bindCurrentPage(holder);
        }
        autoLoad = false;
        if (position >= alertList.getCount() - 1) {
            scheduleAutoLoad();
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    PushUtils.PushRecord currentItem() {
        if (alertDb == null || currentPosition >= alertList.getCount()) {
            return null;
        }
        return alertDb.getImageVideoItem(currentPosition);
    }

    private void bindCurrentPage(ViewHolder holder) {
        videoView = holder.video;
        playButton = holder.play;
        thumbnailView = holder.image;
        loadingView = holder.progress;
        progressText = holder.progressText;
    }

    // ---- loading the alerts

    /** The next page of the camera's alerts from S3, when the last page is shown a while. */
    void scheduleAutoLoad() {
        autoLoad = true;
        handler.postDelayed(new AutoLoadRunnable(loader), 1000);
    }

    /** The next page of the listing this pager started (opened from the list, the list has loaded them all). */
    void loadMore() {
        if (loader.loading || !listed) {
            return;
        }
        runOnUiThread(new AlertPagerRunnable(this));
        new AlertListTask(s3Session, false, new AlertsLoadCallback(false)).execute();
    }

    /** The face name table of the camera (face learning). */
    void reloadAlerts() {
        FaceApi.nameTable(apiContext, CameraStore.getInstance().getCamera(deviceId), new NameTableHandler(this));
    }

    private class AlertsLoadCallback implements ValueCallback<List<S3ObjectSummary>> {
        private final boolean first;

        AlertsLoadCallback(boolean first) {
            this.first = first;
        }

        @Override
        public void accept(List<S3ObjectSummary> objects) {
            loader.setLoading(false);
            listed = true;
            if (alertDb == null) {
                return;
            }
            if (objects != null) {
                storeAlerts(objects, first);
            }
            if (first) {
                handler.post(new PagerSetupRunnable(FullAlertPagerActivity.this));
            } else if (!refreshPending) {
                refreshPending = true;
                handler.post(new PagerRefreshRunnable(FullAlertPagerActivity.this));
            }
        }
    }

    /** Keeps the listed S3 keys in the alert database as the alert list does: snapshots, clips and .info files. */
    private void storeAlerts(List<S3ObjectSummary> objects, boolean replace) {
        List<String> snaps = new ArrayList<String>();
        List<String> videos = new ArrayList<String>();
        List<String> infos = new ArrayList<String>();
        for (S3ObjectSummary summary : objects) {
            String url = "S3://" + summary.getKey();
            String extension = FilenameUtils.getExtension(url).toLowerCase(Locale.ENGLISH);
            String key = FilenameUtils.getBaseName(url);
            if (key.length() <= 15 || summary.getKey().endsWith("ORG/")) {
                continue;
            }
            key = key.substring(15);
            String[] parts = key.split("-");
            if ("frecog".equals(parts[0])) {
                if ("info".equals(extension) && parts.length > 2) {
                    infos.add(String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(parts[1] + "-" + parts[2]),
                            DatabaseUtils.sqlEscapeString(url)));
                }
            } else if ("mp4".equals(extension)) {
                videos.add(String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(key), DatabaseUtils.sqlEscapeString(url)));
            } else if ("jpg".equals(extension) || "txt".equals(extension)) {
                snaps.add(String.format("(%s, '0', %s)", DatabaseUtils.sqlEscapeString(url), DatabaseUtils.sqlEscapeString(key)));
            }
        }
        if (replace) {
            alertDb.replaceImages(snaps);
            alertDb.replaceVideos(videos);
            alertDb.replaceInfos(infos);
        } else {
            alertDb.insertImages(snaps);
            alertDb.insertVideos(videos);
            alertDb.insertInfos(infos);
        }
    }

    // ---- the pages

    /** The alerts the pager shows: the snapshots in the alert database. */
    class AlertList {
        int getCount() {
            return alertDb == null ? 0 : alertDb.countImages();
        }

        void remove(int id) {
            alertDb.deleteImage(id);
        }
    }

    /** Watches the pager's loading of more alerts. */
    static class PageWatcher {
        final FullAlertPagerActivity activity;
        boolean loading;

        PageWatcher(FullAlertPagerActivity activity) {
            this.activity = activity;
        }

        void setLoading(boolean loading) {
            this.loading = loading;
            activity.mPg.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The views of one page. */
    static class ViewHolder {
        PushUtils.PushRecord item;
        ImageViewTouch image;
        ProgressBar progress;
        ImageView play;
        CustomVideoView video;
        TextView progressText;
    }

    static class PagerHolder extends PagerAdapter {
        final FullAlertPagerActivity activity;

        PagerHolder(FullAlertPagerActivity activity) {
            this.activity = activity;
        }

        void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return activity.alertList.getCount();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_alert_page, container, false);
            final ViewHolder holder = new ViewHolder();
            holder.item = activity.alertDb.getImageVideoItem(position);
            holder.image = (ImageViewTouch) page.findViewById(R.id.AlertfullImage);
            holder.progress = (ProgressBar) page.findViewById(R.id.alert_page_progress);
            holder.play = (ImageView) page.findViewById(R.id.play_clip_btn);
            holder.video = (CustomVideoView) page.findViewById(R.id.alert_page_video);
            holder.progressText = (TextView) page.findViewById(R.id.alert_page_progress_text);
            holder.play.setVisibility(View.INVISIBLE);
            holder.play.setOnClickListener(activity.playbackTask);
            holder.image.setOnClickListener(new PagerActivityClickListener(activity));
            final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener());
            detector.setOnDoubleTapListener(new FaceTapListener(this, holder.item, holder.image));
            holder.image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    detector.onTouchEvent(event);
                    return false;
                }
            });
            ImageLoader.getInstance().displayImage(holder.item.getName(), holder.image, activity.imageOptions,
                    new ImageLoadListener(this, holder.progress, holder.item, holder.image, position));
            activity.alertMap.put(holder.item.getName(), holder);
            if (position == activity.currentPosition) {
                activity.bindCurrentPage(holder);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Shows the current page's play button: its alert has a clip. */
    void showLoading(boolean show) {
        if (playButton != null) {
            playButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The current page has its .info now: the display-mode action can show. */
    void refreshFaceOverlay() {
        invalidateOptionsMenu();
    }

    /** Draws the current page again with the boxes of the display mode: with names (NORMAL) or faces only (NONE). */
    private void redrawCurrentPage() {
        PushUtils.PushRecord item = currentItem();
        ViewHolder holder = item == null ? null : alertMap.get(item.getName());
        JSONObject info = item == null ? null : faceInfos.get(item.getName());
        if (holder == null || info == null || info == emptyInfo) {
            return;
        }
        ImageLoader.getInstance().displayImage(item.getName(), holder.image, imageOptions,
                new FaceBitmapLoadListener(this, holder, displayMode, info, UrlUtils.encodeFileName(item.getName())));
    }

    /**
     * Boxes around the detected objects, scaled from the .info picture size to the bitmap's; faces carry their name
     * in NORMAL mode.
     */
    void drawObjects(JSONArray objects, boolean faces, String label, int colorRes, float scaleX, float scaleY,
                     DisplayMode mode, Canvas canvas, Bitmap bitmap) {
        Paint box = new Paint();
        box.setStyle(Paint.Style.STROKE);
        box.setStrokeWidth(Math.max(2f, bitmap.getWidth() / 200f));
        box.setColor(getResources().getColor(colorRes));
        Paint text = new Paint();
        text.setColor(getResources().getColor(colorRes));
        text.setTextSize(Math.max(12f, bitmap.getWidth() / 30f));
        for (int i = 0; i < objects.length(); i++) {
            JSONObject object = objects.optJSONObject(i);
            JSONArray coord = object == null ? null : object.optJSONArray("coord");
            if (coord == null || coord.length() < 4) {
                continue;
            }
            float left = coord.optInt(0) * scaleX;
            float top = coord.optInt(1) * scaleY;
            float right = (coord.optInt(0) + coord.optInt(2)) * scaleX;
            float bottom = (coord.optInt(1) + coord.optInt(3)) * scaleY;
            canvas.drawRect(left, top, right, bottom, box);
            String name = faces ? object.optString("user") : label;
            if (mode == DisplayMode.NORMAL && !name.isEmpty()) {
                canvas.drawText(name, left, Math.max(top - 4, text.getTextSize()), text);
            }
        }
    }

    // ---- clip: play or save

    /** Downloads the current alert's clip, to play it (start(true)) or to save it (start(false)). */
    class Playback implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            handler.post(new StartPlaybackTask(FullAlertPagerActivity.this));
        }

        void start(boolean play) {
            PushUtils.PushRecord item = currentItem();
            if (!actionEnabled || item == null || item.getValue().isEmpty() || s3Session == null) {
                return;
            }
            String key = UrlUtils.toPlainPath(item.getValue());
            File playFile = new File(getCacheDir(), FilenameUtils.getName(key));
            File saveFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), FilenameUtils.getName(key));
            if (play && playFile.exists()) {
                playVideoFile(playFile);
                return;
            }
            showControls(false);
            if (play) {
                if (playButton != null) {
                    playButton.setVisibility(View.INVISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                if (progressText != null) {
                    progressText.setVisibility(View.VISIBLE);
                }
            }
            String url = s3Session.getS3Client()
                    .generatePresignedUrl(BUCKET, key, new Date(System.currentTimeMillis() + 3600000)).toString();
            new AsyncHttpClient().get(url, new TsDownloadCallback(FullAlertPagerActivity.this, playFile,
                    play ? TsTarget.PLAY : TsTarget.SAVE, playFile, saveFile));
        }
    }

    void playVideoFile(File file) {
        if (videoView == null) {
            return;
        }
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this, file));
        videoView.setOnInfoListener(new InfoListener(this));
        videoView.setOnTouchListener(new TouchListener(this));
        videoView.setVideoURI(Uri.fromFile(file));
    }

    /** The clip's actions (play, save, delete) are allowed again, or not while one runs. */
    void showControls(boolean enabled) {
        actionEnabled = enabled;
    }

    /** A saved clip shows in the phone's gallery. */
    void scanFile(File file) {
        if (file.exists()) {
            MediaScannerConnection.scanFile(apiContext, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    // ---- delete

    void confirmAction() {
        PushUtils.PushRecord item = currentItem();
        if (!actionEnabled || item == null) {
            return;
        }
        actionEnabled = false;
        List<DeleteObjectsRequest.KeyVersion> keys = new ArrayList<DeleteObjectsRequest.KeyVersion>();
        keys.add(new DeleteObjectsRequest.KeyVersion(UrlUtils.toPlainPath(item.getName())));
        keys.add(new DeleteObjectsRequest.KeyVersion(UrlUtils.toPlainPath(item.getName().replace("/ORG", ""))));
        if (!item.getValue().isEmpty()) {
            keys.add(new DeleteObjectsRequest.KeyVersion(UrlUtils.toPlainPath(item.getValue())));
        }
        if (!item.getExtra().isEmpty()) {
            keys.add(new DeleteObjectsRequest.KeyVersion(UrlUtils.toPlainPath(item.getExtra())));
        }
        deleteRequest = new DeleteObjectsRequest(BUCKET).withKeys(keys);
        showProgress(R.string.common_deleting);
        new Thread(new RelayTask(this, item)).start();
    }

    /** The deleted alert's picture and clip leave the phone too. */
    void removeAlert(String imageUrl, String videoUrl) {
        faceInfos.remove(imageUrl);
        ImageLoader.getInstance().getMemoryCache().remove(imageUrl);
        if (videoUrl != null && !videoUrl.isEmpty()) {
            new File(getCacheDir(), FilenameUtils.getName(UrlUtils.toPlainPath(videoUrl))).delete();
        }
    }

    void removePage(PushUtils.PushRecord item) {
        runOnUiThread(new RemoveItemTask(this, item));
    }

    // ---- progress

    void showProgress(int messageRes) {
        runOnUiThread(new ShowProgressTask(this, messageRes));
    }

    void dismissProgress() {
        if (progressDialog != null) {
            runOnUiThread(new DismissProgressTask(this));
        }
    }

    void showMessage(int messageRes) {
        showProgress(messageRes);
    }

    void hideLoading() {
        dismissProgress();
    }

    // ---- the phone alarm panel

    /** Shows or hides a panel with a fade. */
    void togglePanel(View panel) {
        int visibility = panel.getVisibility();
        ObjectAnimator animator = visibility == View.VISIBLE
                ? ObjectAnimator.ofFloat(panel, "alpha", 1f, 0f) : ObjectAnimator.ofFloat(panel, "alpha", 0f, 1f);
        animator.addListener(new VisibilityAnimListener(this, visibility == View.VISIBLE ? View.VISIBLE : View.GONE, panel));
        animator.setDuration(300);
        animator.start();
    }

    /** Shows the panel; in landscape it goes again after a while. */
    void showAlarmLayout(View panel) {
        if (panel.getVisibility() != View.VISIBLE) {
            togglePanel(panel);
        }
        resetUiState();
    }

    void toggleControls() {
        togglePanel(mLayoutPhoneAlarm);
        resetUiState();
    }

    void resetUiState() {
        alarmTimer.cancel();
        alarmTimer.start();
    }

    /** The camera sounds its alarm: the screen stays on meanwhile. */
    void startAlarm() {
        UiHelper.keepScreenOn(this);
    }

    void stopAlarm() {
        UiHelper.clearKeepScreenOn(this);
    }

    // ---- face learning

    /** A face on the snapshot was tapped: name it from the camera's name table, or a new name. */
    void learnFace(String fileName, String name, JSONArray coord, JSONArray faces) {
        List<String> choices = new ArrayList<String>(userNames);
        choices.add(getString(R.string.face_recognizing_new_name));
        new AlertDialog.Builder(this)
                .setTitle(name)
                .setItems(choices.toArray(new CharSequence[0]),
                        new UserSelectClickListener(this, fileName, name, faces, coord))
                .show();
    }

    void showNewNameDialog(String fileName, String name, JSONArray faces, JSONArray coord) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_face_new_name, null);
        EditText input = (EditText) view.findViewById(R.id.face_new_name);
        TextView exists = (TextView) view.findViewById(R.id.face_name_exists);
        Spinner types = (Spinner) view.findViewById(R.id.face_user_type);
        types.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.face_user_types)));
        types.setVisibility(learningEnabled ? View.VISIBLE : View.GONE);
        input.addTextChangedListener(new DuplicateNameWatcher(this, input, exists));
        new AlertDialog.Builder(this)
                .setTitle(R.string.face_recognizing_new_name)
                .setView(view)
                .setPositiveButton(R.string.common_ok,
                        new NameInsertClickListener(this, input, learningEnabled, types, fileName, name, faces, coord))
                .setNegativeButton(R.string.common_cancel, new NoOpClickListener(this))
                .show();
    }

    /** Sends the face, named, to the camera's face learning (SQS). */
    void uploadFace(String fileName, String name, JSONArray faces, String newName, JSONArray coord) {
        int userId = -1;
        JSONArray users = faceInfo == null ? null : faceInfo.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            if (newName.equals(users.optJSONObject(i).optString("name"))) {
                userId = users.optJSONObject(i).optInt("id", -1);
            }
        }
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(deviceId);
        app.session.SessionManager.getInstance().requestSession(apiContext, deviceId,
                new FaceUploader(this, faces, name, coord, newName, userId, fileName, camera));
    }

    /** An entry of the phone book dialog: "name" and "number". */
    class PhoneEntry extends HashMap<String, String> {
        PhoneEntry(String name, String number) {
            put("name", name);
            put("number", number);
        }
    }
}
