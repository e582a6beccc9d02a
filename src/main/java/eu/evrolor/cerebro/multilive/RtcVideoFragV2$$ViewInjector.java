/*
 * Binds the views of an RtcVideoFragV2 layout to the fragment's view fields and wires four views
 * to click listeners, using ButterKnife's injector contract. inject looks up each id in the source
 * through the Finder, casts the view to the field's declared type and stores it on the target.
 * reset clears those same fields so the target no longer holds references to the views. Call
 * inject before the fragment touches any of these fields; after reset, each of them reads null.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.zone.ActivityZoneView;

/**
 * The type parameter ties the injector to RtcVideoFragV2 or a subclass, because it writes that
 * class's fields directly and they must be visible from this package.
 */
public class RtcVideoFragV2$$ViewInjector<T extends RtcVideoFragV2> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so the source's view hierarchy must contain every id
     * below. In ButterKnife, a missing id raises an exception whose message includes the quoted
     * description, such as "field 'mProgress'", which points to the field that failed.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against the field's type. If the layout gives this id a
        // different widget class, inject fails here with the same description rather than later in
        // the fragment.
        target.mProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.rtc_progress_bar, "field 'mProgress'"), R.id.rtc_progress_bar, "field 'mProgress'");
        target.mRtcLoadTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rtc_load_txt, "field 'mRtcLoadTxt'"), R.id.rtc_load_txt, "field 'mRtcLoadTxt'");
        target.mLoadPercentTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.load_percent_txt, "field 'mLoadPercentTxt'"), R.id.load_percent_txt, "field 'mLoadPercentTxt'");
        target.mTimelineLabelTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.timelinePositionTxt, "field 'mTimelineLabelTxt'"), R.id.timelinePositionTxt, "field 'mTimelineLabelTxt'");
        target.mEventTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_title, "field 'mEventTitle'"), R.id.event_title, "field 'mEventTitle'");
        // This view is looked up once and then used twice, for the field and for the click
        // listener. Its description therefore names both the field and the method, so a failed
        // lookup reports both.
        View view = (View) finder.findRequiredView(source, R.id.timelineScaleBtn, "field 'mTimelineScaleBtn' and method 'onClickTimelineScaleeBtn'");
        target.mTimelineScaleBtn = (Button) finder.castView(view, R.id.timelineScaleBtn, "field 'mTimelineScaleBtn'");
        // The listener receives both this injector and the target, so the click handling reaches
        // the fragment instance that was just bound.
        view.setOnClickListener(new TimelineScaleClickListener( this, target ));
        // RtcVideoViewV2 and MotionControlView are cast without imports, so they must live in this
        // package, eu.evrolor.cerebro.multilive.
        target.mRtcView = (RtcVideoViewV2) finder.castView((View) finder.findRequiredView(source, R.id.rtc_video_view, "field 'mRtcView'"), R.id.rtc_video_view, "field 'mRtcView'");
        target.mRtcVideoSelection = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rtc_video_selection, "field 'mRtcVideoSelection'"), R.id.rtc_video_selection, "field 'mRtcVideoSelection'");
        target.mRecordingLed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rtc_recording_led, "field 'mRecordingLed'"), R.id.rtc_recording_led, "field 'mRecordingLed'");
        target.mEventSnapshot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.event_snapshot, "field 'mEventSnapshot'"), R.id.event_snapshot, "field 'mEventSnapshot'");
        target.mFlashView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_flash_frame, "field 'mFlashView'"), R.id.layout_flash_frame, "field 'mFlashView'");
        target.mTimelineLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.timelineLayout, "field 'mTimelineLayout'"), R.id.timelineLayout, "field 'mTimelineLayout'");
        target.mLayoutEventSnapshot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_event_snapshot, "field 'mLayoutEventSnapshot'"), R.id.layout_event_snapshot, "field 'mLayoutEventSnapshot'");
        target.mLayoutRecordingInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_recording_info, "field 'mLayoutRecordingInfo'"), R.id.layout_recording_info, "field 'mLayoutRecordingInfo'");
        target.mTimelineProgress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.timeLineProgress, "field 'mTimelineProgress'"), R.id.timeLineProgress, "field 'mTimelineProgress'");
        target.mTimelineLabel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.timelinePosition, "field 'mTimelineLabel'"), R.id.timelinePosition, "field 'mTimelineLabel'");
        target.mRtcMotionView = (MotionControlView) finder.castView((View) finder.findRequiredView(source, R.id.rtc_motion_view, "field 'mRtcMotionView'"), R.id.rtc_motion_view, "field 'mRtcMotionView'");
        target.mActivityZoneView = (ActivityZoneView) finder.castView((View) finder.findRequiredView(source, R.id.activity_zone_view, "field 'mActivityZoneView'"), R.id.activity_zone_view, "field 'mActivityZoneView'");
        target.mTimelineScrollbar = (HorizontalTimeLine) finder.castView((View) finder.findRequiredView(source, R.id.timeLineView, "field 'mTimelineScrollbar'"), R.id.timeLineView, "field 'mTimelineScrollbar'");
        target.mTtDeviceInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deviceInfo, "field 'mTtDeviceInfo'"), R.id.deviceInfo, "field 'mTtDeviceInfo'");
        target.mLayoutDeviceOffLineMsgGP = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.deviceOffLineMsgGP, "field 'mLayoutDeviceOffLineMsgGP'"), R.id.deviceOffLineMsgGP, "field 'mLayoutDeviceOffLineMsgGP'");
        target.mTtDeviceOffLineAmid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deviceOffLineAmid, "field 'mTtDeviceOffLineAmid'"), R.id.deviceOffLineAmid, "field 'mTtDeviceOffLineAmid'");
        target.mImgDeviceStateICon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgDeviceStateICon, "field 'mImgDeviceStateICon'"), R.id.imgDeviceStateICon, "field 'mImgDeviceStateICon'");
        // The view variable is reused for three views that only receive listeners and have no
        // field. They are still required, so the layout must define timelineBackToLive,
        // timelineSeekTo and fab_btn_view_smallscreen, or inject fails.
        view = (View) finder.findRequiredView(source, R.id.timelineBackToLive, "method 'onClickTimelineLiveBtn'");
        view.setOnClickListener(new TimelineLiveClickListener( this, target ));
        view = (View) finder.findRequiredView(source, R.id.timelineSeekTo, "method 'onClickTimelineSeekBtn'");
        view.setOnClickListener(new TimelineSeekClickListener( this, target ));
        view = (View) finder.findRequiredView(source, R.id.fab_btn_view_smallscreen, "method 'onClickSmallScreenButton'");
        view.setOnClickListener(new PlacementGuideClickListener( this, target ));
    }

    /**
     * reset sets to null exactly the fields that inject assigned, in the same order. When a field
     * is added to inject, it also has to be added here, or the target keeps a reference to that
     * view after reset.
     */
    @Override public void reset(T target) {
        target.mProgress = null;
        target.mRtcLoadTxt = null;
        target.mLoadPercentTxt = null;
        target.mTimelineLabelTxt = null;
        target.mEventTitle = null;
        target.mTimelineScaleBtn = null;
        target.mRtcView = null;
        target.mRtcVideoSelection = null;
        target.mRecordingLed = null;
        target.mEventSnapshot = null;
        target.mFlashView = null;
        target.mTimelineLayout = null;
        target.mLayoutEventSnapshot = null;
        target.mLayoutRecordingInfo = null;
        target.mTimelineProgress = null;
        target.mTimelineLabel = null;
        target.mRtcMotionView = null;
        target.mActivityZoneView = null;
        target.mTimelineScrollbar = null;
        target.mTtDeviceInfo = null;
        target.mLayoutDeviceOffLineMsgGP = null;
        target.mTtDeviceOffLineAmid = null;
        target.mImgDeviceStateICon = null;
    }
}
