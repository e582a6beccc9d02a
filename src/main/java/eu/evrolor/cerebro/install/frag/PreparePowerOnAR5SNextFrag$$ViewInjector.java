/*
 * Binds the four text views of the second AR5S power page into a PreparePowerOnAR5SNextFrag and
 * nulls them again. The fragment's ButterKnife inject and reset calls lead to these two methods.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR5SNextFrag$$ViewInjector<T extends PreparePowerOnAR5SNextFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is absent, and castView casts to
    // the field's type. mTxtFig3Describe1 is filled from the txt_fig5_describe1 id, as its
    // annotation in the fragment declares.
    view = finder.findRequiredView(source, R.id.txtAR5SConnectPowerDescFig3Left, "field 'mTxtAR5SConnectPowerDescFig3L'");
    target.mTxtAR5SConnectPowerDescFig3L = finder.castView(view, R.id.txtAR5SConnectPowerDescFig3Left, "field 'mTxtAR5SConnectPowerDescFig3L'");
    view = finder.findRequiredView(source, R.id.txtAR5SConnectPowerDescFig3Right, "field 'mTxtAR5SConnectPowerDescFig3R'");
    target.mTxtAR5SConnectPowerDescFig3R = finder.castView(view, R.id.txtAR5SConnectPowerDescFig3Right, "field 'mTxtAR5SConnectPowerDescFig3R'");
    view = finder.findRequiredView(source, R.id.txt_fig5_describe1, "field 'mTxtFig3Describe1'");
    target.mTxtFig3Describe1 = finder.castView(view, R.id.txt_fig5_describe1, "field 'mTxtFig3Describe1'");
    view = finder.findRequiredView(source, R.id.txt_fig3, "field 'mTxtFig3'");
    target.mTxtFig3 = finder.castView(view, R.id.txt_fig3, "field 'mTxtFig3'");
  }

  /**
   * Clears exactly the four fields set in inject; changes to one method must be repeated in the
   * other.
   */
  @Override public void reset(T target) {
    target.mTxtAR5SConnectPowerDescFig3L = null;
    target.mTxtAR5SConnectPowerDescFig3R = null;
    target.mTxtFig3Describe1 = null;
    target.mTxtFig3 = null;
  }
}
