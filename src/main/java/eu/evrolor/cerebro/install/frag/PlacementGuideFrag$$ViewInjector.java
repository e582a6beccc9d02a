/*
 * Binds the five text views of the placement guide layout to the matching fields of a
 * PlacementGuideFrag, and nulls them again on reset. PlacementGuideFrag calls ButterKnife.inject
 * in onCreateView and ButterKnife.reset in onDestroyView, which lead to inject and reset here, so
 * the fields only hold views between those two calls.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

/** Butter Knife injector that binds the fields annotated with InjectView. */
public class PlacementGuideFrag$$ViewInjector<T extends PlacementGuideFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; a missing id makes findRequiredView fail with
        // the quoted field name, and castView converts the found view to the field's type.
        View view;
        view = (View)finder.findRequiredView(source, R.id.txtPlacementGuideTitle, "field 'mTxtPlacementTitle'");
        target.mTxtPlacementTitle = finder.castView(view, R.id.txtPlacementGuideTitle, "field 'mTxtPlacementTitle'");
        view = (View)finder.findRequiredView(source, R.id.txtPlacementGuideWarning, "field 'mTxtPlacementGuideWarning'");
        target.mTxtPlacementGuideWarning = finder.castView(view, R.id.txtPlacementGuideWarning, "field 'mTxtPlacementGuideWarning'");
        view = (View)finder.findRequiredView(source, R.id.txtPlacementGuideContext1, "field 'mTxtPlacementContext1'");
        target.mTxtPlacementContext1 = finder.castView(view, R.id.txtPlacementGuideContext1, "field 'mTxtPlacementContext1'");
        view = (View)finder.findRequiredView(source, R.id.txtPlacementGuideContext2, "field 'mTxtPlacementContext2'");
        target.mTxtPlacementContext2 = finder.castView(view, R.id.txtPlacementGuideContext2, "field 'mTxtPlacementContext2'");
        view = (View)finder.findRequiredView(source, R.id.txtPlacementGuideContext3, "field 'mTxtPlacementContext3'");
        target.mTxtPlacementContext3 = finder.castView(view, R.id.txtPlacementGuideContext3, "field 'mTxtPlacementContext3'");
    }

    /**
     * Nulls all five fields so the fragment keeps no views after its view is destroyed.
     */
    @Override public void reset(T target) {
        target.mTxtPlacementTitle = null;
        target.mTxtPlacementGuideWarning = null;
        target.mTxtPlacementContext1 = null;
        target.mTxtPlacementContext2 = null;
        target.mTxtPlacementContext3 = null;
    }
}
