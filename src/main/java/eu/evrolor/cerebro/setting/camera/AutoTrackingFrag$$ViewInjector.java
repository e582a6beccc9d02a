/*
 * Wires the fragment's motion tracking switch field to the view with id switch_motion_track, using
 * the finder's required-view lookup.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class AutoTrackingFrag$$ViewInjector<T extends AutoTrackingFrag> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.switch_motion_track, "field 'mSwitchMotionTrack'");
        target.mSwitchMotionTrack = finder.castView(view, R.id.switch_motion_track, "field 'mSwitchMotionTrack'");
    }

    /**
     * Sets the field back to null so the target no longer refers to the view.
     */
    @Override public void reset(T target) {
        target.mSwitchMotionTrack = null;
    }
}
