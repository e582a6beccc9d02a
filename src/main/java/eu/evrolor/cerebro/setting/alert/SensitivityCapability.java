package eu.evrolor.cerebro.setting.alert;

import android.view.View;

/**
 * Whether a camera's settings offer the motion tracking sensitivity, from the camera's flags (its hardware
 * version). No flag in the app tells a camera without the choice: a camera that tracks offers it.
 */
public class SensitivityCapability {
    public SensitivityCapability(int flags) {
    }

    public int getVisibility() {
        return View.VISIBLE;
    }
}
