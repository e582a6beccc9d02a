/*
 * Listens for position changes and stores them in the owner's activity so that later menu updates
 * can read them.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class ValueUpdateCallback extends CameraSettingClient.PositionListener {

    final Ea owner;

    ValueUpdateCallback(Ea holder){
        super();
        this.owner = holder;
    }

    @Override
    public void onPosition(int position, String deviceId) {
        // The device id is ignored. Only the latest position is kept, and it overwrites the
        // previous one.
        owner.activity.savedPosition = position;
    }

    @Override
    public void onReset(int position) {

    }
}
