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

import eu.evrolor.bus.EventBus;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity.StepListener;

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
        View view = inflater.inflate(R.layout.layout_install_placement_guide, null);
        ButterKnife.inject(this, view);
        UiHelper.applyStyle(mTxtPlacementTitle);
        UiHelper.applyStyle(mTxtPlacementGuideWarning, true);
        UiHelper.applyStyle(mTxtPlacementContext1);
        UiHelper.applyStyle(mTxtPlacementContext2);
        UiHelper.applyStyle(mTxtPlacementContext3);
        EventBus.getInstance().post(new SetNextVisibility(View.VISIBLE));
        EventBus.getInstance().post(new SetBackVisibility(View.VISIBLE));
        EventBus.getInstance().post(new SetProgressVisibility(View.INVISIBLE));
        EventBus.getInstance().post(new SetTitleVisibility(View.VISIBLE));
        EventBus.getInstance().post(new SetFooterVisibility(View.INVISIBLE));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        Logger.log(" ");
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSetupNext() {
        EventBus.getInstance().post(new NextStepEvent());
    }

    @Override
    public void onSetupBack() {
    }

}
