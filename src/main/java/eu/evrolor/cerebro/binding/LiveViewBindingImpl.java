/*
 * Locates the 30 indexed views of the live camera screen and hands them to LiveViewBindingBase. It
 * binds no variables, so executeBindings only clears the dirty mask. The root RelativeLayout is
 * found through its layout tag at slot 0, and the other 29 views through the id table at slots 1
 * to 29. invalidateAll sets 0x1, hasPendingBindings reports any set bit, and a pass reads and
 * clears the mask under the lock.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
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

public class LiveViewBindingImpl extends LiveViewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id maps to its slot in the bindings array. The super call below must cast each slot to
     * the matching view type, for example slot 1 to RtcVideoViewV2 and slot 16 to
     * HorizontalTimeLine, or construction fails with a ClassCastException.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(eu.evrolor.cerebro.R.id.rtc_video_view, 1);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.rtc_motion_view, 2);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.activity_zone_view, 3);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.rtc_video_selection, 4);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.layout_recording_info, 5);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.rtc_recording_led, 6);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.rtc_progress_bar, 7);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.load_percent_txt, 8);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.rtc_load_txt, 9);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.layout_flash_frame, 10);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.layout_event_snapshot, 11);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.event_snapshot, 12);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.event_title, 13);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelineLayout, 14);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelineWidgetLayout, 15);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timeLineView, 16);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelineScaleBtn, 17);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timeLineProgress, 18);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelineBtnLayout, 19);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelineSeekTo, 20);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelineBackToLive, 21);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.fab_btn_view_smallscreen, 22);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelinePosition, 23);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.timelinePositionTxt, 24);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.video_fragName, 25);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.deviceInfo, 26);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.deviceOffLineMsgGP, 27);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.imgDeviceStateICon, 28);
        viewsWithIds.put(eu.evrolor.cerebro.R.id.deviceOffLineAmid, 29);
    }
    private final RelativeLayout rootLayout;


    public LiveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 30 slots: the root plus the 29 ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewsWithIds));
    }
    private LiveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For instance, the
        // activity zone view at slot 3 comes first and the video view at slot 1 comes eighteenth.
        super(bindingComponent, root, 0
            , (ActivityZoneView) bindings[3]
            , (TextView) bindings[26]
            , (TextView) bindings[29]
            , (LinearLayout) bindings[27]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (FloatingActionButton) bindings[22]
            , (ImageView) bindings[28]
            , (RelativeLayout) bindings[11]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (MotionControlView) bindings[2]
            , (ProgressBar) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (RtcVideoViewV2) bindings[1]
            , (LinearLayout) bindings[18]
            , (HorizontalTimeLine) bindings[16]
            , (Button) bindings[21]
            , (LinearLayout) bindings[19]
            , (RelativeLayout) bindings[14]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[24]
            , (Button) bindings[17]
            , (Button) bindings[20]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[25]
            );
        // The root layout stays private, and it is the only view whose tag is cleared because it
        // alone was found by tag.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass clears the mask; with no variables there is nothing to copy into the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the mask is all a pass does, so hasPendingBindings returns false
        // afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
