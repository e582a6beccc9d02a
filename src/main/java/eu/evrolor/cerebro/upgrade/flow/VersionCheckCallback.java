/*
 * Compares the version the device reports after an upgrade with the target and turns the result
 * into the listener's success or error; if the device cannot be asked, the app returns to the main
 * menu instead.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.content.Intent;
import android.util.Pair;

import com.evrolor.icam.util.MiscUtils;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class VersionCheckCallback extends CameraSettingClient.UpgradeListener {
    final UpgradeVerifier owner;

    VersionCheckCallback(UpgradeVerifier upgradeverifier) {
        super();
        owner = upgradeverifier;
    }

    @Override
    public void onVersionReceived(Pair<String, String> pair) {
        // Only the pair's first element is compared, after MiscUtils.stripRevisionSuffix.
        String deviceVersion = MiscUtils.stripRevisionSuffix(pair.first);
        owner.logger.info((new StringBuilder()).append("Checking upgrade success, currentVer: ").append(deviceVersion).append(" targetVer: ").append(owner.deviceVersion).toString());
        // Both versions must be non-empty, so an empty reported or target version counts as
        // failure even when the two are equal.
        if (!deviceVersion.isEmpty() && !owner.deviceVersion.isEmpty() && deviceVersion.equals(owner.deviceVersion)) {
            owner.logger.info("Upgrade success");
            owner.listener.onSuccess();
            return;
        } else {
            owner.logger.error("Upgrade failed");
            owner.listener.onError(owner.context.getString(R.string.firmup_unexpected_version));
            return;
        }
    }

    @Override
    public void onRequestFailed(int i) {
        // On request failure no listener callback is made; only the main menu is started.
        Intent intent = new Intent(owner.context, MainMenuActivity.class);
        intent.setFlags(0x24000000);
        owner.context.startActivity(intent);
        owner.logger.error("Checking upgrade failed, request failure.");
    }
}
