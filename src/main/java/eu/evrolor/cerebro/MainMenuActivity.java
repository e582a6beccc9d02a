package eu.evrolor.cerebro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.aws.RelayClient.DeviceState;
import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.YoYo;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.alert.AlertActivity;
import eu.evrolor.cerebro.management.CameraManagementActivity;
import eu.evrolor.cerebro.multilive.MultiRTCLiveActivity;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.schedule.ScheduleActivity;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.DisplayMode;
import eu.evrolor.cerebro.setting.PrivacyModeState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.triggers.TriggerActivity;

/**
 * The home screen: one page per installed camera (its picture, name and online state), and the buttons that act on
 * the camera shown.
 */
public class MainMenuActivity extends TriggerActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener {

    HorizontalScrollView mHscrollView;
    ViewPager mViewPager;
    TextView mPagerTxt;
    TextView mPrivateTxt;
    TextView mTxtNotConnNetwork;
    TextView mTxtBadgeNum;
    RelativeLayout mLayoutNotConnNetwork;
    ImageButton mPrivacyBtn;
    ImageButton mAlertBtn;
    ImageButton mCloudBtn;
    ImageButton mAccountBtn;
    ImageButton mSetupBtn;
    ImageButton mScheduleBtn;
    ImageButton mSnapshotBtn;
    ImageView mImgLeftArrow;
    ImageView mImgRightArrow;
    ImageView mCloseNetworkView;
    RelativeLayout mlayoutMultiViewGP;
    RelativeLayout mlayoutSoteriaGP;
    ImageButton mImgBtnSoteria;

    Activity activity;
    Context appContext;
    Handler handler;
    long refreshInterval = 60000;
    ProgressDialog progressDialog;
    Dialog dialog;
    int pageScrollState;
    ImagePicker imagePicker;
    CameraSettingClient dataLoader;
    boolean isPaused;

    private AvatarPagerAdapter adapter;
    private HidePagerTextRunnable hidePagerText;
    private final PeriodicRefreshRunnable periodicRefresh = new PeriodicRefreshRunnable(this);
    private final BadgeNumberReceiver badgeReceiver = new BadgeNumberReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        ButterKnife.inject(this);
        activity = this;
        appContext = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        imagePicker = new ImagePicker(this);
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        hidePagerText = new HidePagerTextRunnable(this, fadeOut);

        adapter = new AvatarPagerAdapter(this);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(currentPosition());
        for (View view : new View[]{mImgLeftArrow, mImgRightArrow, mCloseNetworkView, mSnapshotBtn, mAlertBtn, mScheduleBtn, mSetupBtn, mAccountBtn,
                mlayoutMultiViewGP, findViewById(R.id.mainMenu_cameraManagement), mPrivacyBtn, mCloudBtn}) {
            view.setOnClickListener(this);
        }
        onPageSelected(currentPosition());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        MainThreadProvider.getInstance().register(this);
        LocalBroadcastManager.getInstance(appContext).registerReceiver(badgeReceiver, new IntentFilter(BadgeNumberReceiver.ACTION));
        adapter.notifyDataSetChanged();
        refreshButtons();
        handler.post(periodicRefresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(badgeReceiver);
        handler.removeCallbacks(periodicRefresh);
    }

