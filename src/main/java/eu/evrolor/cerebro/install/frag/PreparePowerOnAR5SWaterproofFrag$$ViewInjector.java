/*
 * Binds the five TextView fields of PreparePowerOnAR5SWaterproofFrag to views found by id in its
 * inflated layout, and clears them again. The fragment's ButterKnife.inject call in onCreateView
 * runs inject, and its ButterKnife.reset call in onDestroyView runs reset. The fields therefore
 * hold views only between those two calls.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class PreparePowerOnAR5SWaterproofFrag$$ViewInjector<T extends PreparePowerOnAR5SWaterproofFrag> implements ButterKnife.Injector<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks the id up in source and fails,
   * naming the quoted field, when the layout lacks it. castView then turns the View into the
   * field's TextView type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtAR5SDescribe, "field 'mTxtAR5SDescribe'");
    target.mTxtAR5SDescribe = finder.castView(view, R.id.txtAR5SDescribe, "field 'mTxtAR5SDescribe'");
    view = finder.findRequiredView(source, R.id.txtAR5SWaterProofDes1, "field 'mTxtAR5SWaterProofDes1'");
    target.mTxtAR5SWaterProofDes1 = finder.castView(view, R.id.txtAR5SWaterProofDes1, "field 'mTxtAR5SWaterProofDes1'");
    view = finder.findRequiredView(source, R.id.txtAR5SWaterProofDes2, "field 'mTxtAR5SWaterProofDes2'");
    target.mTxtAR5SWaterProofDes2 = finder.castView(view, R.id.txtAR5SWaterProofDes2, "field 'mTxtAR5SWaterProofDes2'");
    view = finder.findRequiredView(source, R.id.txtAR5SWaterProofDes3, "field 'mTxtAR5SWaterProofDes3'");
    target.mTxtAR5SWaterProofDes3 = finder.castView(view, R.id.txtAR5SWaterProofDes3, "field 'mTxtAR5SWaterProofDes3'");
    view = finder.findRequiredView(source, R.id.txtAR5SWaterProofDes4, "field 'mTxtAR5SWaterProofDes4'");
    target.mTxtAR5SWaterProofDes4 = finder.castView(view, R.id.txtAR5SWaterProofDes4, "field 'mTxtAR5SWaterProofDes4'");
  }

  /**
   * Sets every field that inject fills back to null, so the fragment no longer holds the destroyed
   * view tree. A view added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mTxtAR5SDescribe = null;
    target.mTxtAR5SWaterProofDes1 = null;
    target.mTxtAR5SWaterProofDes2 = null;
    target.mTxtAR5SWaterProofDes3 = null;
    target.mTxtAR5SWaterProofDes4 = null;
  }
}
