/*
 * Looks up five required text views in a source view and stores each one in the matching field of
 * a PreparePowerOnAR3SWaterproofFrag, and can later null all five. The fragment's
 * ButterKnife.inject(this, view) call leads to inject, and its ButterKnife.reset(this) call leads
 * to reset. Both methods cover the same five fields, so a field added to one must be added to the
 * other.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR3SWaterproofFrag$$ViewInjector<T extends PreparePowerOnAR3SWaterproofFrag> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description when the
   * id is absent from source, and castView then casts the found view to the field's type. A layout
   * without any one of these ids therefore stops the injection instead of leaving that field null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtAR3SDescribe, "field 'mTxtAR3SDescribe'");
    target.mTxtAR3SDescribe = finder.castView(view, R.id.txtAR3SDescribe, "field 'mTxtAR3SDescribe'");
    view = finder.findRequiredView(source, R.id.txtAR3SWaterProofDes1, "field 'mTxtAR3SWaterProofDes1'");
    target.mTxtAR3SWaterProofDes1 = finder.castView(view, R.id.txtAR3SWaterProofDes1, "field 'mTxtAR3SWaterProofDes1'");
    view = finder.findRequiredView(source, R.id.txtAR3SWaterProofDes2, "field 'mTxtAR3SWaterProofDes2'");
    target.mTxtAR3SWaterProofDes2 = finder.castView(view, R.id.txtAR3SWaterProofDes2, "field 'mTxtAR3SWaterProofDes2'");
    view = finder.findRequiredView(source, R.id.txtAR3SWaterProofDes3, "field 'mTxtAR3SWaterProofDes3'");
    target.mTxtAR3SWaterProofDes3 = finder.castView(view, R.id.txtAR3SWaterProofDes3, "field 'mTxtAR3SWaterProofDes3'");
    view = finder.findRequiredView(source, R.id.txtAR3SWaterProofDes4, "field 'mTxtAR3SWaterProofDes4'");
    target.mTxtAR3SWaterProofDes4 = finder.castView(view, R.id.txtAR3SWaterProofDes4, "field 'mTxtAR3SWaterProofDes4'");
  }

  /**
   * Clears every field set by inject so the fragment no longer points at views from a destroyed
   * view hierarchy.
   */
  @Override public void reset(T target) {
    target.mTxtAR3SDescribe = null;
    target.mTxtAR3SWaterProofDes1 = null;
    target.mTxtAR3SWaterProofDes2 = null;
    target.mTxtAR3SWaterProofDes3 = null;
    target.mTxtAR3SWaterProofDes4 = null;
  }
}
