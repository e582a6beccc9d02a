/*
 * Binds the four views of a PreparePowerOnFrag from a source view and clears them again. inject
 * looks up each id, casts the view it finds to the field's type and stores it, then routes clicks
 * on the placement link to the fragment. reset nulls the same four fields.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnFrag$$ViewInjector<T extends PreparePowerOnFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, or its view has the wrong type, ButterKnife reports the quoted
    // description, so binding stops at the first such view.
    view = finder.findRequiredView(source, R.id.img_power_dev_type, "field 'mPowerDevType'");
    target.mPowerDevType = finder.castView(view, R.id.img_power_dev_type, "field 'mPowerDevType'");
    view = finder.findRequiredView(source, R.id.txtConnectPowerDesc1, "field 'mConnectPowerDescTxt1'");
    target.mConnectPowerDescTxt1 = finder.castView(view, R.id.txtConnectPowerDesc1, "field 'mConnectPowerDescTxt1'");
    view = finder.findRequiredView(source, R.id.txtConnectPowerDesc2, "field 'mConnectPowerDescTxt2'");
    target.mConnectPowerDescTxt2 = finder.castView(view, R.id.txtConnectPowerDesc2, "field 'mConnectPowerDescTxt2'");
    view = finder.findRequiredView(source, R.id.txtPlacementGuideLink, "field 'mPlacementGuideTxt' and method 'onClickPlacementGuide'");
    target.mPlacementGuideTxt = finder.castView(view, R.id.txtPlacementGuideLink, "field 'mPlacementGuideTxt'");
    // The debouncing listener drops taps that come in quick succession and passes each accepted
    // click to onClickPlacementGuide.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickPlacementGuide(v);
        }
      });
  }

  /**
   * Must clear the same fields that inject sets, so the fragment does not keep views after its
   * layout is gone.
   */
  @Override public void reset(T target) {
    target.mPowerDevType = null;
    target.mConnectPowerDescTxt1 = null;
    target.mConnectPowerDescTxt2 = null;
    target.mPlacementGuideTxt = null;
  }
}
