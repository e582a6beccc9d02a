/*
 * Binds the four TextViews of PreparePowerOnAR3SNextFrag to views in its inflated layout, and
 * clears them again. inject stores each looked-up, cast view in the matching target field. It
 * throws with the quoted field description if an id is missing or its view is not a TextView.
 * reset nulls the same four fields, so both lists must change together.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR3SNextFrag$$ViewInjector<T extends eu.evrolor.cerebro.install.frag.PreparePowerOnAR3SNextFrag>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtAR3SConnectPowerDescFig3Left, "field 'mTxtAR3SConnectPowerDescFig3L'");
        target.mTxtAR3SConnectPowerDescFig3L = finder.castView(view, R.id.txtAR3SConnectPowerDescFig3Left, "field 'mTxtAR3SConnectPowerDescFig3L'");
        view = finder.findRequiredView(source, R.id.txtAR3SConnectPowerDescFig3Right, "field 'mTxtAR3SConnectPowerDescFig3R'");
        target.mTxtAR3SConnectPowerDescFig3R = finder.castView(view, R.id.txtAR3SConnectPowerDescFig3Right, "field 'mTxtAR3SConnectPowerDescFig3R'");
        view = finder.findRequiredView(source, R.id.txt_fig3_describe1, "field 'mTxtFig3Describe1'");
        target.mTxtFig3Describe1 = finder.castView(view, R.id.txt_fig3_describe1, "field 'mTxtFig3Describe1'");
        view = finder.findRequiredView(source, R.id.txt_fig3, "field 'mTxtFig3'");
        target.mTxtFig3 = finder.castView(view, R.id.txt_fig3, "field 'mTxtFig3'");
    }

    /**
     * Reached through ButterKnife.reset in onDestroyView, and it leaves the fields null until the
     * next inject.
     */
    @Override public void reset(T target) {
        target.mTxtAR3SConnectPowerDescFig3L = null;
        target.mTxtAR3SConnectPowerDescFig3R = null;
        target.mTxtFig3Describe1 = null;
        target.mTxtFig3 = null;
    }
}
