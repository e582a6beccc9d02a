/*
 * Binds the ten TextView fields of PreparePowerOnDeluxeFrag to views found by id, and attaches the
 * click handler for the placement guide link. inject runs from the fragment's onCreateView and
 * reset from its onDestroyView. Between those calls the fields point at live views.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnDeluxeFrag$$ViewInjector<T extends PreparePowerOnDeluxeFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup works the same way. findRequiredView fails with the quoted description when the
    // id is absent, and castView gives the view the field's TextView type. A layout missing any of
    // these ids stops injection rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDesc, "field 'mDeluxeConnectPowerDesc'");
    target.mDeluxeConnectPowerDesc = finder.castView(view, R.id.txtDeluxeConnectPowerDesc, "field 'mDeluxeConnectPowerDesc'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig1Left, "field 'mDeluxeConnectPowerDescFig1L'");
    target.mDeluxeConnectPowerDescFig1L = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig1Left, "field 'mDeluxeConnectPowerDescFig1L'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig1Right, "field 'mDeluxeConnectPowerDescFig1R'");
    target.mDeluxeConnectPowerDescFig1R = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig1Right, "field 'mDeluxeConnectPowerDescFig1R'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig2Left, "field 'mDeluxeConnectPowerDescFig2L'");
    target.mDeluxeConnectPowerDescFig2L = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig2Left, "field 'mDeluxeConnectPowerDescFig2L'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig2Right, "field 'mDeluxeConnectPowerDescFig2R'");
    target.mDeluxeConnectPowerDescFig2R = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig2Right, "field 'mDeluxeConnectPowerDescFig2R'");
    // This is the only view that gets both a field and a click listener, which is why its
    // description also names onClickPlacementGuide.
    view = finder.findRequiredView(source, R.id.txtPlacementGuideLinkDeluxe, "field 'mPlacementGuideTxtDeluxe' and method 'onClickPlacementGuide'");
    target.mPlacementGuideTxtDeluxe = finder.castView(view, R.id.txtPlacementGuideLinkDeluxe, "field 'mPlacementGuideTxtDeluxe'");
    // The listener is given the target fragment, which carries the onClickPlacementGuide method
    // named in the description above.
    view.setOnClickListener(
      new PreparePowerOnDeluxePlacementClick(this, target)
    );
    view = finder.findRequiredView(source, R.id.txt_hooks, "field 'mTxtHooks'");
    target.mTxtHooks = finder.castView(view, R.id.txt_hooks, "field 'mTxtHooks'");
    view = finder.findRequiredView(source, R.id.txt_screw, "field 'mTxtScrew'");
    target.mTxtScrew = finder.castView(view, R.id.txt_screw, "field 'mTxtScrew'");
    view = finder.findRequiredView(source, R.id.txt_fig1, "field 'mTxtFig1'");
    target.mTxtFig1 = finder.castView(view, R.id.txt_fig1, "field 'mTxtFig1'");
    view = finder.findRequiredView(source, R.id.txt_fig2, "field 'mTxtFig2'");
    target.mTxtFig2 = finder.castView(view, R.id.txt_fig2, "field 'mTxtFig2'");
  }

  /**
   * Nulls all ten fields. reset clears fields only; the listener set in inject stays attached to
   * the view itself.
   */
  @Override public void reset(T target) {
    target.mDeluxeConnectPowerDesc = null;
    target.mDeluxeConnectPowerDescFig1L = null;
    target.mDeluxeConnectPowerDescFig1R = null;
    target.mDeluxeConnectPowerDescFig2L = null;
    target.mDeluxeConnectPowerDescFig2R = null;
    target.mPlacementGuideTxtDeluxe = null;
    target.mTxtHooks = null;
    target.mTxtScrew = null;
    target.mTxtFig1 = null;
    target.mTxtFig2 = null;
  }
}
