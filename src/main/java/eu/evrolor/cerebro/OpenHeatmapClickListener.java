/*
 * Click handler that opens the heatmap screen for the camera settings item captured at
 * construction.
 */
package eu.evrolor.cerebro;

import android.content.Intent;
import android.view.View;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.heatmap.HeatmapActivity;

class OpenHeatmapClickListener implements View.OnClickListener {
    final MainMenuActivity activity;

    final CameraStore.CameraSettings item;

    OpenHeatmapClickListener(MainMenuActivity activity, CameraStore.CameraSettings item) {
        this.activity = activity;

        this.item = item;
    } 
    
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HeatmapActivity.class);
        // The camera id travels under the extra key ARG_AMID, and the receiving screen has to read
        // that exact key.
        intent.putExtra("ARG_AMID", this.item.getId());
        this.activity.startActivity(intent);
    } 
}
