/*
 * Keeps a row view together with a camera settings object; bind has an empty body, so binding a
 * holder changes nothing.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.CameraStore;

public class RowHolder {

    private final View view;
    private final CameraStore.CameraSettings listener;
    public RowHolder(View view, CameraStore.CameraSettings listener) {
        this.view = view;
        this.listener = listener;
    }

    public void bind() {
    }

}
