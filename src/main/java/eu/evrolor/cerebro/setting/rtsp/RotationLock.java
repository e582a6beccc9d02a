/*
 * Fragment showing a motor-lock switch, kept in step with a MotorLockState field. While resumed,
 * the fragment is registered with MainThreadProvider and receives two Otto events through
 * @Subscribe: a BooleanPairHolder reporting support and the current setting, and an
 * ActivityResultCell reporting the outcome of a change. ButterKnife binds the views in
 * onCreateView and clears them in onDestroyView, so the handlers rely on running between those two
 * calls.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.mainthread.MainThreadProvider;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.MotorLockState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.misc.ActivityResultCell;
import eu.evrolor.cerebro.setting.misc.BooleanPairHolder;

public class RotationLock extends Fragment
{
    @InjectView(R.id.switch_motor_lock) Switch mSwitchMotorLock;
    @InjectView(R.id.layoutSettingMotorLock) LinearLayout mLayoutSettingMotorLock;

    /**
     * Starts as UNKNOWN, which the switch displays as unchecked until a reply sets ON or OFF.
     */
    private MotorLockState motorLockState;

    public RotationLock()
    {
        motorLockState = MotorLockState.UNKNOWN;
    }

    private void refreshMotorLockUi()
    {
        // The listener is detached before setChecked, so a programmatic update does not reach
        // RotationLockListener as if the user had toggled the switch.
        mSwitchMotorLock.setOnCheckedChangeListener(null);
        mSwitchMotorLock.setChecked(motorLockState == MotorLockState.ON);
        mSwitchMotorLock.setOnCheckedChangeListener(new RotationLockListener(this));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the injected view fields, so they are null after this point.
        ButterKnife.reset(this);
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // After unregistering, events posted while paused are not delivered to this fragment;
        // onResume registers again and redraws from motorLockState.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        refreshMotorLockUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View fragView = inflater.inflate(R.layout.component_motor_lock, parent, false);
        ButterKnife.inject(this, fragView);

        return fragView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Subscribe
    public void onGetMotorLockSettingReply(BooleanPairHolder res)
    {
        Logger.buildLogMessage("r.isMotorLockSupported: " + res.enabled);
        Logger.buildLogMessage("r.isMotorLockEnabled: " + res.visible);
        // The holder's fields are read with other meanings: enabled means supported, and visible
        // means the lock is currently on.
        boolean isSupported = res.enabled;
        boolean isEnabled = res.visible;

        // Supported devices show the row and record ON or OFF. Unsupported devices hide the row
        // and leave motorLockState as it was.
        if (isSupported)
        {
            mLayoutSettingMotorLock.setVisibility(View.VISIBLE);
            motorLockState = (isEnabled) ? MotorLockState.ON: MotorLockState.OFF;
            refreshMotorLockUi();
        }
        else
        {
            Logger.logWarn("This Device Not Support Motor Lock");
            mLayoutSettingMotorLock.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onSetMotorLockReply(ActivityResultCell result)
    {
        Logger.buildLogMessage("Result: "+result.value);
        // On success, the switch's current position becomes the recorded state. On failure,
        // refreshMotorLockUi restores the last recorded state: a user flips ON to OFF, the set
        // fails, and the switch returns to ON.
        if (result.value == SettingActivity.ResultCode.SUCCESS)
        {
            motorLockState = (mSwitchMotorLock.isChecked())? MotorLockState.ON:MotorLockState.OFF;
        }
        else
        {
            refreshMotorLockUi();
        }
    }
}
