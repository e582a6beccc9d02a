package eu.evrolor.cerebro.setting.f.a;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.setting.PrivacyModeState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingCategory;
import eu.evrolor.cerebro.setting.alert.PrivacyModeSettingReply;
import eu.evrolor.cerebro.setting.alert.PrivacyModeRequest;
import eu.evrolor.cerebro.setting.alert.SettingActivityHolder;

import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The camera's privacy mode as the settings know it: its mode and whether privacy schedules switch it. Registered
 * on the bus while its page shows: it takes the camera's answer (mode and schedules) and the result of a change,
 * and sends the change the switch asks for; its observers hear of each change.
 */
public class PrivacyModeModel extends Observable implements CompoundButton.OnCheckedChangeListener {

    private PrivacyModeState mode = PrivacyModeState.UNKNOWN;
    private PrivacyModeState pendingMode = PrivacyModeState.UNKNOWN;
    private boolean scheduled;

    /** Whether a privacy schedule of the camera exists (then the schedules switch privacy mode, not the user). */
    public boolean isEnabled() {
        return scheduled;
    }

    public PrivacyModeState getMode() {
        return mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        pendingMode = isChecked ? PrivacyModeState.ON : PrivacyModeState.OFF;
        MainThreadProvider.getInstance().post(new PrivacyModeRequest(pendingMode));
    }

    @Subscribe
    public void onGetPrivacyModeReply(PrivacyModeSettingReply reply) {
        mode = reply.config;
        scheduled = hasPrivacySchedule(reply.array);
        setChanged();
        notifyObservers();
    }

    @Subscribe
    public void onSetPrivacyModeReply(SettingActivityHolder reply) {
        if (reply.settingActivity == SettingActivity.ResultCode.SUCCESS) {
            mode = pendingMode;
        }
        setChanged();
        notifyObservers();
    }

    private static boolean hasPrivacySchedule(JSONArray schedules) {
        for (int i = 0; schedules != null && i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule != null && schedule.optInt("sched_func", -1) == SettingCategory.PRIVACY.code) {
                return true;
            }
        }
        return false;
    }
}
