/*
 * Upgrade listener bound to one camera settings item. It records each reported state as the item's
 * hardware version. When a newer firmware is offered and no notice was recorded today, it asks the
 * main menu to show an upgrade prompt.
 */
package eu.evrolor.cerebro;

import android.util.Pair;

import app.aws.VersionComparator;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import java.util.Date;

class SettingChangeListenerAdapter extends CameraSettingClient.UpgradeListener {
    final MainMenuActivity activity;

    final CameraStore.CameraSettings item;

    SettingChangeListenerAdapter(MainMenuActivity activity, CameraStore.CameraSettings item) {
        this.activity = activity;

        this.item = item;
    } 
    
    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // The state value itself is stored as the hardware version, after the superclass has
        // handled it.
        this.item.setHardwareVersion(state);
    } 

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onVersionReceived(Pair<String, String> version) {
        // Both versions lose their revision suffixes first. A positive comparator result means
        // second ranks above first. The day check compares the last notify time with now, so a
        // notice recorded earlier today blocks the prompt.
        if (new VersionComparator().compare(MiscUtils.stripRevisionSuffix(version.second),
                MiscUtils.stripRevisionSuffix(version.first)) > 0
                && !MiscUtils.isSameDay(new Date(this.item.getLastUpgradeNotifyTime()), new Date())) {
            this.activity.showUpgradePrompt(this.item);
        }
    }
}
