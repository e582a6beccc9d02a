package eu.evrolor.cerebro.setting.camera;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.ActivityResultValue;
import eu.evrolor.cerebro.setting.misc.CodeMessagePair;
import eu.evrolor.cerebro.setting.misc.NumberedLabel;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The camera's time zone: the one it keeps, and a picker of the zones (their ids) to give it another. */
public class TimeZoneFrag extends SettingFragment {
    List<String> zoneNames = Arrays.asList(TimeZone.getAvailableIDs());
    int selectedIndex = -1;
    private int pendingIndex = -1;
    private TextView mTimeZoneTxt;

    /** Sends the camera the zone picked: its offset from UTC in minutes and its id. */
    static void changeTimeZone(TimeZoneFrag frag, int index) {
        frag.pendingIndex = index;
        String zone = frag.zoneNames.get(index);
        MainThreadProvider.getInstance().post(new CodeMessagePair(TimeZone.getTimeZone(zone).getRawOffset() / 60000, zone));
    }

    void showTimeZonePicker() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_camera_time_zone)
                .setSingleChoiceItems(zoneNames.toArray(new String[0]), selectedIndex, new TimeZoneChoiceListener(this))
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    private void showSelectedZone() {
        mTimeZoneTxt.setText(selectedIndex < 0 ? "" : zoneNames.get(selectedIndex));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_time_zone, container, false);
        mTimeZoneTxt = (TextView) view.findViewById(R.id.TimeZoneEntry);
        mTimeZoneTxt.setOnClickListener(new TimeZoneClickListener(this));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        showSelectedZone();
    }

    @Subscribe
    public void onGetTimeZoneReply(NumberedLabel reply) {
        selectedIndex = zoneNames.indexOf(reply.label);
        showSelectedZone();
    }

    @Subscribe
    public void onSetTimeZoneResult(ActivityResultValue result) {
        if (result.value == SettingActivity.ResultCode.SUCCESS) {
            selectedIndex = pendingIndex;
            showSelectedZone();
        }
    }

    @Override
    public void refresh() {
    }
}
