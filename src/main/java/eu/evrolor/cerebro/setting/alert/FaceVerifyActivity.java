/*
 * Shows nine face photos passed in the intent so the user can confirm or cancel the face. onCreate
 * reads the extras, shows progress, and either takes a valid session for amId at once or requests
 * one with TokenCallback; loadFaceImages reads faceInfo, so it needs that session first. Images
 * load through Universal Image Loader with the session's S3 client handed to the downloader.
 * ImageLoadListener updates the shared counters. Once every photo has finished, progress is
 * dismissed and either the activity finishes with result 2 or the confirm bar slides in. Apply
 * requests a camera session with FaceVerifySessionCallback; cancel finishes with result 2.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.Locale;

public class FaceVerifyActivity extends AppCompatActivity {

    /**
     * Session whose S3 client goes into the display options; it must be set before loadFaceImages
     * runs.
     */
    S3Session faceInfo;
    private String amId;
    /**
     * faceId, detectedFace, learningId and faceName are copied from the intent extras in onCreate
     * and are package-visible.
     */
    int faceId;
    String detectedFace;
    String learningId;
    String faceName;

    /**
     * loadFaceImages reads indices 0 to 8, so the list needs at least nine paths.
     */
    ArrayList<String> photoPaths;

    /**
     * loadedCount counts photos that have finished, whether they loaded or failed for good.
     * failedCount counts only final failures, and photoCount is the size of the path list.
     */
    private int loadedCount;
    private int failedCount;
    private int photoCount;
    private ImageLoadingListener loadListener;
    private DisplayImageOptions displayOptions;

    /**
     * Package-visible; dismissProgress does nothing while it is still null.
     */
    ProgressDialog progressDialog;

    private Context appContext;


    @InjectView(R.id.face1)
    ImageView mFace1;
    @InjectView(R.id.face2)
    ImageView mFace2;
    @InjectView(R.id.face3)
    ImageView mFace3;
    @InjectView(R.id.face4)
    ImageView mFace4;
    @InjectView(R.id.face5)
    ImageView mFace5;
    @InjectView(R.id.face6)
    ImageView mFace6;
    @InjectView(R.id.face7)
    ImageView mFace7;
    @InjectView(R.id.face8)
    ImageView mFace8;
    @InjectView(R.id.face9)
    ImageView mFace9;

    @InjectView(R.id.face_name)
    TextView mFaceNameTxt;
    @InjectView(R.id.face_confirm_layout)
    LinearLayout mFaceConfirmLayout;

    /**
     * Slot i holds the bitmap of face view i+1. The array is allocated in onCreate and set to null
     * in onDestroy.
     */
    Bitmap[] faceBitmaps;

    Activity activity;

    private class ImageLoadListener extends SimpleImageLoadingListener {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // After onDestroy has nulled the array, late loader callbacks are ignored.
            if (faceBitmaps == null) {
                return;
            }
            if (loadedImage != null) {
                FadeInBitmapDisplayer.animate((ImageView) view, 500);
            }
            // A photo counts once: either here on success, possibly after retries, or in the
            // give-up branch of onLoadingFailed. For example, 8 loads plus 1 final failure gives 9
            // of 9 finished.
            loadedCount++;
            if (loadedCount >= photoCount) {
                // The completion check comes before the slot is stored, but the store below still
                // runs in this same call.
                onAllFacesLoaded();
            }
            switch (view.getId()) {
                case R.id.face1:
                    faceBitmaps[0] = loadedImage;
                    break;
                case R.id.face2:
                    faceBitmaps[1] = loadedImage;
                    break;
                case R.id.face3:
                    faceBitmaps[2] = loadedImage;
                    break;
                case R.id.face4:
                    faceBitmaps[3] = loadedImage;
                    break;
                case R.id.face5:
                    faceBitmaps[4] = loadedImage;
                    break;
                case R.id.face6:
                    faceBitmaps[5] = loadedImage;
                    break;
                case R.id.face7:
                    faceBitmaps[6] = loadedImage;
                    break;
                case R.id.face8:
                    faceBitmaps[7] = loadedImage;
                    break;
                case R.id.face9:
                    faceBitmaps[8] = loadedImage;
                    break;
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // The view's tag counts the retries; after three the face is marked as failed.
            Integer retryTime = (Integer) view.getTag();
            // A missing tag means the first failure. Failures 1 to 3 retry, and the fourth makes
            // the count 4, which exceeds 3, so each photo gets one load plus three retries.
            if (retryTime == null) {
                retryTime = 0;
            }
            ++retryTime;
            if (retryTime > 3) {
                Logger.buildLogMessage("Retry many times, but still not success! " + imageUri);
                ((ImageView)view).setImageResource(R.drawable.btn_control_close);
                loadedCount++;
                failedCount++;
                if (loadedCount >= photoCount) {
                    onAllFacesLoaded();
                }
                return;
            }
            view.setTag(retryTime);
            Logger.buildLogMessage("Retry: " + imageUri);
            // The retry reuses the same options and listener, so a later success lands in
            // onLoadingComplete and a later failure comes back here with the stored count.
            ImageLoader.getInstance().displayImage(imageUri, ((ImageView)view), displayOptions, loadListener);
        }

    }

    /**
     * Landscape stretches each face to fill its view; any other orientation center-crops it.
     * Called after injection in onCreate and again on every configuration change.
     */
    private void updateScaleType() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFace1.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace2.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace3.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace4.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace5.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace6.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace7.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace8.setScaleType(ImageView.ScaleType.FIT_XY);
            mFace9.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            mFace1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace6.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace7.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace8.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFace9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Any exception thrown while looking up the camera or requesting its session shows the common
     * error and ends with result 2. The session manager used here is a different class from the
     * one imported for the image session.
     */
    private void submitFace() {
        try {
            CameraStore.CameraSettings cameraSettings = CameraStore.getInstance().getCamera(amId);
            app.session.SessionManager.getInstance().requestSession(appContext, cameraSettings.getId(),
                    new FaceVerifySessionCallback(this, cameraSettings));
        } catch (Exception e) {
            e.printStackTrace();
            UiHelper.showMessageRes(activity, R.string.common_error);
            setResult(2);
            finish();
        }
    }

    /**
     * Result 2 is shared by cancel, a failed submit and the case where every photo failed, so the
     * caller cannot tell these apart.
     */
    private void cancelAndFinish() {
        setResult(2);
        finish();
    }

    /**
     * The view id decides the action because both image and text controls are bound to this one
     * method.
     */
    @OnClick({R.id.cancel_face_img, R.id.cancel_face_txt, R.id.apply_face_img, R.id.apply_face_txt})
    public void onClickFeedback(View view) {
        switch (view.getId()) {
            case R.id.cancel_face_img:
            case R.id.cancel_face_txt:
                cancelAndFinish();
                break;

            case R.id.apply_face_img:
            case R.id.apply_face_txt:
                submitFace();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.buildLogMessage("newConfig: " + newConfig.toString());
        super.onConfigurationChanged(newConfig);
        // The mFace views survive the change here, so only their scale type is reapplied.
        updateScaleType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        appContext = getApplicationContext();
        // Allocated before the loads start so the loader callbacks have slots to fill.
        faceBitmaps = new Bitmap[9];
        setContentView(R.layout.activity_face_verify);
        // Injection must come before the mFace and layout fields are used below.
        ButterKnife.inject(this);
        Bundle extras = getIntent().getExtras();
        amId = extras.getString("amid");
        faceName = extras.getString("faceName");
        faceId = extras.getInt("faceId");
        learningId = extras.getString("learningId");
        detectedFace = extras.getString("detectedFace");
        photoPaths = extras.getStringArrayList("photos");

        // The confirm bar stays hidden until all photos have finished; onAllFacesLoaded then
        // animates it in.
        mFaceConfirmLayout.setVisibility(View.GONE);
        mFaceNameTxt.setText(String.format(Locale.getDefault(), getResources().getString(R.string.face_recognizing_confirm), faceName));

        updateScaleType();

        // Progress stays up until onAllFacesLoaded dismisses it.
        showProgress(R.string.common_loading);

        // A valid stored session loads the photos immediately. Otherwise the stale session is
        // dropped and a new one is requested, with TokenCallback given this activity.
        if (SessionManager.getInstance().isSessionValid(amId)) {
            faceInfo = SessionManager.getInstance().getSession(amId);
            loadFaceImages();
        } else {
            SessionManager.getInstance().removeSession(amId);
            SessionManager.getInstance().requestSession(appContext, amId, new TokenCallback(this));
        }
    }

    final void loadFaceImages() {
        DisplayImageOptions.Builder imageDisplayOptionsBuilder = new DisplayImageOptions.Builder();
        imageDisplayOptionsBuilder.showImageOnLoading(R.drawable.btn_ibabi_help_highlight);
        // No memory or disk caching, power-of-two subsampling, and RGB_565 at 2 bytes per pixel
        // instead of 4 keep nine bitmaps small. The S3 client rides along as the downloader's
        // extra.
        imageDisplayOptionsBuilder.cacheInMemory(false).cacheOnDisk(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .extraForDownloader(faceInfo.getS3Client()).bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = imageDisplayOptionsBuilder.build();

        loadListener = new ImageLoadListener();

        photoCount = photoPaths.size();
        // The counters reset here so the completion check starts from zero on each call.
        loadedCount = 0;
        failedCount = 0;
        // Paths 0 to 8 go to face1 to face9, and the listener stores each result in the matching
        // slot by view id.
        ImageLoader.getInstance().displayImage(photoPaths.get(0), mFace1, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(1), mFace2, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(2), mFace3, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(3), mFace4, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(4), mFace5, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(5), mFace6, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(6), mFace7, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(7), mFace8, displayOptions,loadListener);
        ImageLoader.getInstance().displayImage(photoPaths.get(8), mFace9, displayOptions,loadListener);
    }

    /**
     * Skipped once the activity is finishing. Otherwise it is posted to the UI thread, so it can
     * be called from background callbacks.
     */
    final void showProgress(int messageRes) {
        if (activity.isFinishing()) {
            Logger.logWarn("User already close activity");
        } else {
            runOnUiThread(new ShowProgressRunnable(FaceVerifyActivity.this, messageRes));
        }
    }

    /**
     * Also skipped while no progress dialog exists yet, which avoids dismissing a dialog that was
     * never created.
     */
    final void dismissProgress() {
        if (activity.isFinishing()) {
            Logger.logWarn("User already close activity");
        } else if (progressDialog == null){
            Logger.logWarn("ProgressDialog not exist");
        } else {
            runOnUiThread(new DismissProgressRunnable(FaceVerifyActivity.this));
        }
    }

    private void onAllFacesLoaded() {
        dismissProgress();
        // Equal counts mean every finished photo failed: 9 finished with 9 failed shows the error
        // and finishes, while 9 finished with 2 failed shows the confirm bar.
        if (loadedCount == failedCount) {
            UiHelper.showMessageRes(activity, R.string.common_error);
            cancelAndFinish();
        } else {
            toggleConfirmLayout(mFaceConfirmLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is kept on only while visible; onPause clears it.
        UiHelper.keepScreenOn(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UiHelper.clearKeepScreenOn(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap memory. Nulling the array makes any later loader callback
        // return early instead of storing into it.
        if (faceBitmaps != null) {
            for (int i = 0; i < faceBitmaps.length; i++) {
                if (faceBitmaps[i] != null) {
                    faceBitmaps[i].recycle();
                    faceBitmaps[i] = null;
                }
            }
            faceBitmaps = null;
        }
        System.gc();
    }

    @OnClick({R.id.face1, R.id.face2, R.id.face3, R.id.face4, R.id.face5, R.id.face6, R.id.face7, R.id.face8, R.id.face9})
    public void showImageDialog(View view) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout imageLayout = (FrameLayout) inflater.inflate(R.layout.layout_image_dialog, null);
        Bitmap bitmap = null;
        switch (view.getId()) {
            case R.id.face1:
                bitmap = faceBitmaps[0];
                break;
            case R.id.face2:
                bitmap = faceBitmaps[1];
                break;
            case R.id.face3:
                bitmap = faceBitmaps[2];
                break;
            case R.id.face4:
                bitmap = faceBitmaps[3];
                break;
            case R.id.face5:
                bitmap = faceBitmaps[4];
                break;
            case R.id.face6:
                bitmap = faceBitmaps[5];
                break;
            case R.id.face7:
                bitmap = faceBitmaps[6];
                break;
            case R.id.face8:
                bitmap = faceBitmaps[7];
                break;
            case R.id.face9:
                bitmap = faceBitmaps[8];
                break;

        }
        if (bitmap != null) {
            // The dialog uses the FaceVerifyDialog style, and tapping the enlarged image dismisses
            // it.
            Dialog dialog = new Dialog(activity, R.style.FaceVerifyDialog);
            ImageView bigImageView = (ImageView) imageLayout.findViewById(R.id.imageView);
            bigImageView.setOnClickListener(new DismissOnClickListener(FaceVerifyActivity.this, dialog));
            bigImageView.setImageBitmap(bitmap);
            dialog.setContentView(imageLayout);
            dialog.show();
        }
    }

    private void toggleConfirmLayout(final View layoutView) {
        int viewVisibility = layoutView.getVisibility();
        // A visible layout slides down by its own height, and any other state slides back to 0.
        // The listener receives the starting visibility and the view.
        layoutView.animate()
                .translationY(viewVisibility == View.VISIBLE ? layoutView.getHeight() : 0)
                .setListener(new VisibilityAnimatorListener(FaceVerifyActivity.this, viewVisibility, layoutView));
    }
}
