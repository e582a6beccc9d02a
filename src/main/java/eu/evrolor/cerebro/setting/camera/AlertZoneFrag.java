/*
 * Shows and edits a camera's alert-zone settings: whether a zone is set, its activity or blockout
 * mode, and whether it is drawn on screen. Settings arrive as Otto events on the
 * MainThreadProvider bus while the fragment is resumed and are stored in zoneEnabled and
 * zoneSettings. Each event redraws the section through refreshZoneUi. User changes go out through
 * ZoneEnabledCheckedListener, ZoneModeClickListener and the reset dialog's listeners, each of
 * which holds this fragment.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.ViewUtils;

import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.alert.ContactRecord;
import eu.evrolor.cerebro.setting.alert.SettingActivityJsonPair;
import com.squareup.otto.Subscribe;

public class AlertZoneFrag extends SettingFragment {
    @InjectView(eu.evrolor.cerebro.R.id.layoutSettingZone)
    LinearLayout mLayoutSettingZone;
    @InjectView(eu.evrolor.cerebro.R.id.alert_zone_mode_group)
    RadioGroup mAlertZoneModeGroup;
    @InjectView(eu.evrolor.cerebro.R.id.button_zone_activity)
    RadioButton mBtnZoneActivity;
    @InjectView(eu.evrolor.cerebro.R.id.button_zone_blockout)
    RadioButton mBtnZoneBlockout;
    @InjectView(eu.evrolor.cerebro.R.id.zone_setting_status)
    TextView mZoneStatusTxt;
    @InjectView(eu.evrolor.cerebro.R.id.zone_reset_btn)
    ImageView mZoneResetBtn;
    @InjectView(eu.evrolor.cerebro.R.id.switch_alert_zone_osd)
    Switch mSwitchZoneOsd;
    private boolean zoneEnabled = false;
    /**
     * Stays null until the first reply arrives; refreshZoneUi reads it only when zoneEnabled is
     * true.
     */
    JSONObject zoneSettings = null;



    private void refreshZoneUi() {
        // A disabled zone hides the whole section and returns before zoneSettings is read, so
        // zoneSettings may still be null on this path.
        if (!this.zoneEnabled){
            this.mLayoutSettingZone.setVisibility(View.GONE);
            return;
        }
        boolean hasWriter = false;
        // optString gives an empty string when motor_zones is absent; that matches no group and
        // leaves hasWriter false.
        String writer = this.zoneSettings.optString("motor_zones");
        // For "{1,2}{0,0,0,0}" the second match is {0,0,0,0}, so no zone is set. For
        // "{1,2}{10,20,30,40}" the second match differs and hasWriter becomes true. A string with
        // fewer than two groups also leaves hasWriter false.
        Matcher match = Pattern.compile("\\{[0-9,]*\\}").matcher(writer);
        int count = 0;
        // only the second brace group decides whether a zone is set
        while (match.find()) {
            if (++count == 2) {
                if (writer.substring(match.start(), match.end()).compareTo("{0,0,0,0}") != 0) {
                    hasWriter = true;
                }
                break;
            }
        }
        this.mZoneResetBtn.setImageResource(android.R.drawable.ic_menu_delete);
        if (hasWriter) {
            this.mZoneStatusTxt.setText(getResources().getString(eu.evrolor.cerebro.R.string.setting_acloud_status_writer));
            this.mZoneResetBtn.setVisibility(View.VISIBLE);
        } else {
            this.mZoneStatusTxt.setText(getResources().getString(eu.evrolor.cerebro.R.string.setting_acloud_status_no_share));
            this.mZoneResetBtn.setVisibility(View.GONE);
        }
        // The listener is removed before setChecked and added back afterwards, so this change from
        // code does not reach ZoneEnabledCheckedListener. optInt gives 0 for a missing key, which
        // leaves the switch off.
        this.mSwitchZoneOsd.setOnCheckedChangeListener(null);
        this.mSwitchZoneOsd.setChecked(this.zoneSettings.optInt("motor_zones_osd") == 1);
        this.mSwitchZoneOsd.setOnCheckedChangeListener(new ZoneEnabledCheckedListener(this));
        // A blockout value of 1 checks the blockout button; any other value, including a missing
        // key, checks the activity button.
        int zoneMode = this.zoneSettings.optInt("motor_zones_blockout");
        this.mBtnZoneBlockout.setOnCheckedChangeListener(null);
        if (zoneMode == 1) {
            this.mBtnZoneBlockout.setChecked(true);
        } else {
            this.mBtnZoneActivity.setChecked(true);
        }
        ViewUtils.setOnCheckedChangeListener(this.mAlertZoneModeGroup, null);
        ViewUtils.setOnCheckedChangeListener(this.mAlertZoneModeGroup, new ZoneModeClickListener(this));
        this.mLayoutSettingZone.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({eu.evrolor.cerebro.R.id.zone_reset_btn})
    public void onClickZoneResetBtn() {
        // The question is the zone_clean string with a question mark added, and the yes and no
        // listeners both hold this fragment.
        UiHelper.showDialog(
                getActivity(),
                null,
                getString(eu.evrolor.cerebro.R.string.zone_clean) +  "?",
                eu.evrolor.cerebro.R.string.common_yes,
                new ZoneResetConfirmClickListener(this),
                0,
                null,
                eu.evrolor.cerebro.R.string.common_no,
                new DialogNoOpClickListener(this));



    }

    @Subscribe
    public void onGetAlertZoneSettingReply(ContactRecord msg) {
        // The first reply sets both the enabled flag and the JSON; a later set reply replaces only
        // the JSON and keeps the flag.
        this.zoneEnabled = msg.enabled;
        this.zoneSettings = msg.json;
        refreshZoneUi();
    }

    @Subscribe
    public void onSetAlertZoneSettingReply(SettingActivityJsonPair pair) {
        this.zoneSettings = pair.json;
        refreshZoneUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(eu.evrolor.cerebro.R.layout.component_alert_zone, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void refresh() {
    }
}
