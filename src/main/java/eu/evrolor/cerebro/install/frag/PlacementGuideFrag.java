/*
 * Shows a guide screen of text and acts as a StepListener for InstallNewDevActivity. On view
 * creation it inflates the layout, binds and styles the five text views, and posts events that set
 * which host controls are shown. It is registered with MainThreadProvider only between onResume
 * and onPause, and its Next callback posts a NextStepEvent.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity.StepListener;
import app.mainthread.MainThreadProvider;

public class PlacementGuideFrag extends Fragment implements StepListener {

    private Activity activity;

    @InjectView(R.id.txtPlacementGuideTitle) TextView mTxtPlacementTitle;
    @InjectView(R.id.txtPlacementGuideWarning) TextView mTxtPlacementGuideWarning;
    @InjectView(R.id.txtPlacementGuideContext1) TextView mTxtPlacementContext1;
    @InjectView(R.id.txtPlacementGuideContext2) TextView mTxtPlacementContext2;
    @InjectView(R.id.txtPlacementGuideContext3) TextView mTxtPlacementContext3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container does not supply its root's
        // layout params; ButterKnife.inject must run before the styling calls because it fills the
        // fields they read.
        View view = inflater.inflate(R.layout.layout_install_placement_guide, null);
        ButterKnife.inject(this, view);
        UiHelper.applyTextStyle(mTxtPlacementTitle);
        UiHelper.applyTextStyle(mTxtPlacementGuideWarning, true);
        UiHelper.applyTextStyle(mTxtPlacementContext1);
        UiHelper.applyTextStyle(mTxtPlacementContext2);
        UiHelper.applyTextStyle(mTxtPlacementContext3);
        // Five posts set Next, Back and the title visible and progress and footer invisible for
        // this step; they go out as events through MainThreadProvider rather than touching the
        // host's views directly.
        MainThreadProvider.getInstance().post(new SetNextVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new SetBackVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new SetProgressVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new SetTitleVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new SetFooterVisibility(View.INVISIBLE));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so this fragment receives posted events only while
        // resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        Logger.logDebug(" ");
        super.onDestroyView();
        // Runs the injector's reset, which nulls the five view fields after the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSetupNext() {
        MainThreadProvider.getInstance().post(new NextStepEvent());
    }

    @Override
    public void onSetupBack() {
    }

}
