/*
 * Binds the seven PreparePowerOnAR3Frag text views by id when ButterKnife.inject runs, and nulls
 * them on reset. Each findRequiredView call finds the view in the source, and castView assigns it
 * to the matching field. The quoted label appears in the error for a missing view. The placement
 * guide link is the only view that also gets a click listener.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR3Frag$$ViewInjector<T extends PreparePowerOnAR3Frag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig1Left, "field 'mTxtAR3ConnectPowerDescFig1L'");
    target.mTxtAR3ConnectPowerDescFig1L = finder.castView(view, R.id.txtAR3ConnectPowerDescFig1Left, "field 'mTxtAR3ConnectPowerDescFig1L'");
    view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig1Right, "field 'mTxtAR3ConnectPowerDescFig1R'");
    target.mTxtAR3ConnectPowerDescFig1R = finder.castView(view, R.id.txtAR3ConnectPowerDescFig1Right, "field 'mTxtAR3ConnectPowerDescFig1R'");
    view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig2Left, "field 'mTxtAR3ConnectPowerDescFig2L'");
    target.mTxtAR3ConnectPowerDescFig2L = finder.castView(view, R.id.txtAR3ConnectPowerDescFig2Left, "field 'mTxtAR3ConnectPowerDescFig2L'");
    view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig2Right, "field 'mTxtAR3ConnectPowerDescFig2R'");
    target.mTxtAR3ConnectPowerDescFig2R = finder.castView(view, R.id.txtAR3ConnectPowerDescFig2Right, "field 'mTxtAR3ConnectPowerDescFig2R'");
    // The label names both the field and onClickPlacementGuide because this view is bound for
    // both.
    view = finder.findRequiredView(source, R.id.txtPlacementGuideLinkAR3, "field 'mPlacementGuideTxtAR3' and method 'onClickPlacementGuide'");
    target.mPlacementGuideTxtAR3 = finder.castView(view, R.id.txtPlacementGuideLinkAR3, "field 'mPlacementGuideTxtAR3'");
    // Installs the link's click listener, built from this injector and the target fragment; the
    // fragment's @OnClick handler for this id is onClickPlacementGuide.
    view.setOnClickListener(
      new PreparePowerOnAR3PlacementClick(this, target)
    );
    view = finder.findRequiredView(source, R.id.txt_fig1, "field 'mTxtFig1'");
    target.mTxtFig1 = finder.castView(view, R.id.txt_fig1, "field 'mTxtFig1'");
    view = finder.findRequiredView(source, R.id.txt_fig2, "field 'mTxtFig2'");
    target.mTxtFig2 = finder.castView(view, R.id.txt_fig2, "field 'mTxtFig2'");
  }

  /**
   * Runs through ButterKnife.reset from onDestroyView and clears every bound field, including the
   * link, so none of them points into the destroyed layout.
   */
  @Override public void reset(T target) {
    target.mTxtAR3ConnectPowerDescFig1L = null;
    target.mTxtAR3ConnectPowerDescFig1R = null;
    target.mTxtAR3ConnectPowerDescFig2L = null;
    target.mTxtAR3ConnectPowerDescFig2R = null;
    target.mPlacementGuideTxtAR3 = null;
    target.mTxtFig1 = null;
    target.mTxtFig2 = null;
  }
}
