/*
 * Binds the live-view layout to WebRTCActivity. inject looks up each view by resource ID, casts
 * it, stores it in the matching activity field and wires click handlers to activity methods.
 * Lookups go through findRequiredView, so a layout that lacks any listed ID fails during inject,
 * with the description string naming the field or method. Click handlers are
 * DebouncingOnClickListener instances, which suppress rapid repeated taps. reset nulls the 29 view
 * fields but leaves every listener attached to its view.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

/**
 * The type parameter lets the same injector bind WebRTCActivity or any subclass of it.
 */
public class WebRTCActivity$$ViewInjector<T extends WebRTCActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a holder for each view that gets a click listener, with or without a field.
        View view;
        // For plain field bindings, the generic argument types the lookup and castView casts the
        // view to the field's type. The description string is reported if the view has another
        // class.
        target.mLiveControlPanel = finder.castView(finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.live_control_panel, "field 'mLiveControlPanel'"), R.id.live_control_panel, "field 'mLiveControlPanel'");
        target.mLayoutEventSnapshot = finder.castView(finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.layout_event_snapshot, "field 'mLayoutEventSnapshot'"), R.id.layout_event_snapshot, "field 'mLayoutEventSnapshot'");
        // rtc_video_view must be this package's RtcVideoView, or the cast fails here.
        target.mRtcView = finder.castView(finder.<eu.evrolor.cerebro.live.RtcVideoView>findRequiredView(source, R.id.rtc_video_view, "field 'mRtcView'"), R.id.rtc_video_view, "field 'mRtcView'");
        // ControlsRevealListener and AutoTrackEnableDialogListener both read this zone view, so
        // those listeners need inject to have run first.
        target.mActivityZoneView = finder.castView(finder.<eu.evrolor.cerebro.live.zone.ActivityZoneView>findRequiredView(source, R.id.activity_zone_view, "field 'mActivityZoneView'"), R.id.activity_zone_view, "field 'mActivityZoneView'");
        // FlashAnimationListener hides this flash overlay when its animation ends.
        target.mFlashView = finder.castView(finder.<android.widget.FrameLayout>findRequiredView(source, R.id.layout_flash_frame, "field 'mFlashView'"), R.id.layout_flash_frame, "field 'mFlashView'");
        target.mProgress = finder.castView(finder.<android.widget.ProgressBar>findRequiredView(source, R.id.rtc_progress_bar, "field 'mProgress'"), R.id.rtc_progress_bar, "field 'mProgress'");
        target.mRtcLoadTxt = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.rtc_load_txt, "field 'mRtcLoadTxt'"), R.id.rtc_load_txt, "field 'mRtcLoadTxt'");
        target.mLoadPercentTxt = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.load_percent_txt, "field 'mLoadPercentTxt'"), R.id.load_percent_txt, "field 'mLoadPercentTxt'");
        target.mPlaybackModeTxt = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.playback_mode_txt, "field 'mPlaybackModeTxt'"), R.id.playback_mode_txt, "field 'mPlaybackModeTxt'");
        // ControlsRevealListener makes this resolution layout and the viewer text below it
        // visible.
        target.mResolutionLayout = finder.castView(finder.<android.widget.LinearLayout>findRequiredView(source, R.id.resolutionLayout, "field 'mResolutionLayout'"), R.id.resolutionLayout, "field 'mResolutionLayout'");
        target.mResolutionIcon = finder.castView(finder.<android.widget.ImageView>findRequiredView(source, R.id.resolution_indicator, "field 'mResolutionIcon'"), R.id.resolution_indicator, "field 'mResolutionIcon'");
        target.mDisplayerViewerTxt = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.display_viewer_txt, "field 'mDisplayerViewerTxt'"), R.id.display_viewer_txt, "field 'mDisplayerViewerTxt'");
        // The settings FAB is fetched once, then used both for the field and for its click
        // handler.
        view = finder.findRequiredView(source, R.id.fab_live_menu, "field 'mFabMenu' and method 'onClickSettingBtn'");
        target.mFabMenu = finder.castView(view, R.id.fab_live_menu, "field 'mFabMenu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                // castParam converts the clicked View to the parameter type of onClickSettingBtn,
                // mapping the first parameter of doClick to the first parameter of the method.
                target.onClickSettingBtn(finder.castParam(v, "doClick", 0, "onClickSettingBtn", 0));
            }
        });
        target.mAcitvicyZoneSubMenu = finder.castView(finder.<com.evrolor.icam.uiwidget.fab.FloatingActionsMenu>findRequiredView(source, R.id.fab_activity_zone_submenu, "field 'mAcitvicyZoneSubMenu'"), R.id.fab_activity_zone_submenu, "field 'mAcitvicyZoneSubMenu'");
        // The screenshot button gets a field and a handler; the handler passes the clicked view
        // straight through.
        view = finder.findRequiredView(source, R.id.fab_btn_screenshot, "field 'mFabScreenShot' and method 'onClickScreenshotBtn'");
        target.mFabScreenShot = finder.castView(view, R.id.fab_btn_screenshot, "field 'mFabScreenShot'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickScreenshotBtn(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fab_btn_recording, "field 'mFabRecording' and method 'toggleRecording'");
        // The recording button's handler calls toggleRecording, which takes no arguments, so the
        // clicked view is dropped.
        target.mFabRecording = finder.castView(view, R.id.fab_btn_recording, "field 'mFabRecording'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.toggleRecording();
            }
        });
        // The layout wrapper and the inner timeline button both route to onClickTimelineBtn, so a
        // tap on either has the same effect.
        view = finder.findRequiredView(source, R.id.layout_btn_timeline, "field 'mLayoutTimelineBtn' and method 'onClickTimelineBtn'");
        target.mLayoutTimelineBtn = finder.castView(view, R.id.layout_btn_timeline, "field 'mLayoutTimelineBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickTimelineBtn(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_timeline, "field 'mBtnTimeline' and method 'onClickTimelineBtn'");
        target.mBtnTimeline = finder.castView(view, R.id.btn_timeline, "field 'mBtnTimeline'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickTimelineBtn(v);
            }
        });
        // TimelineScaleChangeListener and ShowTimelineRunnable both drive this timeline scrollbar.
        target.mTimelineScrollbar = finder.castView(finder.<com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine>findRequiredView(source, R.id.timeLineView, "field 'mTimelineScrollbar'"), R.id.timeLineView, "field 'mTimelineScrollbar'");
        // TimelineLabelAnimListener reveals this label once its animation ends.
        target.mTimelineLabel = finder.castView(finder.<android.widget.LinearLayout>findRequiredView(source, R.id.timelinePosition, "field 'mTimelineLabel'"), R.id.timelinePosition, "field 'mTimelineLabel'");
        target.mTimelineLabelTxt = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.timelinePositionTxt, "field 'mTimelineLabelTxt'"), R.id.timelinePositionTxt, "field 'mTimelineLabelTxt'");
        target.mTimelineLayout = finder.castView(finder.<android.widget.LinearLayout>findRequiredView(source, R.id.timelineLayout, "field 'mTimelineLayout'"), R.id.timelineLayout, "field 'mTimelineLayout'");
        // ShowTimelineRunnable makes this progress row visible.
        target.mTimelineProgress = finder.castView(finder.<android.widget.LinearLayout>findRequiredView(source, R.id.timeLineProgress, "field 'mTimelineProgress'"), R.id.timeLineProgress, "field 'mTimelineProgress'");
        target.mEventTitle = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.event_title, "field 'mEventTitle'"), R.id.event_title, "field 'mEventTitle'");
        target.mEventSnapshot = finder.castView(finder.<android.widget.ImageView>findRequiredView(source, R.id.event_snapshot, "field 'mEventSnapshot'"), R.id.event_snapshot, "field 'mEventSnapshot'");
        // The scale button is fetched once for both its field and its handler.
        view = finder.findRequiredView(source, R.id.timelineScaleBtn, "field 'mTimelineScaleBtn' and method 'onClickTimelineScaleeBtn'");
        target.mTimelineScaleBtn = finder.castView(view, R.id.timelineScaleBtn, "field 'mTimelineScaleBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickTimelineScaleeBtn(v);
            }
        });
        target.mLayoutRecordingInfo = finder.castView(finder.<android.widget.LinearLayout>findRequiredView(source, R.id.layout_recording_info, "field 'mLayoutRecordingInfo'"), R.id.layout_recording_info, "field 'mLayoutRecordingInfo'");
        target.mRecordingLed = finder.castView(finder.<android.widget.ImageView>findRequiredView(source, R.id.rtc_recording_led, "field 'mRecordingLed'"), R.id.rtc_recording_led, "field 'mRecordingLed'");
        // This tutorial view is the last field binding; the views after it only receive listeners.
        target.tutorialView = finder.castView(finder.<eu.evrolor.cerebro.live.util.tutorial.TutorialView>findRequiredView(source, R.id.webRtc_tutorial, "field 'tutorialView'"), R.id.webRtc_tutorial, "field 'tutorialView'");
        // These views get listeners only, with no field, so reset never touches them and their
        // handlers stay set.
        view = finder.findRequiredView(source, R.id.activity_zone_clear, "method 'onActivityZoneClear'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onActivityZoneClear(v);
            }
        });
        // The zone save button passes the clicked view to its activity handler.
        view = finder.findRequiredView(source, R.id.activity_zone_save, "method 'onClickActivityZoneSaveBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickActivityZoneSaveBtn(v);
            }
        });
        // The seek and back-to-live buttons each call their own timeline handler with the clicked
        // view.
        view = finder.findRequiredView(source, R.id.timelineSeekTo, "method 'onClickTimelineSeekBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickTimelineSeekBtn(v);
            }
        });
        view = finder.findRequiredView(source, R.id.timelineBackToLive, "method 'onClickTimelineLiveBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClickTimelineLiveBtn(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mLiveControlPanel = null;
        target.mLayoutEventSnapshot = null;
        target.mRtcView = null;
        target.mActivityZoneView = null;
        target.mFlashView = null;
        target.mProgress = null;
        target.mRtcLoadTxt = null;
        target.mLoadPercentTxt = null;
        target.mPlaybackModeTxt = null;
        target.mResolutionLayout = null;
        target.mResolutionIcon = null;
        target.mDisplayerViewerTxt = null;
        target.mFabMenu = null;
        target.mAcitvicyZoneSubMenu = null;
        target.mFabScreenShot = null;
        target.mFabRecording = null;
        target.mLayoutTimelineBtn = null;
        target.mBtnTimeline = null;
        target.mTimelineScrollbar = null;
        target.mTimelineLabel = null;
        target.mTimelineLabelTxt = null;
        target.mTimelineLayout = null;
        target.mTimelineProgress = null;
        target.mEventTitle = null;
        target.mEventSnapshot = null;
        target.mTimelineScaleBtn = null;
        target.mLayoutRecordingInfo = null;
        target.mRecordingLed = null;
        target.tutorialView = null;
    }
}
