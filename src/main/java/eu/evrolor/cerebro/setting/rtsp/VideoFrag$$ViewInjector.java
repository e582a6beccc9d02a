/*
 * Binds VideoFrag's two switches to its fields and attaches a checked-change listener to each,
 * built with this injector and target; reset nulls both fields.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class VideoFrag$$ViewInjector<T extends VideoFrag> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The listener is set through CompoundButton, so it fires on any check change, including
        // setChecked calls the fragment makes after injection.
        view = (View)finder.findRequiredView(source, R.id.switch_show_resolution, "field 'mSwitchShowRes' and method 'onSwitchShowResolutionCheckedChanged'");
        target.mSwitchShowRes = finder.<Switch>castView(view, R.id.switch_show_resolution, "field 'mSwitchShowRes'"
        );
        ((CompoundButton) view).setOnCheckedChangeListener(new ShowResolutionCheckedListener(
          this, target
        ));
        view = (View)finder.findRequiredView(source, R.id.switch_show_viewer, "field 'mSwitchViewerDisplay' and method 'onSwitchDisplayViewerCheckedChanged'");
        target.mSwitchViewerDisplay = finder.<Switch>castView(view, R.id.switch_show_viewer, "field 'mSwitchViewerDisplay'"
        );
        ((CompoundButton) view).setOnCheckedChangeListener(new DisplayViewerCheckedListener(
          this, target
        ));
    }

    /**
     * Clears both switch references once VideoFrag's view is destroyed.
     */
    @Override
    public void reset(T target) {
        target.mSwitchShowRes = null;
        target.mSwitchViewerDisplay = null;
    }
}
