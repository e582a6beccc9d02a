/*
 * ButterKnife injector for MultiRTCLiveActivity. inject looks up each required view by id in the
 * source, casts it into the matching activity field, and attaches debouncing click listeners that
 * call the activity's handler methods. reset sets those fields back to null. Each findRequiredView
 * call gets a description naming the field and/or method, which is used in its error when the id
 * is missing. Both the timeline button and its surrounding layout route clicks to
 * onClickTimelineButton, and several buttons are bound only for clicks and never stored in a
 * field.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class MultiRTCLiveActivity$$ViewInjector<T extends eu.evrolor.cerebro.multilive.MultiRTCLiveActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds views that need both a field and a listener, or only a listener, so one lookup
        // serves both.
        View view;
        // castView turns the found View into the field's declared type; if the types do not match,
        // it fails with the given description.
        target.mLiveControlPanel = finder.castView((View) finder.findRequiredView(source, R.id.live_control_panel_layout, "field 'mLiveControlPanel'"), R.id.live_control_panel_layout, "field 'mLiveControlPanel'");
        target.mOneDeviceMenu = finder.castView((View) finder.findRequiredView(source, R.id.onedevice_menu_layout, "field 'mOneDeviceMenu'"), R.id.onedevice_menu_layout, "field 'mOneDeviceMenu'");
        target.mDisplayerViewerTxt = finder.castView((View) finder.findRequiredView(source, R.id.display_viewer_txt, "field 'mDisplayerViewerTxt'"), R.id.display_viewer_txt, "field 'mDisplayerViewerTxt'");
        target.mResolutionTxt = finder.castView((View) finder.findRequiredView(source, R.id.resolution_indicator, "field 'mResolutionTxt'"), R.id.resolution_indicator, "field 'mResolutionTxt'");
        target.mPlaybackModeTxt = finder.castView((View) finder.findRequiredView(source, R.id.playback_mode_txt, "field 'mPlaybackModeTxt'"), R.id.playback_mode_txt, "field 'mPlaybackModeTxt'");
        // Looked up once and used for both the field cast and the listener.
        view = finder.findRequiredView(source, R.id.btn_timeline, "field 'mBtnTimeLine' and method 'onClickTimelineButton'");
        target.mBtnTimeLine = finder.castView(view, R.id.btn_timeline, "field 'mBtnTimeLine'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // runs the handler once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickTimelineButton(p0);
                    }
                });
        target.mZoneSettingMenu = finder.castView((View) finder.findRequiredView(source, R.id.zone_setting_menu_layout, "field 'mZoneSettingMenu'"), R.id.zone_setting_menu_layout, "field 'mZoneSettingMenu'");
        view = finder.findRequiredView(source, R.id.fab_recording_button_one, "field 'mRecordingBtn' and method 'onClickVideoRecording'");
        target.mRecordingBtn = finder.castView(view, R.id.fab_recording_button_one, "field 'mRecordingBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickVideoRecording(p0);
                    }
                });
        // Listener-only bindings start here: these views are never stored on the target, so reset
        // has nothing to clear for them. This layout shares onClickTimelineButton with
        // btn_timeline.
        view = finder.findRequiredView(source, R.id.layout_btn_timeline, "method 'onClickTimelineButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickTimelineButton(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab_setting_button, "method 'onClickSettingBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickSettingBtn(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab_btn_smallscreen, "method 'onClickSmallScreen'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickSmallScreen(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab_screenshot_button_one, "method 'onClickScreenShot'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickScreenShot(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab_zone_save_button, "method 'onClickZoneSaving'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickZoneSaving(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab_zone_clear, "method 'onClearZone'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClearZone(p0);
                    }
                });
    }

    /**
     * Clears the eight fields set in inject. The click listeners stay attached to their views.
     */
    @Override
    public void reset(T target) {
        target.mLiveControlPanel = null;
        target.mOneDeviceMenu = null;
        target.mDisplayerViewerTxt = null;
        target.mResolutionTxt = null;
        target.mPlaybackModeTxt = null;
        target.mBtnTimeLine = null;
        target.mZoneSettingMenu = null;
        target.mRecordingBtn = null;
    }
}
