/*
 * Binds nine text views of the first AR5S power page into a PreparePowerOnAR5SFrag and attaches
 * one click listener, and can later null the nine fields. ButterKnife.inject in the fragment's
 * onCreateView leads to inject, and ButterKnife.reset in onDestroyView leads to reset. The order
 * of lookups here does not follow the field order in the fragment, and nothing depends on it.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR5SFrag$$ViewInjector<T extends PreparePowerOnAR5SFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when the id is missing from source.
    // castView then casts the result to the field's type.
    view = finder.findRequiredView(source, R.id.txtAR5SConnectPowerDescFig1Left, "field 'mTxtAR5SConnectPowerDescFig1L'");
    target.mTxtAR5SConnectPowerDescFig1L = finder.castView(view, R.id.txtAR5SConnectPowerDescFig1Left, "field 'mTxtAR5SConnectPowerDescFig1L'");
    view = finder.findRequiredView(source, R.id.txtAR5SConnectPowerDescFig1Right, "field 'mTxtAR5SConnectPowerDescFig1R'");
    target.mTxtAR5SConnectPowerDescFig1R = finder.castView(view, R.id.txtAR5SConnectPowerDescFig1Right, "field 'mTxtAR5SConnectPowerDescFig1R'");
    view = finder.findRequiredView(source, R.id.txtAR5SConnectPowerDescFig2Left, "field 'mTxtAR5SConnectPowerDescFig2L'");
    target.mTxtAR5SConnectPowerDescFig2L = finder.castView(view, R.id.txtAR5SConnectPowerDescFig2Left, "field 'mTxtAR5SConnectPowerDescFig2L'");
    view = finder.findRequiredView(source, R.id.txtAR5SConnectPowerDescFig2Right, "field 'mTxtAR5SConnectPowerDescFig2R'");
    target.mTxtAR5SConnectPowerDescFig2R = finder.castView(view, R.id.txtAR5SConnectPowerDescFig2Right, "field 'mTxtAR5SConnectPowerDescFig2R'");
    view = finder.findRequiredView(source, R.id.txt_fig1_describe1, "field 'mTxtFig1Describe1'");
    target.mTxtFig1Describe1 = finder.castView(view, R.id.txt_fig1_describe1, "field 'mTxtFig1Describe1'");
    view = finder.findRequiredView(source, R.id.txt_fig2_describe1, "field 'mTxtFig2Describe1'");
    target.mTxtFig2Describe1 = finder.castView(view, R.id.txt_fig2_describe1, "field 'mTxtFig2Describe1'");
    // The placement guide view does double duty. It is stored in mPlacementGuideTxtAR5S and also
    // given a click listener built from this injector and the target. That is why its description
    // names both the field and onClickPlacementGuide.
    view = finder.findRequiredView(source, R.id.txtPlacementGuideLinkAR5S, "field 'mPlacementGuideTxtAR5S' and method 'onClickPlacementGuide'");
    target.mPlacementGuideTxtAR5S = finder.castView(view, R.id.txtPlacementGuideLinkAR5S, "field 'mPlacementGuideTxtAR5S'");
    view.setOnClickListener(new PreparePowerOnAR5SPlacementClick(this, target));
    view = finder.findRequiredView(source, R.id.txt_fig1, "field 'mTxtFig1'");
    target.mTxtFig1 = finder.castView(view, R.id.txt_fig1, "field 'mTxtFig1'");
    view = finder.findRequiredView(source, R.id.txt_fig2, "field 'mTxtFig2'");
    target.mTxtFig2 = finder.castView(view, R.id.txt_fig2, "field 'mTxtFig2'");
  }

  /**
   * Clears the same nine fields that inject sets. The click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.mTxtAR5SConnectPowerDescFig1L = null;
    target.mTxtAR5SConnectPowerDescFig1R = null;
    target.mTxtAR5SConnectPowerDescFig2L = null;
    target.mTxtAR5SConnectPowerDescFig2R = null;
    target.mTxtFig1Describe1 = null;
    target.mTxtFig2Describe1 = null;
    target.mPlacementGuideTxtAR5S = null;
    target.mTxtFig1 = null;
    target.mTxtFig2 = null;
  }
}
