/*
 * Binds the nine TextViews of PreparePowerOnAR3SFrag to views in its inflated layout and wires the
 * placement-guide link to the fragment's click handler. inject looks up each id in the source,
 * casts it and stores it in the target field. reset nulls the same nine fields. The click listener
 * is attached to the view itself, and reset does not remove it.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR3SFrag$$ViewInjector<T extends eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SFrag>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws with the quoted field description if the id is missing or the view
        // has the wrong type, so injection stops at the first absent view.
        view = finder.findRequiredView(source, R.id.txtAR3SConnectPowerDescFig1Left, "field 'mTxtAR3SConnectPowerDescFig1L'");
        target.mTxtAR3SConnectPowerDescFig1L = finder.castView(view, R.id.txtAR3SConnectPowerDescFig1Left, "field 'mTxtAR3SConnectPowerDescFig1L'");
        view = finder.findRequiredView(source, R.id.txtAR3SConnectPowerDescFig1Right, "field 'mTxtAR3SConnectPowerDescFig1R'");
        target.mTxtAR3SConnectPowerDescFig1R = finder.castView(view, R.id.txtAR3SConnectPowerDescFig1Right, "field 'mTxtAR3SConnectPowerDescFig1R'");
        view = finder.findRequiredView(source, R.id.txtAR3SConnectPowerDescFig2Left, "field 'mTxtAR3SConnectPowerDescFig2L'");
        target.mTxtAR3SConnectPowerDescFig2L = finder.castView(view, R.id.txtAR3SConnectPowerDescFig2Left, "field 'mTxtAR3SConnectPowerDescFig2L'");
        view = finder.findRequiredView(source, R.id.txtAR3SConnectPowerDescFig2Right, "field 'mTxtAR3SConnectPowerDescFig2R'");
        target.mTxtAR3SConnectPowerDescFig2R = finder.castView(view, R.id.txtAR3SConnectPowerDescFig2Right, "field 'mTxtAR3SConnectPowerDescFig2R'");
        view = finder.findRequiredView(source, R.id.txt_fig1_describe1, "field 'mTxtFig1Describe1'");
        target.mTxtFig1Describe1 = finder.castView(view, R.id.txt_fig1_describe1, "field 'mTxtFig1Describe1'");
        view = finder.findRequiredView(source, R.id.txt_fig2_describe1, "field 'mTxtFig2Describe1'");
        target.mTxtFig2Describe1 = finder.castView(view, R.id.txt_fig2_describe1, "field 'mTxtFig2Describe1'");
        // The description names both a field and a method because this one view backs the
        // mPlacementGuideTxtAR3S field and the onClickPlacementGuide handler.
        view = finder.findRequiredView(source, R.id.txtPlacementGuideLinkAR3S, "field 'mPlacementGuideTxtAR3S' and method 'onClickPlacementGuide'");
        target.mPlacementGuideTxtAR3S = finder.castView(view, R.id.txtPlacementGuideLinkAR3S, "field 'mPlacementGuideTxtAR3S'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClickPlacementGuide once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                // target is declared final so the anonymous listener can capture it, and the
                // clicked view v is passed through unchanged.
                target.onClickPlacementGuide(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_fig1, "field 'mTxtFig1'");
        target.mTxtFig1 = finder.castView(view, R.id.txt_fig1, "field 'mTxtFig1'");
        view = finder.findRequiredView(source, R.id.txt_fig2, "field 'mTxtFig2'");
        target.mTxtFig2 = finder.castView(view, R.id.txt_fig2, "field 'mTxtFig2'");
    }

    @Override public void reset(T target) {
        target.mTxtAR3SConnectPowerDescFig1L = null;
        target.mTxtAR3SConnectPowerDescFig1R = null;
        target.mTxtAR3SConnectPowerDescFig2L = null;
        target.mTxtAR3SConnectPowerDescFig2R = null;
        target.mTxtFig1Describe1 = null;
        target.mTxtFig2Describe1 = null;
        target.mPlacementGuideTxtAR3S = null;
        target.mTxtFig1 = null;
        target.mTxtFig2 = null;
    }
}
