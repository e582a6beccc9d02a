/*
 * Exposes the views of the live camera screen to the code that drives them. These include the RTC
 * video view and its loading indicators, the motion control and activity zone overlays, the event
 * snapshot, the recording info, the timeline widget with its buttons, and the offline device
 * message. It declares no bound variables, so callers set these views directly.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;

import eu.evrolor.cerebro.live.zone.ActivityZoneView;
import eu.evrolor.cerebro.multilive.MotionControlView;
import eu.evrolor.cerebro.multilive.RtcVideoViewV2;

public abstract class LiveViewBindingBase extends ViewDataBinding {

    /**
     * All fields are public and final: each is set once in the constructor and never reassigned,
     * so callers may keep references to them.
     */
    public final ActivityZoneView activityZoneView;
    public final TextView deviceInfoText;
    public final TextView deviceOfflineAmidText;
    public final LinearLayout deviceOfflineMsgLayout;
    public final ImageView eventSnapshotImage;
    public final TextView eventTitleText;
    /**
     * Floating action button from the com.getbase library rather than the platform's own widgets.
     */
    public final FloatingActionButton fabSmallScreenButton;
    public final ImageView deviceStateIcon;
    public final RelativeLayout layoutEventSnapshot;
    public final FrameLayout layoutFlashFrame;
    public final LinearLayout layoutRecordingInfo;
    public final TextView loadPercentText;
    public final TextView rtcLoadText;
    public final MotionControlView motionControlView;
    public final ProgressBar rtcProgressBar;
    public final ImageView rtcRecordingLed;
    public final ImageView rtcVideoSelection;
    public final RtcVideoViewV2 rtcVideoView;
    public final LinearLayout timelineProgress;
    public final HorizontalTimeLine timelineView;
    public final Button timelineBackToLiveButton;
    public final LinearLayout timelineBtnLayout;
    public final RelativeLayout timelineLayout;
    public final LinearLayout timelinePositionLayout;
    public final TextView timelinePositionText;
    public final Button timelineScaleButton;
    public final Button timelineSeekToButton;
    public final RelativeLayout timelineWidgetLayout;
    public final TextView videoFragmentName;


    /**
     * Parameters map to fields one to one in declaration order, though many names differ.
     * deviceSettingsSummary fills deviceInfoText, deviceMsgAmid fills deviceOfflineAmidText,
     * processBar fills rtcProgressBar, rtcRecordingIcon fills rtcRecordingLed, videoSelectedIcon
     * fills rtcVideoSelection, timelineProgressBar fills timelineProgress, and timelineTextView
     * fills timelinePositionText.
     */
    protected LiveViewBindingBase(Object component, View root, int index, ActivityZoneView activityZone,
            TextView deviceSettingsSummary, TextView deviceMsgAmid, LinearLayout deviceMessageContainer,
            ImageView eventSnapIcon, TextView eventTitle, FloatingActionButton fabSmallScreen,
            ImageView deviceStateIcon, RelativeLayout layoutEventSnapshot, FrameLayout flashFrame,
            LinearLayout recordingInfo, TextView loadPercentTxt, TextView rtcLoadTxt,
            MotionControlView motionView, ProgressBar processBar, ImageView rtcRecordingIcon,
            ImageView videoSelectedIcon, RtcVideoViewV2 rtcVideoV2, LinearLayout timelineProgressBar,
            HorizontalTimeLine timeLineView, Button backTolive, LinearLayout timelineButtonLayout,
            RelativeLayout timelineLayoutView, LinearLayout timelinePositionLayout,
            TextView timelineTextView, Button scaleBtn, Button seekToBtn, RelativeLayout timelineWidgetLayout,
            TextView fragmentNameText) {
        // index is passed through to ViewDataBinding unchanged.
        super(component, root, index);
        this.activityZoneView = activityZone;
        this.deviceInfoText = deviceSettingsSummary;
        this.deviceOfflineAmidText = deviceMsgAmid;
        this.deviceOfflineMsgLayout = deviceMessageContainer;
        this.eventSnapshotImage = eventSnapIcon;
        this.eventTitleText = eventTitle;
        this.fabSmallScreenButton = fabSmallScreen;
        this.deviceStateIcon = deviceStateIcon;
        this.layoutEventSnapshot = layoutEventSnapshot;
        this.layoutFlashFrame = flashFrame;
        this.layoutRecordingInfo = recordingInfo;
        this.loadPercentText = loadPercentTxt;
        this.rtcLoadText = rtcLoadTxt;
        this.motionControlView = motionView;
        this.rtcProgressBar = processBar;
        this.rtcRecordingLed = rtcRecordingIcon;
        this.rtcVideoSelection = videoSelectedIcon;
        this.rtcVideoView = rtcVideoV2;
        this.timelineProgress = timelineProgressBar;
        this.timelineView = timeLineView;
        this.timelineBackToLiveButton = backTolive;
        this.timelineBtnLayout = timelineButtonLayout;
        this.timelineLayout = timelineLayoutView;
        this.timelinePositionLayout = timelinePositionLayout;
        this.timelinePositionText = timelineTextView;
        this.timelineScaleButton = scaleBtn;
        this.timelineSeekToButton = seekToBtn;
        this.timelineWidgetLayout = timelineWidgetLayout;
        this.videoFragmentName = fragmentNameText;
    }
}
