/*
 * Shows live video from the installed cameras as pages of up to nine grid cells, and lets one
 * camera at a time fill the screen. loadDevices builds four index-aligned lists from the camera
 * ids: the ids, one video fragment per camera, one cell position per camera, and one [from, to)
 * range per page. The pager adapter moves fragment views into the three row layouts of pooled page
 * views. showFullScreen and exitFullScreen move one view between its cell and the full-screen
 * container. Bus subscribers and buttons act on the camera at fullScreenIndex, and a countdown
 * hides the control panel.
 */
package eu.evrolor.cerebro.multilive;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.uiwidget.ExtendedViewPager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.status.StatusIconDrawable;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.PeerConnectionFactory;
import com.squareup.otto.Subscribe;

/**
 * Registers itself on its own pager in onCreate, so page scroll callbacks arrive here.
 */
public class MultiRTCLiveActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Keeps finished in step with whether a countdown is running, so cancel is called only on a
     * live countdown. When the countdown runs out, onFinish hides both the control panel and the
     * zone setting menu.
     */
    private class ControlPanelTimer extends CountDownTimer {
        private boolean finished = true;
        public ControlPanelTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Cancels any countdown without calling onFinish, so the panels keep their current
         * visibility.
         */
        public void reset() {
            if(! finished) {
                cancel();
            }
            finished = true;
        }

        /**
         * Restarts the full period from the moment of the call. With the 15000 ms timer, a call
         * made 10 s into a countdown moves the hide from 15 s to 25 s.
         */
        public void showAndRestart() {
            if(! finished) {
                cancel();
            }
            finished = false;
            start();
            mLiveControlPanel.setVisibility(View.VISIBLE);
        }

        /**
         * Calls onFinish directly, so both panels are hidden at once even when no countdown is
         * running.
         */
        public void hideNow() {
            if(! finished) {
                cancel();
            }
            onFinish();
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Each tick marks the countdown as live, which keeps later cancel calls in step.
            finished = false;
        }

        @Override
        public void onFinish() {
            finished = true;
            mZoneSettingMenu.setVisibility(View.INVISIBLE);
            mLiveControlPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slot picks one of the page's three row layouts and index is the place inside that layout. In
     * portrait the layouts are horizontal rows; in landscape the same layouts become vertical
     * columns, so the landscape values are usually transposed. For a 3x3 page, cell 5 is portrait
     * (1, 2) and landscape (2, 1).
     */
    class CellPosition {
        public CellPosition(int portraitSlot, int portraitIndex, int landscapeSlot, int landscapeIndex) {
            this.portraitSlot = portraitSlot;
            this.portraitIndex = portraitIndex;
            this.landscapeSlot = landscapeSlot;
            this.landscapeIndex = landscapeIndex;
        }

        private int portraitSlot;
        private int portraitIndex;
        private int landscapeSlot;
        private int landscapeIndex;
    }

    private PeerConnectionFactory peerConnectionFactory;
    /**
     * Set to this activity in onCreate; used for the toast context and for clearing keep-screen-on
     * in onDestroy.
     */
    private Activity activity;
    ExtendedViewPager viewPager = null;
    PageAdapter pageAdapter;
    /**
     * Hosts the fragments added in loadDevices and is kept GONE.
     */
    FrameLayout invisibleContainer;
    private FrameLayout fullScreenContainer;

    /* Camera ids, one video fragment each */
    List<String> amids;
    /**
     * Same index as amids and cellPositions, so one index names a camera, its fragment and its
     * cell.
     */
    List<RtcVideoFragV2> fragments;
    /* Range of each page in arrays below, [from, to) */
    List<Pair<Integer, Integer>> pageRanges;
    /**
     * Built in loadDevices with at least one entry per camera, indexed like amids.
     */
    List<CellPosition> cellPositions;
    int screenWidth;
    int screenHeight;

    /**
     * Guards the one-time global WebRTC setup for this activity instance.
     */
    private boolean initialized = false;

    private CountDownTimer hideTimer;

    /* show menu
    *  @mLiveControlPanel layout, start when fullscreen mode show menu
    */
    private ControlPanelTimer controlTimer;

    /**
     * inFullScreen and fullScreenIndex change together: fullScreenIndex is -1 whenever no camera
     * fills the screen.
     */
    private boolean inFullScreen = false;
    private int fullScreenIndex = -1;
    /**
     * Number of users on the full-screen camera; above 1 the timeline is refused and its button is
     * greyed.
     */
    private int userCount = 0;
    /**
     * Page whose video calls are running; -1 until updateVisiblePage first starts a page.
     */
    int currentPage = -1;

    /* this contorl the zone setting button if shown or hide
    when zone setting enable, control button disables and vice versa
    */
    boolean zoneMenuShown = false;
    /**
     * Set when the timeline is opened and cleared by a matching HideTimelineRequest or by
     * exitFullScreen.
     */
    boolean timelineShown = false;

    /**
     * Bound by ButterKnife.inject in onCreate and null before that.
     */
    @InjectView(R.id.live_control_panel_layout) RelativeLayout mLiveControlPanel;
    @InjectView(R.id.zone_setting_menu_layout) RelativeLayout mZoneSettingMenu;
    @InjectView(R.id.onedevice_menu_layout) RelativeLayout mOneDeviceMenu;
    @InjectView(R.id.fab_recording_button_one) FloatingActionButton mRecordingBtn;
    @InjectView(R.id.btn_timeline) Button mBtnTimeLine;
    @InjectView(R.id.playback_mode_txt) TextView mPlaybackModeTxt;
    @InjectView(R.id.display_viewer_txt) TextView mDisplayerViewerTxt;
    @InjectView(R.id.resolution_indicator) ImageView mResolutionTxt;

    /**
     * Back is consumed in priority order: it first closes the zone menu, then the timeline, then
     * full screen. Only when none of them is open does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        if(zoneMenuShown) {
            // onHideZoneSettingMenu here subscribes to CameraModeEvent and clears zoneMenuShown,
            // so the flag changes only once the event is delivered.
            MainThreadProvider.getInstance().post(new CameraModeEvent());
            return;
        }
        if(timelineShown) {
            // onHideTimelineRequest clears timelineShown when this id matches the full-screen
            // camera.
            MainThreadProvider.getInstance().post(new HideTimelineRequest(amids.get(fullScreenIndex)));
            return;
        }
        if(inFullScreen) {
            exitFullScreen();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Bound to both the button and its surrounding layout, and ignored outside full screen. With
     * more than one user, a 3500 ms toast is shown. Otherwise a TextFlagTag is posted, which also
     * reaches onShowTimelineRequest here and hides the control panel.
     */
    @OnClick({R.id.btn_timeline,R.id.layout_btn_timeline})
    public void onClickTimelineButton(View view) {
        if(! inFullScreen) {
            return;
        }

        if(userCount > 1) {
            UiHelper.showStyledToast(activity,
                    getString(R.string.live_timeline_device_busy), 3500, R.color.appmsg_info_bg, Color.WHITE);

        } else {
            /* show timeline   */
            MainThreadProvider.getInstance().post(new TextFlagTag(amids.get(fullScreenIndex), false));
            timelineShown = true;
        }
    }



    /**
     * Posts a screenshot request (SceneTag) for the camera at fullScreenIndex.
     */
    @OnClick(R.id.fab_screenshot_button_one)
    public void onClickScreenShot(View view) {
        MainThreadProvider.getInstance().post(new SceneTag(amids.get(fullScreenIndex)));
    }
    /**
     * Ignored outside full screen; otherwise asks for the settings dialog of the full-screen
     * camera.
     */
    @OnClick(R.id.fab_setting_button)
    public void onClickSettingBtn(View view) {

        if(! inFullScreen ) {
            return;
        }
        MainThreadProvider.getInstance().post(new ShowSettingDialogEvent(amids.get(fullScreenIndex)));
    }

    @OnClick(R.id.fab_recording_button_one)
    public void onClickVideoRecording(View view) {
        // Posts a record request for the full-screen camera. The icon is refreshed later, when a
        // StubEvent arrives.
        MainThreadProvider.getInstance().post(new RecordVideoEvent(amids.get(fullScreenIndex)));
    }

    @OnClick(R.id.fab_btn_smallscreen)
    public void onClickSmallScreen(View view) {
        exitFullScreen();
    }

    /**
     * CameraModeEvent is posted first so the zone menu closes and the one-device menu returns.
     * TagHolder then carries the full-screen camera id.
     */
    @OnClick(R.id.fab_zone_save_button)
    public void onClickZoneSaving(View view) {
        MainThreadProvider.getInstance().post(new CameraModeEvent());
        MainThreadProvider.getInstance().post(new TagHolder(amids.get(fullScreenIndex)));
    }

    @OnClick(R.id.fab_zone_clear)
    public void onClearZone(View view) {
        MainThreadProvider.getInstance().post(new CameraModeEvent());
        // Java zero-fills the new 4x4 int array, so every zone entry sent is zero.
        MainThreadProvider.getInstance().post(new ZoneEvent(amids.get(fullScreenIndex), new int[4][4]));

    }
    /**
     * Another component reports a tapped video; showFullScreen throws if that camera is not on the
     * current page.
     */
    @Subscribe
    public void onSelectVideoViewEvent(SelectVideoViewEvent event) {
        showFullScreen(event.amid);
    }

    @Subscribe
    public void onChangeToSmallScreen(TextItem event) {
        exitFullScreen();
    }

    /**
     * Refreshes the record icon only in full screen, where updateRecordingButton has a camera to
     * read.
     */
    @Subscribe
    public void onUpdateLiveMenuEvent(StubEvent event) {
        if(! inFullScreen ) {
            return;
        }
        updateRecordingButton();
    }

    /**
     * Shows the panel for another 15 s, but only for menu requests from the full-screen camera.
     */
    @Subscribe
    public void onShowMenuEvent(ShowMenuEvent event) {
        if(! inFullScreen ) {
            return;
        }

        if(! event.text.equals(amids.get(fullScreenIndex))) {
            return;
        }
        controlTimer.showAndRestart();
    }

    /**
     * Runs even outside full screen and hides the control panel and zone menu at once.
     */
    @Subscribe
    public void onHideMenuEvnet(HideMenuEvent event) {
        controlTimer.hideNow();
    }

    /**
     * Receives the TextFlagTag posted by onClickTimelineButton and hides the panel so it does not
     * cover the timeline.
     */
    @Subscribe
    public void onShowTimelineRequest(TextFlagTag event) {
        if(! inFullScreen ) {
            return;
        }
        controlTimer.hideNow();
    }

    /**
     * Clears timelineShown only for the full-screen camera; requests for other cameras are
     * dropped.
     */
    @Subscribe
    public void onHideTimelineRequest(HideTimelineRequest event) {
        if(! inFullScreen ) {
            return;
        }
        else if(! event.amid.equals(amids.get(fullScreenIndex))) {
            return;
        }
        else timelineShown = false;

    }

    /**
     * Leaving zone setting brings back the one-device menu and restarts the 15 s panel countdown.
     */
    @Subscribe
    public void onHideZoneSettingMenu(CameraModeEvent event) {
        controlTimer.showAndRestart();
        showOneDeviceMenu();
    }

    /**
     * Uses reset, not hideNow: the countdown stops without onFinish, so the zone menu it would
     * hide stays visible until a CameraModeEvent arrives.
     */
    @Subscribe
    public void onShowZoneSettingMenu(IdleEvent event) {
        controlTimer.reset();
        showZoneSettingMenu();
    }

    /**
     * Takes the count only for the full-screen camera, then recolours the timeline button to
     * match.
     */
    @Subscribe
    public void onUsersChanged(ZoneCountTag event) {
        if(! inFullScreen ) {
            return;
        }
        if(! event.text.equals(amids.get(fullScreenIndex))) {
            return;
        }
        userCount = event.count;
        updateTimelineButton();
    }

    /**
     * Not filtered by camera: enabled shows the live label and disabled shows the recording label.
     */
    @Subscribe
    public void onCheckLvTypeStatus(StringBoolPair event) {
        if(event.enabled) {
            mPlaybackModeTxt.setText(getString(R.string.timeline_status_live));
        } else {
            mPlaybackModeTxt.setText(getString(R.string.timeline_status_rec));
        }
    }
    /**
     * A null styled text empties the viewer label; otherwise it is set as spannable text to keep
     * its spans.
     */
    @Subscribe
    public void onCheckDisplayViewerStatus(StyledItem event) {
        if(! inFullScreen ) {
            return;
        }

        if(! event.text.equals(amids.get(fullScreenIndex))) {
            return;
        }
        if(event.styledText != null) {
            mDisplayerViewerTxt.setText(event.styledText, TextView.BufferType.SPANNABLE);
        }
        else  mDisplayerViewerTxt.setText("");

    }
    /**
     * Uses GONE, not INVISIBLE, so the hidden indicator takes no space in the layout.
     */
    @Subscribe
    public void onCheckShowResolutionStatus(BoolStringPair event) {
        if(event.enabled) {
            findViewById(R.id.resolutionLayout).setVisibility(View.VISIBLE);
            mResolutionTxt.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.resolutionLayout).setVisibility(View.GONE);
            mResolutionTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Logs every event before the id check, so events for other cameras are logged too. Only the
     * full-screen camera's height picks the icon.
     */
    @Subscribe
    public void onResolutionChanged(ResolutionChangedEvent event) {
        if(! inFullScreen ) {
            return;
        }
        Logger.buildLogMessage("onResolutionChanged mAmid: " + event.amid);
        Logger.buildLogMessage("onResolutionChanged mWidth: " + event.width);
        Logger.buildLogMessage("onResolutionChanged mHeight: " + event.height);
        String amid = amids.get(fullScreenIndex);
        if(! event.amid.equals(amid)) {
            return;
        }
        mResolutionTxt.setImageDrawable(new StatusIconDrawable(this, event.height).get());
    }

    /**
     * Throws a RuntimeException carrying msg when expr is false; otherwise returns normally.
     */
    private void requireTrue(boolean expr, String msg)
    {
        if(expr)
            return;
        throw new RuntimeException(msg);
    }

    /**
     * The order of steps matters. Views must be injected before use, the peer factory and timers
     * must exist before loadDevices binds fragments, and the fragment list must be filled before
     * the page count is computed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; onDestroy undoes it.
        UiHelper.keepScreenOn(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_rtclive);
        // Must follow setContentView, because the injected views are looked up in that layout.
        ButterKnife.inject(this);
        activity = this;
        initPeerFactory();
        viewPager = (ExtendedViewPager) findViewById(R.id.multilv_page);
        invisibleContainer = (FrameLayout) findViewById(R.id.flInvisibleContainer);
        invisibleContainer.setVisibility(View.GONE);
        fullScreenContainer = (FrameLayout) findViewById(R.id.flFullScreenContainer);
        fullScreenContainer.setVisibility(View.INVISIBLE);

        amids = new ArrayList<>();
        fragments = new ArrayList<>();
        pageRanges = new ArrayList<>();
        cellPositions = new ArrayList<>();
        loadDevices();

        // Rounds up to whole pages of nine, the same count loadDevices uses: 10 cameras give 1
        // page with a remainder of 1, so 2 pages.
        int pageCount = fragments.size() / 9;
        if((fragments.size() % 9) != 0)
            pageCount += 1;

        pageAdapter = new PageAdapter(pageCount);
        viewPager.addOnPageChangeListener(this);
        // Adds a global-layout listener on the pager; onConfigurationChanged adds another after
        // each change.
        observeLayout();
        mLiveControlPanel.setVisibility(View.GONE);

        // Screen size in pixels as of creation; these values are not refreshed on rotation.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        mZoneSettingMenu.setVisibility(View.GONE);

    }

    /**
     * Initialize peerConnectionFactory
     */
    private void initPeerFactory() {
        // Global setup runs once per activity instance; if it fails, requireTrue throws and the
        // activity does not start.
        if(! initialized) {
            requireTrue(PeerConnectionFactory.initializeAndroidGlobals(this, true, true,
                    null),
                    "Failed to initializeAndroidGlobals");
            initialized = true;
        }

        // A new factory is created on every call and disposed in onDestroy.
        peerConnectionFactory = new PeerConnectionFactory();
        initTimers();
    }
    private void initTimers() {
        // The hide timer runs for 120000 ms (two minutes) with 1 s ticks; the control panel stays
        // up for 15 s after each showAndRestart.
        hideTimer = new SuspendCountDownTimer(this, 120000, 1000);
        controlTimer = new ControlPanelTimer(15000, 1000);
    }

    /* Builds page ranges, cell positions and one video fragment per camera */
    private void loadDevices() {
        List<String> deviceKeys = CameraStore.getInstance().getInstalledIds();
        amids.clear();
        amids.addAll(deviceKeys);
        fragments.clear();

        // pages is count / 9 rounded up, and remain is the number of cameras on a partial last
        // page.
        int count = amids.size();
        int pages = count / 9;
        int remain = count % 9;
        if ( remain != 0){
            pages += 1;
        }
        // A page with one lone camera is avoided. When remain is 1, the second-to-last page
        // shrinks to 6 cells so the last page holds 4 in a 2x2 grid: 10 cameras become 6+4, 19
        // become 9+6+4, 28 become 9+9+6+4.
        boolean remain1 = remain == 1;
        final int DEF_PAGE_CAPACITY = 9;
        final int REMAIN1_PAGE_CAPACITY = DEF_PAGE_CAPACITY - 3;
        int  start = 0;
        int end;
        // With 10 cameras the first page is also the second-to-last one. The loop below starts at
        // j = 1 and never tests j = 0, so that case is set here.
        if(count == 10) {
            end = REMAIN1_PAGE_CAPACITY;
        } else end = (DEF_PAGE_CAPACITY  > count) ?  count: DEF_PAGE_CAPACITY;
        pageRanges.add(new Pair<>(start, end));

        // Each range starts where the previous one ended. The last range is capped at count: for
        // 12 cameras this gives (0,9) then (9,12).
        for(int j = 1; j < pages; ++j) {
            start = pageRanges.get(j-1).second;
            if(remain1 && j == (pages - 2)) {
                end = start + REMAIN1_PAGE_CAPACITY;
            } else {
                end = start + DEF_PAGE_CAPACITY;

                end = end > count ? count : end;
            }
            pageRanges.add(new Pair<>(start, end));
        }

        final int ROW_CAPACITY = 3;

        // Every page before the second-to-last one is a full 3x3 grid. Portrait uses row p/3 and
        // place p%3, and landscape swaps the two.
        for(int r = 0; r < (pages -2); ++r) {
            for(int p = 0; p < DEF_PAGE_CAPACITY; ++p) {
                CellPosition cellPosition = new CellPosition(p/ROW_CAPACITY, p % ROW_CAPACITY, p % ROW_CAPACITY, p/ROW_CAPACITY);
                cellPositions.add(cellPosition);
            }
        }
        final int REMAIN1_ROW_CAPACITY = 2;
        final int REMAIN1_COL_CAPACITY = 3;

        // Runs only when there are at least two pages; a single page is laid out by the last-page
        // code below. In the remain1 case the 6 cells form 3 rows of 2 in portrait (p/2, p%2) and
        // 3 columns of 2 in landscape (p%3, p/3).
        if((pages -2) >= 0) {
            if(remain1) {
                for(int p = 0; p < REMAIN1_PAGE_CAPACITY; ++p) {

                    CellPosition cellPosition = new CellPosition(p/ REMAIN1_ROW_CAPACITY,
                            p % REMAIN1_ROW_CAPACITY,
                            p % REMAIN1_COL_CAPACITY,
                            p/ REMAIN1_COL_CAPACITY);
                    cellPositions.add(cellPosition);
                }
            } else {
                for (int p = 0; p < DEF_PAGE_CAPACITY; ++p) {
                    CellPosition cellPosition = new CellPosition(p / ROW_CAPACITY,
                            p % ROW_CAPACITY,
                            p % ROW_CAPACITY,
                            p / ROW_CAPACITY);
                    cellPositions.add(cellPosition);
                }
            }
        }


        // Lays out the last page. In the remain1 case it is a 2x2 grid; otherwise the shape
        // depends on how many cameras the last range holds.
        if((pages -1) >= 0) {
            if(remain1) {
                {
                    final int  REMAIN1_RES = 4;
                    for(int i =0 ; i < REMAIN1_RES; ++i ) {
                        CellPosition cellPositions1 =
                                new CellPosition(i/2, i % 2, i % 2, i / 2);

                        cellPositions.add(cellPositions1);
                    }
                }
            } else {
                /* 2, 3, 4,5,6,7,8, 9 */
                Pair<Integer, Integer> range = pageRanges.get(pages - 1);
                switch (range.second - range.first) {
                    // Two cameras: one per row in portrait and one per column in landscape.
                    case  2: {
                        for(int p = 0; p < 2; ++p) {
                            CellPosition cellPosition = new CellPosition(p,0, p, 0);
                            cellPositions.add(cellPosition);
                        }
                    }  break;

                    // Three cameras: one per row or column, filling all three layouts.
                    case  3: {
                        for (int p = 0; p < 3; ++p) {
                            CellPosition cellPosition = new CellPosition(p, 0,  p, 0);
                            cellPositions.add(cellPosition);
                        }
                    } break;

                    // Four cameras: 2x2, with row p/2 and place p%2 in portrait, transposed in
                    // landscape.
                    case  4: {
                        for(int p = 0; p < 4; ++p) {
                            CellPosition cellPosition = new CellPosition(p/2, p % 2, p % 2, p/2);
                            cellPositions.add(cellPosition);
                        }
                    }  break;

                    // Five cameras: a 2x2 grid plus the fifth camera alone in the third layout.
                    case  5: {
                        for(int p = 0; p < 4; ++p) {
                            CellPosition cellPosition = new CellPosition(p/2, p % 2, p % 2, p/2);
                            cellPositions.add(cellPosition);
                        }

                        CellPosition cellPosition = new CellPosition(2, 0, 2, 0);
                        cellPositions.add(cellPosition);

                    }  break;

                    // Six cameras: 3 rows of 2 in portrait and 3 columns of 2 in landscape.
                    case  6: {
                        for(int p = 0; p < 6; ++p) {
                            CellPosition cellPosition = new CellPosition(p/2, p % 2, p % 3, p/3);
                            cellPositions.add(cellPosition);
                        }
                    } break;

                    // Seven cameras: three in the first layout, then 2 and 2 in the second and
                    // third.
                    case  7:{

                        CellPosition cellPositin0 = new CellPosition(0, 0, 0, 0);
                        cellPositions.add(cellPositin0);
                        CellPosition cellPositin1 = new CellPosition( 0, 1, 0, 1);
                        cellPositions.add(cellPositin1);
                        CellPosition cellPosition2 = new CellPosition(0, 2, 0, 2);
                        cellPositions.add(cellPosition2);

                        for(int p = 0; p < 4; ++p) {
                            CellPosition cellPosition = new CellPosition( p/2 + 1,  p % 2,  p % 2 + 1, p/2);
                            cellPositions.add(cellPosition);
                        }
                    } break;

                    // Eight cameras: 3 and 3 in the first two layouts (landscape fills them
                    // alternately via p%2), then 2 in the third.
                    case  8: {

                        for(int p = 0; p < 6; ++p) {
                            CellPosition[] cellPositions3 = new CellPosition[]{
                                    new CellPosition( p/3, p % 3, p % 2, p/2),
                            };
                            cellPositions.add(cellPositions3[0]);
                        }

                        CellPosition cellPositions2 = new CellPosition( 2, 0, 2, 0);
                        cellPositions.add(cellPositions2);
                        cellPositions2 = new CellPosition( 2, 1,  2, 1);
                        cellPositions.add(cellPositions2);
                    }  break;

                    // Nine cameras: a full 3x3 grid, the same as the earlier full pages.
                    case  9:{
                        for(int p = 0; p < 9; ++p) {
                            CellPosition cellPosition = new CellPosition( p/3, p % 3,  p % 3, p/3);
                            cellPositions.add(cellPosition);
                        }
                    } break;
                    default:
                        break;
                }
            }
        }

        // Adds one fragment per camera in one transaction, tagged with its camera id, into the
        // hidden container. executePendingTransactions runs the transaction now rather than on a
        // later pass of the main loop.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for(int i = 0; i < amids.size(); ++i) {
            RtcVideoFragV2 fragment = new RtcVideoFragV2().bindDevice(amids.get(i),peerConnectionFactory);
            fragments.add(fragment);
            ft.add(R.id.flInvisibleContainer, fragment, fragment.amid);
        }
        ft.commit();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * For landscape, where the row layouts are vertical: height 0 with weight 1 gives each cell an
     * equal share of the column. The margin is 2 px on each side.
     */
    private LinearLayout.LayoutParams rowCellParams() {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0
        );
        rowParams.setMargins(2, 2, 2, 2);
        rowParams.weight = 1;
        return rowParams;
    }

    /**
     * For portrait, where the row layouts are horizontal: width 0 with weight 1 gives each cell an
     * equal share of the row.
     */
    private LinearLayout.LayoutParams columnCellParams() {
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT
        );
        columnParams.setMargins(2, 2, 2, 2);
        columnParams.weight = 1;
        return columnParams;
    }

    private FrameLayout.LayoutParams fullScreenParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        return params;
    }

    @Override
    protected void onDestroy() {
        UiHelper.clearKeepScreenOn(activity);
        // The factory is disposed only below SDK 26, but the reference is dropped on every
        // version.
        if(peerConnectionFactory!=null) {
            if(Build.VERSION.SDK_INT < 26) {
                peerConnectionFactory.dispose();
            }
            peerConnectionFactory = null;
        }
        stopTimers();
        super.onDestroy();
    }

    /**
     * reset cancels the panel countdown without onFinish, so no view is touched during destroy.
     */
    private void stopTimers() {
        hideTimer.cancel();
        controlTimer.reset();
    }

    /**
     * Only recolours the button; onClickTimelineButton enforces the one-user limit on its own.
     */
    private void updateTimelineButton() {
        if(userCount > 1) {
            mBtnTimeLine.setTextColor(getResources().getColor(R.color.timeline_text_disable_color));
        } else {
            mBtnTimeLine.setTextColor(getResources().getColor(R.color.timeline_text_color));
        }
    }

    /**
     * Does nothing outside full screen; otherwise shows the icon matching the full-screen
     * fragment's isRecording.
     */
    private void updateRecordingButton() {
        if(fullScreenIndex < 0) {
            return;
        }
        if(fragments.get(fullScreenIndex).isRecording) {
            mRecordingBtn.setIcon(R.drawable.live_recording_btn_drawable);
        } else {
            mRecordingBtn.setIcon(R.drawable.live_recording_off_btn_drawable);
        }
    }
    /**
     * Reverses showFullScreen. It expects fullScreenIndex to name a camera and pageHolder.item to
     * be the page that camera was taken from.
     */
    private void exitFullScreen() {
        RtcVideoFragV2 fragment;
        CellPosition cellPosition;
        int cellIndex;
        LinearLayout rootNode;
        LinearLayout.LayoutParams layoutParams;
        fullScreenContainer.removeAllViews();
        fragment = fragments.get(fullScreenIndex);
        cellPosition = cellPositions.get(fullScreenIndex);
        // pageHolder.item is the pager's current primary page, recorded by setPrimaryItem.
        PageTag pageTag = (PageTag) ((View) pageHolder.item).getTag();

        // Picks the layout and the place inside it by the current orientation. An unknown slot
        // falls back to the first layout, as in instantiateItem.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final int rowIndex = cellPosition.portraitSlot;
            cellIndex = cellPosition.portraitIndex;
            switch(rowIndex) {
                case  0:
                default:
                    rootNode = pageTag.row1Layout;
                    break;
                case  1:
                    rootNode = pageTag.row2Layout;
                    break;
                case  2:
                    rootNode = pageTag.row3Layout;
                    break;
            }
            layoutParams = columnCellParams();
        } else {
            final int rowIndex = cellPosition.landscapeSlot;
            cellIndex = cellPosition.landscapeIndex;
            switch(rowIndex) {
                case  0:
                default:
                    rootNode = pageTag.row1Layout;
                    break;
                case  1:
                    rootNode = pageTag.row2Layout;
                    break;
                case  2:
                    rootNode = pageTag.row3Layout;
                    break;
            }
            layoutParams = rowCellParams();
        }

        fragment.exitFullScreen();
        // Place 2 is appended at the end of its layout; any other place is inserted at that index
        // to restore the order. In portrait 3x3, camera 4 goes back to row 2 at index 1, between
        // its neighbours.
        if(cellIndex == 2) {
            rootNode.addView(fragment.getView(), layoutParams);
        } else {
            rootNode.addView(fragment.getView(), cellIndex, layoutParams);
        }

        // Unmutes every camera on the current page, including the returning one, undoing the
        // muting in showFullScreen.
        int pageIndex = viewPager.getCurrentItem();
        Pair<Integer, Integer> pageRange = pageRanges.get(pageIndex);
        final int begin = pageRange.first;
        final int end = pageRange.second;
        for(int i = begin; i < end; ++i) {
            fragments.get(i).setVideoMuted(false);
        }
        // Resets all full-screen state. hideNow hides the panel, the zone menu is removed, and
        // timelineShown is cleared so back handling starts fresh.
        fullScreenIndex = -1;
        userCount = 0;
        inFullScreen = false;
        fullScreenContainer.setVisibility(View.INVISIBLE);
        controlTimer.hideNow();
        mZoneSettingMenu.setVisibility(View.GONE);
        timelineShown = false;

    }

    /**
     * Searches only the current page's range for amid and mutes every other camera on that page.
     * Then it moves the matching fragment's view out of its cell into the full-screen container.
     */
    private void showFullScreen(String amid) {

        /* All Others User should be muted*/
        fullScreenIndex = -1;
        inFullScreen = true;
        fullScreenContainer.setVisibility(View.VISIBLE);
        int pageIndex = viewPager.getCurrentItem();
        Pair<Integer, Integer> pageRange = pageRanges.get(pageIndex);
        final int begin = pageRange.first;
        final int end = pageRange.second;
        for(int i = begin; i < end; ++i) {
            if(amid.equals((amids.get(i)))) {
                fullScreenIndex = i;
            } else fragments.get(i).setVideoMuted(true);
        }
        // If the camera is not on the current page, nothing matched and a RuntimeException is
        // thrown.
        if(fullScreenIndex == -1) {
            throw new RuntimeException("BAD AMID!!");
        }

        RtcVideoFragV2 fragment = fragments.get(fullScreenIndex);
        CellPosition cellPosition = cellPositions.get(fullScreenIndex);
        PageTag pageTag = (PageTag) ((View) pageHolder.item).getTag();
        // Uses the same layout choice as instantiateItem, so the view is removed from the layout
        // it was placed in.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int rowIndex;

        LinearLayout rowNode = null;
        if(portrait) {
            rowIndex = cellPosition.portraitSlot;
            switch(rowIndex) {
                case 0:
                default:
                    rowNode = pageTag.row1Layout;
                    break;
                case 1:
                    rowNode = pageTag.row2Layout;
                    break;
                case 2:
                    rowNode = pageTag.row3Layout;
                    break;
            }
        } else {
            rowIndex = cellPosition.landscapeSlot;

            switch(rowIndex) {
                case 0:
                default:
                    rowNode = pageTag.row1Layout;
                    break;
                case 1:
                    rowNode = pageTag.row2Layout;
                    break;
                case 2:
                    rowNode = pageTag.row3Layout;
                    break;
            }
        }

        // The view must leave its layout before it is added to the full-screen container, because
        // a view can have only one parent.
        rowNode.removeView(fragment.getView());


        fragment.enterFullScreen();
        // userCount starts from the fragment's own count; later ZoneCountTag events keep it
        // current.
        userCount = fragment.getUserCount();
        updateTimelineButton();

        // The container is emptied first so it holds only this camera, sized to fill it.
        fullScreenContainer.removeAllViews();
        fullScreenContainer.addView(fragment.getView(), fullScreenParams());
        fullScreenContainer.requestLayout();

        updateRecordingButton();

    }
    /**
     * Stops the video calls of the previous page and starts those of the new one. It returns early
     * when there are no cameras, when the page is already current, or when position * 9 exceeds
     * the camera count: with 10 cameras, position 2 gives 18 > 10. While currentPage is -1,
     * nothing is stopped.
     */
    void updateVisiblePage(int position) {
        int totalCount = fragments.size();
        if(totalCount == 0) {
            return;
        }
        if(totalCount < position * 9) {
            return;
        }
        if(currentPage == position) {
            return;
        }
        if(currentPage >= 0) {
            Pair<Integer, Integer> range = pageRanges.get(currentPage);
            final int first = range.first;
            final int last = range.second;
            for(int i = first; i < last; ++i) {
                fragments.get(i).stopVideoCall();
            }
        }
        /** Not show, switch off
         *  Show, switch ON
         * **/
        currentPage = position;
        Pair<Integer, Integer> range = pageRanges.get(currentPage);
        final int first = range.first;
        final int last = range.second;
        for( int i = first; i < last; ++i ) {
            fragments.get(i).startVideoCall();
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {
        // Switching only when scrolling is idle keeps calls from starting and stopping while a
        // swipe is still moving.
        if(i == ViewPager.SCROLL_STATE_IDLE) {
            updateVisiblePage(viewPager.getCurrentItem());
        }

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        /** Ignore **/
    }

    @Override
    public void onPageSelected(int i) {
    }

    /**
     * The one-device menu and the zone menu are mutually exclusive, and zoneMenuShown records
     * which one is up for onBackPressed.
     */
    private void showOneDeviceMenu() {
        mOneDeviceMenu.setVisibility(View.VISIBLE);
        mZoneSettingMenu.setVisibility(View.GONE);
        zoneMenuShown = false;
    }
        private void showZoneSettingMenu() {
        mOneDeviceMenu.setVisibility(View.GONE);
        mZoneSettingMenu.setVisibility(View.VISIBLE);
        zoneMenuShown = true;
    }

    /**
     * Adds a new listener on each call, once in onCreate and again on every configuration change.
     */
    private void observeLayout() {
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus events reach the subscribers here only between onResume and onPause.
        MainThreadProvider.getInstance().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // instantiateItem reads the orientation when it builds a page, so cells are rearranged
        // only as pages are built again.
        observeLayout();
    }

    /**
     * Stored as the tag of each pooled page view, so its root and three layouts are found without
     * a lookup.
     */
    class PageTag {
        public LinearLayout rootLayout;
        public LinearLayout row1Layout;
        public LinearLayout row2Layout;
        public LinearLayout row3Layout;

        public PageTag() {}
    }
    /**
     * Holds the pager's current primary page, written by setPrimaryItem; the full-screen methods
     * read item to reach its PageTag.
     */
    class PageHolder {
        ViewGroup container;

        int position;
        Object item;
    };
    PageHolder pageHolder = new PageHolder();

    /**
     * Serves pageCount pages from a pool of three page views. Fragment views are moved into the
     * rows when a page is built and removed when it is destroyed.
     */
    class PageAdapter extends PagerAdapter {
        private int pageCount = 0;
        /**
         * Positions reuse views by position % 3. Three consecutive positions, such as 3, 4 and 5,
         * map to views 0, 1 and 2, so they never clash while at most three neighbouring pages
         * exist at once.
         */
        private final int poolSize = 3;
        private View[] pageViews = new View[poolSize];
        private LayoutInflater inflater;

        /**
         * Inflates all three pages at once with no parent and tags each with a PageTag holding its
         * layouts.
         */
        PageAdapter(int pageCount) {
            super();
            inflater = LayoutInflater.from(getApplicationContext());
            this.pageCount = pageCount;
            for(int i = 0; i < poolSize; ++i) {
                View pageView = inflater.inflate(R.layout.layout_multilv_page_ui, null);
                LinearLayout rootLayout = (LinearLayout) pageView.findViewById(R.id.ll_multilv_root);
                LinearLayout row1Layout = (LinearLayout) pageView.findViewById(R.id.ll_multilv_row1);
                LinearLayout row2Layout = (LinearLayout) pageView.findViewById(R.id.ll_multilv_row2);
                LinearLayout row3Layout = (LinearLayout) pageView.findViewById(R.id.ll_multilv_row3);
                PageTag tag = new PageTag();
                tag.rootLayout = rootLayout;
                tag.row1Layout = row1Layout;
                tag.row2Layout = row2Layout;
                tag.row3Layout = row3Layout;

                pageView.setTag(tag);
                pageViews[i] = pageView;
            }
        }
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            pageHolder.container = container;
            pageHolder.position = position;
            pageHolder.item =object;

        }

        /**
         * instantiateItem returns the page view itself, so the view is its own key object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Empties the three layouts before removing the page, so the fragment views have no parent
         * and can be added to another page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LinearLayout pageView = (LinearLayout) object;
            PageTag tag = (PageTag) pageView.getTag();
            if(tag != null) {
                tag.row1Layout.removeAllViews();
                tag.row2Layout.removeAllViews();
                tag.row3Layout.removeAllViews();
            }
            container.removeView(pageView);
        }

        /**
         * Every layout is hidden first and made visible only when it receives a cell, so unused
         * layouts take no space. A portrait page with two cameras shows rows 1 and 2 at half
         * height each, and row 3 stays GONE.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = pageViews[position % poolSize];
            PageTag tag = (PageTag) pageView.getTag();
            tag.row1Layout.setVisibility(View.GONE);
            tag.row2Layout.setVisibility(View.GONE);
            tag.row3Layout.setVisibility(View.GONE);

            Pair<Integer, Integer> range = pageRanges.get(position);
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if(portrait) {
                tag.rootLayout.setOrientation(LinearLayout.VERTICAL);
                tag.row1Layout.setOrientation(LinearLayout.HORIZONTAL);
                tag.row2Layout.setOrientation(LinearLayout.HORIZONTAL);
                tag.row3Layout.setOrientation(LinearLayout.HORIZONTAL);
                // One params object with weight 1 is shared by all three rows, so visible rows
                // split the height equally.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

                rowParams.weight = 1;
                tag.row1Layout.setLayoutParams(rowParams);
                tag.row2Layout.setLayoutParams(rowParams);
                tag.row3Layout.setLayoutParams(rowParams);

                // The full-screen camera is skipped because its view is in the full-screen
                // container. Cells are added in ascending camera order, which matches the place
                // order stored in CellPosition.
                for(int j = range.first; j < range.second; j++) {
                    if(inFullScreen && (j == fullScreenIndex)) {
                        continue;
                    }
                    CellPosition cellPosition = cellPositions.get(j);
                    RtcVideoFragV2 currentFrag = fragments.get(j);
                    final int  rowIndex = cellPosition.portraitSlot;
                    switch(rowIndex) {
                        case 0:
                        default: {
                            tag.row1Layout.setVisibility(View.VISIBLE);

                            tag.row1Layout.addView(currentFrag.getView(), columnCellParams());
                            break;
                        }
                        case 1: {
                            tag.row2Layout.setVisibility(View.VISIBLE);
                            tag.row2Layout.addView(currentFrag.getView(), columnCellParams());
                            break;
                        }
                        case 2: {
                            tag.row3Layout.setVisibility(View.VISIBLE);
                            tag.row3Layout.addView(currentFrag.getView(), columnCellParams());
                            break;
                        }
                    }
                }
            } else {
                // Landscape swaps the orientations: the root runs horizontally and each layout
                // becomes an equal-width vertical column.
                tag.rootLayout.setOrientation(LinearLayout.HORIZONTAL);
                tag.row1Layout.setOrientation(LinearLayout.VERTICAL);
                tag.row2Layout.setOrientation(LinearLayout.VERTICAL);
                tag.row3Layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

                rowParams.weight = 1;
                tag.row1Layout.setLayoutParams(rowParams);
                tag.row2Layout.setLayoutParams(rowParams);
                tag.row3Layout.setLayoutParams(rowParams);

                for(int j = range.first; j < range.second; j++) {
                    if(inFullScreen &&(j == fullScreenIndex)) {
                        continue;
                    }
                    CellPosition cellPosition = cellPositions.get(j);
                    RtcVideoFragV2 currentFrag = fragments.get(j);
                    final int  rowIndex = cellPosition.landscapeSlot;
                    switch(rowIndex) {
                        case 0:
                        default: {
                            tag.row1Layout.setVisibility(View.VISIBLE);
                            tag.row1Layout.addView(currentFrag.getView(), rowCellParams());
                            break;
                        }
                        case 1: {
                            tag.row2Layout.setVisibility(View.VISIBLE);
                            tag.row2Layout.addView(currentFrag.getView(), rowCellParams());
                            break;
                        }
                        case 2: {
                            tag.row3Layout.setVisibility(View.VISIBLE);
                            tag.row3Layout.addView(currentFrag.getView(), rowCellParams());
                            break;
                        }
                    }
                }
            }
            container.addView(pageView);
            return pageView;
        }
    }

    static {
        // Loads the native openh264 library when the class is first loaded, before any instance is
        // created.
        System.loadLibrary("openh264");
    }
}
