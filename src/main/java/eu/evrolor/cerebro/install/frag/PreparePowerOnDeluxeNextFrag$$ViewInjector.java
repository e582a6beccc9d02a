/*
 * Binds the twelve TextView fields of PreparePowerOnDeluxeNextFrag to views by id, and clears them
 * on reset. These are the left and right captions for figures 3 to 5, two descriptions, three
 * figure labels and the vertical alignment text. The fragment calls ButterKnife.inject from
 * onCreateView and ButterKnife.reset from onDestroyView, which run inject and reset here. Unlike
 * the first Deluxe page's injector, this one attaches no click listener.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnDeluxeNextFrag$$ViewInjector<T extends PreparePowerOnDeluxeNextFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup; it only carries the found view from
    // findRequiredView into castView before the field is set.
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so all twelve
    // ids must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig3Left, "field 'mDeluxeConnectPowerDescFig3L'");
    // castView gives the field its TextView type; a view of another type under this id makes
    // injection fail instead of assigning it.
    target.mDeluxeConnectPowerDescFig3L = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig3Left, "field 'mDeluxeConnectPowerDescFig3L'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig3Right, "field 'mDeluxeConnectPowerDescFig3R'");
    target.mDeluxeConnectPowerDescFig3R = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig3Right, "field 'mDeluxeConnectPowerDescFig3R'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig4Left, "field 'mDeluxeConnectPowerDescFig4L'");
    target.mDeluxeConnectPowerDescFig4L = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig4Left, "field 'mDeluxeConnectPowerDescFig4L'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig4Right, "field 'mDeluxeConnectPowerDescFig4R'");
    target.mDeluxeConnectPowerDescFig4R = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig4Right, "field 'mDeluxeConnectPowerDescFig4R'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig5Left, "field 'mDeluxeConnectPowerDescFig5L'");
    target.mDeluxeConnectPowerDescFig5L = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig5Left, "field 'mDeluxeConnectPowerDescFig5L'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDescFig5Right, "field 'mDeluxeConnectPowerDescFig5R'");
    target.mDeluxeConnectPowerDescFig5R = finder.castView(view, R.id.txtDeluxeConnectPowerDescFig5Right, "field 'mDeluxeConnectPowerDescFig5R'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDesc2, "field 'mDeluxeConnectPowerDesc2'");
    target.mDeluxeConnectPowerDesc2 = finder.castView(view, R.id.txtDeluxeConnectPowerDesc2, "field 'mDeluxeConnectPowerDesc2'");
    view = finder.findRequiredView(source, R.id.txtDeluxeConnectPowerDesc3, "field 'mDeluxeConnectPowerDesc3'");
    target.mDeluxeConnectPowerDesc3 = finder.castView(view, R.id.txtDeluxeConnectPowerDesc3, "field 'mDeluxeConnectPowerDesc3'");
    view = finder.findRequiredView(source, R.id.txt_fig3, "field 'mTxtFig3'");
    target.mTxtFig3 = finder.castView(view, R.id.txt_fig3, "field 'mTxtFig3'");
    view = finder.findRequiredView(source, R.id.txt_fig4, "field 'mTxtFig4'");
    target.mTxtFig4 = finder.castView(view, R.id.txt_fig4, "field 'mTxtFig4'");
    view = finder.findRequiredView(source, R.id.txt_fig5, "field 'mTxtFig5'");
    target.mTxtFig5 = finder.castView(view, R.id.txt_fig5, "field 'mTxtFig5'");
    view = finder.findRequiredView(source, R.id.txt_vertical_alignment, "field 'mVerticalAlignment'");
    target.mVerticalAlignment = finder.castView(view, R.id.txt_vertical_alignment, "field 'mVerticalAlignment'");
  }

  /**
   * Each field set in inject is nulled here. The two lists must stay in step, or a view keeps
   * being referenced after its tree is destroyed.
   */
  @Override public void reset(T target) {
    target.mDeluxeConnectPowerDescFig3L = null;
    target.mDeluxeConnectPowerDescFig3R = null;
    target.mDeluxeConnectPowerDescFig4L = null;
    target.mDeluxeConnectPowerDescFig4R = null;
    target.mDeluxeConnectPowerDescFig5L = null;
    target.mDeluxeConnectPowerDescFig5R = null;
    target.mDeluxeConnectPowerDesc2 = null;
    target.mDeluxeConnectPowerDesc3 = null;
    target.mTxtFig3 = null;
    target.mTxtFig4 = null;
    target.mTxtFig5 = null;
    target.mVerticalAlignment = null;
  }
}
