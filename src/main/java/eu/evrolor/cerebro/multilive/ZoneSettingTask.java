/*
 * Starts zone editing on the fragment. It posts a ValueHolder to turn off auto tracking when that
 * is supported, saves the previous mode and applies the chosen one when zones are editable, and
 * posts a LabelHolder for amid, which MotionControlView answers with a zone query. It then shows
 * the matching hint and opens an empty editor.
 */
package eu.evrolor.cerebro.multilive;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

class ZoneSettingTask implements Runnable {
    final RtcVideoFragV2 fragment;
    final ZoneSettingValue setting;
    ZoneSettingTask(RtcVideoFragV2 fragment, ZoneSettingValue setting) {
        this.fragment = fragment;
        this.setting = setting;
    }

    @Override
    public void run() {
        if(fragment.settings.motionTrackingSupported)
        {
            Logger.buildLogMessage("Turn off auto tracking");
            MainThreadProvider.getInstance().post(new ValueHolder(fragment.amid));
        }

        if(fragment.settings.zoneEditable){
            // The old activityZoneEnabled is saved before setting.blockout overwrites it. When
            // zones are not editable, the mode is left unchanged.
            fragment.hasPendingState = fragment.settings.activityZoneEnabled;

            fragment.settings.activityZoneEnabled = setting.blockout;
        }
        MainThreadProvider.getInstance().post(new LabelHolder(fragment.amid));

        if(fragment.settings.activityZoneEnabled)
            fragment.showMessageRes(R.string.zone_draw_blockout);
        else
            fragment.showMessageRes(R.string.zone_draw_activity);

        // Editing always starts from an empty list; any existing rects are discarded before the
        // list is handed to the view.
        fragment.zoneRects.clear();

        fragment.mActivityZoneView.setZones(fragment.zoneRects);
        fragment.mActivityZoneView.setBlockoutMode(fragment.settings.activityZoneEnabled);
        fragment.mActivityZoneView.startEditing();
    }
}
