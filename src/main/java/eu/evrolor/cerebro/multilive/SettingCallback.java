/*
 * Result callback for a zone setting request: success and failure both clear the holder view's
 * isDoingMotionCtrl flag and post a ZoneSettingEvent with the view's device id and the holder's
 * zones, marked SUCCESS or FAIL. The result code and data are not read.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;
import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.SettingActivity;

class SettingCallback implements RelayClient.ResultCallback {
    final ZoneSettingCallback2 holder;

    SettingCallback(ZoneSettingCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int pResultCode, byte[] pResultDataArray) {
        holder.view.isDoingMotionCtrl = false;
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(holder.view.deviceId, SettingActivity.ResultCode.SUCCESS, holder.zones));
    }

    @Override
    public void onFailure(int pErrorCode) {
        holder.view.isDoingMotionCtrl = false;
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(holder.view.deviceId, SettingActivity.ResultCode.FAIL, holder.zones));
    }
}
