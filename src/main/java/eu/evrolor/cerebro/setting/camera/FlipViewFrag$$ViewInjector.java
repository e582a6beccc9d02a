/*
 * Binds FlipViewFrag's mSwitchFlipVideo to the switch_flip_video view found in source.
 * findRequiredView fails if that view is missing.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class FlipViewFrag$$ViewInjector<T extends FlipViewFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_flip_video, "field 'mSwitchFlipVideo'");
    target.mSwitchFlipVideo = finder.castView(view, R.id.switch_flip_video, "field 'mSwitchFlipVideo'");
  }

  @Override public void reset(T target) {
    // After reset the field is null, so the fragment must not touch the switch until inject runs
    // again on a new view.
    target.mSwitchFlipVideo = null;
  }
}
