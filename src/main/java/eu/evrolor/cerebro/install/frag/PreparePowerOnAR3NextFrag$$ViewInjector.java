/*
 * Binds the six TextViews of PreparePowerOnAR3NextFrag to views in an inflated layout, and clears
 * them again. inject looks up each id in the source and stores the cast view in the matching field
 * of the target. reset sets the same six fields back to null, so the two methods must stay in step
 * whenever a field is added or removed.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR3NextFrag$$ViewInjector<T extends eu.evrolor.cerebro.install.frag.PreparePowerOnAR3NextFrag>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout. castView fails the same way if the view is not a TextView, so a layout that
        // lacks any of these ids cannot be injected.
        view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig3Left, "field 'mTxtAR3ConnectPowerDescFig3L'");
        target.mTxtAR3ConnectPowerDescFig3L = finder.castView(view, R.id.txtAR3ConnectPowerDescFig3Left, "field 'mTxtAR3ConnectPowerDescFig3L'");
        view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig3Right, "field 'mTxtAR3ConnectPowerDescFig3R'");
        target.mTxtAR3ConnectPowerDescFig3R = finder.castView(view, R.id.txtAR3ConnectPowerDescFig3Right, "field 'mTxtAR3ConnectPowerDescFig3R'");
        view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig4Left, "field 'mTxtAR3ConnectPowerDescFig4L'");
        target.mTxtAR3ConnectPowerDescFig4L = finder.castView(view, R.id.txtAR3ConnectPowerDescFig4Left, "field 'mTxtAR3ConnectPowerDescFig4L'");
        view = finder.findRequiredView(source, R.id.txtAR3ConnectPowerDescFig4Right, "field 'mTxtAR3ConnectPowerDescFig4R'");
        target.mTxtAR3ConnectPowerDescFig4R = finder.castView(view, R.id.txtAR3ConnectPowerDescFig4Right, "field 'mTxtAR3ConnectPowerDescFig4R'");
        view = finder.findRequiredView(source, R.id.txt_fig3, "field 'mTxtFig3'");
        target.mTxtFig3 = finder.castView(view, R.id.txt_fig3, "field 'mTxtFig3'");
        view = finder.findRequiredView(source, R.id.txt_fig4, "field 'mTxtFig4'");
        target.mTxtFig4 = finder.castView(view, R.id.txt_fig4, "field 'mTxtFig4'");
    }

    @Override public void reset(T target) {
        target.mTxtAR3ConnectPowerDescFig3L = null;
        target.mTxtAR3ConnectPowerDescFig3R = null;
        target.mTxtAR3ConnectPowerDescFig4L = null;
        target.mTxtAR3ConnectPowerDescFig4R = null;
        target.mTxtFig3 = null;
        target.mTxtFig4 = null;
    }
}