    @Subscribe
    public void onStatusEvent(DeviceStatusManager.StatusEvent event) {
        adapter.notifyDataSetChanged();
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        if (view == mImgLeftArrow) {
            mViewPager.setCurrentItem(currentPosition() - 1, true);
        } else if (view == mImgRightArrow) {
            mViewPager.setCurrentItem(currentPosition() + 1, true);
        } else if (view == mCloseNetworkView) {
            mLayoutNotConnNetwork.setVisibility(View.GONE);
        } else if (view.getId() == R.id.status_view
                && CameraStore.getInstance().getCurrentCamera().getStatus() == DeviceState.ALARMING.code) {
            dataLoader.dispatchCommand(new OnlineStatusSettingCallback(this, currentDeviceId()));
            dataLoader.refresh();
        } else if (view == mPrivacyBtn) {
            // the camera shown goes into privacy mode, or out of it when its state says it is in it
            boolean privacy = CameraStore.getInstance().getCurrentCamera().getStatus() == DeviceState.PRIVACY.code;
            dataLoader.setPrivacyMode(privacy ? PrivacyModeState.OFF : PrivacyModeState.ON,
                    new PrivacySwitchCallback(this, currentDeviceId()));
            dataLoader.refresh();
        } else if (view == mSnapshotBtn) {
            dataLoader.dispatchCommand(new FeatureCheckCallback(this));
            dataLoader.refresh();
        } else if (view == mAlertBtn) {
            startActivity(new Intent(this, AlertActivity.class)
                    .putExtra("device_id", currentDeviceId()).putExtra("position", currentPosition()));
        } else if (view == mScheduleBtn) {
            startActivity(new Intent(this, ScheduleActivity.class));
        } else if (view == mCloudBtn) {
            startActivity(new Intent(this, CloudActivity.class));
        } else if (view == mSetupBtn || view == mAccountBtn) {
            startActivity(new Intent(this, SettingActivity.class)
                    .putExtra(SettingActivity.EXTRA_ACCOUNT_MODE, view == mAccountBtn));
        } else if (view == mlayoutMultiViewGP) {
            startActivity(new Intent(this, MultiRTCLiveActivity.class));
        } else if (view.getId() == R.id.mainMenu_cameraManagement) {
            startActivity(new Intent(this, CameraManagementActivity.class));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{getString(R.string.home_avatar_prompt_live),
                        getString(R.string.home_avatar_prompt_photo_library),
                        getString(R.string.home_avatar_prompt_default)}, new AvatarOptionsClickListener(this))
                .show();
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        CameraStore.getInstance().setLastPosition(position);
        if (dataLoader != null) {
            dataLoader.cancelAll();
        }
        dataLoader = new CameraSettingClient(appContext, currentDeviceId());
        dataLoader.setStateListener(new ShowSearchDevListener(this));
        dataLoader.setIdleListener(new MainMenuLoadingCallback(this));
        dataLoader.dispatchCommand(new SettingChangeListenerAdapter(this, CameraStore.getInstance().getCurrentCamera()));
        dataLoader.refresh();
        mPagerTxt.setText(getString(R.string.home_pager_location, position + 1, adapter.getCount()));
        mPagerTxt.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hidePagerText);
        handler.postDelayed(hidePagerText, 2000);
        refreshButtons();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            handler.postDelayed(hidePagerText, 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker.onResult(requestCode, resultCode, data, currentDeviceId())) {
            CameraStore.getInstance().getCurrentCamera().setBackgroundType(DisplayMode.ALBUM.value);
            updatePageBackground(currentPosition());
        }
    }

    int currentPosition() {
        return Math.min(CameraStore.getInstance().getLastPosition(), Math.max(adapter.getCount() - 1, 0));
    }

    String currentDeviceId() {
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCurrentCamera();
        return camera == null ? "" : camera.getId();
    }

    /** Arrows, pager text, badge, network banner and the buttons, for the camera shown. */
    void refreshButtons() {
        int position = currentPosition();
        mImgLeftArrow.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mImgRightArrow.setVisibility(position < adapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        mLayoutNotConnNetwork.setVisibility(NetworkUtils.isNetworkAvailable(appContext) ? View.GONE : View.VISIBLE);

        CameraStore.CameraSettings camera = CameraStore.getInstance().getCurrentCamera();
        if (camera == null) {
            return;
        }
        mImgBtnSoteria.setOnClickListener(new OpenHeatmapClickListener(this, camera));
        int badge = SettingsStore.getInstance(appContext).getBadgeNumber(camera);
        mTxtBadgeNum.setText(String.valueOf(badge));
        mTxtBadgeNum.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
        boolean privacy = camera.getStatus() == DeviceState.PRIVACY.code;
        mPrivateTxt.setText(privacy ? R.string.home_privacy_on : R.string.home_privacy_off);
        mlayoutMultiViewGP.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Drops the picture chosen for the camera shown. */
    void resetBackground() {
        ImageFileUtils.getSnapshotFile(this, currentDeviceId()).delete();
    }

    void updatePageBackground(int position) {
        View page = mViewPager.findViewWithTag("page_" + position);
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCameraAt(position);
        if (page != null && camera != null) {
            adapter.showBackground((ImageView) page.findViewById(R.id.avatar_btn), camera);
        }
    }

    void showProgress(int stringRes) {
        runOnUiThread(new ShowMainMenuProgressRunnable(this, stringRes));
    }

    void dismissProgress() {
        runOnUiThread(new DismissMainMenuProgressRunnable(this));
    }

    /** The camera holds a newer firmware than it runs: upgrade it now, or not again today. */
    void showUpgradePrompt(CameraStore.CameraSettings camera) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.firmup_dialog_title)
                .setMessage(R.string.firmup_confirm)
                .setPositiveButton(R.string.firmup_upgrade, new UpgradeOnClickListener(this))
                .setNegativeButton(R.string.common_skip, new MainMenuItemCancelListener(this, camera))
                .show();
    }

    /** Asks the relay again which cameras are online; the answer comes back as a StatusEvent. */
    void checkMultiGrant() {
        DeviceStatusManager.getInstance(appContext).refreshAllDeviceStatus(appContext);
    }

    /** The tapped picture pulses (PulseViewAnimator), then the action runs. */
    static void playYoyo(View view, long duration, Runnable then) {
        YoYo.with(new PulseViewAnimator()).duration(duration).onEnd(animator -> then.run()).playOn(view);
    }

    /** One page per installed camera: its picture (tap: live view; long tap: choose the picture), name and state. */
    static class AvatarPagerAdapter extends PagerAdapter {
        final MainMenuActivity activity;

        AvatarPagerAdapter(MainMenuActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return CameraStore.getInstance().getCameraCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CameraStore.CameraSettings camera = CameraStore.getInstance().getCameraAt(position);
            View page = LayoutInflater.from(activity).inflate(R.layout.layout_pager_item, container, false);
            page.setTag("page_" + position);
            ImageView avatar = (ImageView) page.findViewById(R.id.avatar_btn);
            showBackground(avatar, camera);
            avatar.setOnLongClickListener(activity);
            avatar.setOnClickListener(new MainMenuItemClickListener(this, position, avatar));
            ((TextView) page.findViewById(R.id.avatar_deviceTitle)).setText(camera.getDisplayName());
            ImageView status = (ImageView) page.findViewById(R.id.status_view);
            status.setTag("dev_tag_" + camera.getId());
            status.setImageResource(statusDrawable(camera.getStatus()));
            status.setOnClickListener(activity);
            page.findViewById(R.id.avatar_heatmapButton).setOnClickListener(new OpenHeatmapClickListener(activity, camera));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** The picture chosen for the camera, or its last live frame, else the product's picture. */
        void showBackground(ImageView avatar, CameraStore.CameraSettings camera) {
            File picture = camera.getBackgroundType() == DisplayMode.ALBUM.value
                    ? ImageFileUtils.getSnapshotFile(activity, camera.getId())
                    : ImageFileUtils.getBackgroundFile(activity, camera.getId());
            if (camera.getBackgroundType() != DisplayMode.DEFAULT.value && picture.exists()) {
                avatar.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
            } else {
                avatar.setImageResource(ProductImageResolver.resolveImage(camera, camera.getModelId()));
            }
        }

        private static int statusDrawable(int status) {
            if (status == DeviceState.ONLINE.code) {
                return R.drawable.dev_status_online;
            } else if (status == DeviceState.PRIVACY.code) {
                return R.drawable.dev_status_privacy;
            } else if (status == DeviceState.ALARMING.code) {
                return R.drawable.dev_status_alarming;
            }
            return R.drawable.dev_status_offline;
        }
    }
}
