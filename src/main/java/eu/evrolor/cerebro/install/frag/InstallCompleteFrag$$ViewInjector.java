/*
 * Copies three views out of an inflated layout into the image and text fields of an
 * InstallCompleteFrag, and clears those fields again on reset; Butter Knife finds this class by
 * its name when the fragment is injected or reset.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

/** Butter Knife injector that binds the fields annotated with InjectView. */
public class InstallCompleteFrag$$ViewInjector<T extends InstallCompleteFrag> implements ButterKnife.Injector<T> {
    /**
     * Each field is found by resource id and then cast to the field's type; findRequiredView fails
     * with the quoted field description when an id is absent, so the layout must keep all three
     * ids.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.imgInstallComplete, "field 'mProductImg'");
        target.mProductImg = finder.castView(view, R.id.imgInstallComplete, "field 'mProductImg'");
        view = (View)finder.findRequiredView(source, R.id.txt_congratulations, "field 'mCongratulationsTxt'");
        target.mCongratulationsTxt = finder.castView(view, R.id.txt_congratulations, "field 'mCongratulationsTxt'");
        view = (View)finder.findRequiredView(source, R.id.txt_icam_setup_complete, "field 'mSetupCompleteTxt'");
        target.mSetupCompleteTxt = finder.castView(view, R.id.txt_icam_setup_complete, "field 'mSetupCompleteTxt'");
    }

    @Override public void reset(T target) {
        target.mProductImg = null;
        target.mCongratulationsTxt = null;
        target.mSetupCompleteTxt = null;
    }
}
