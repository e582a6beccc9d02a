/*
 * Hides the system bars for the given activity by setting visibility flags on its window's decor
 * view.
 */
package eu.evrolor.cerebro.guide;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ImmersiveHelper {

    private final Activity activity;

    public ImmersiveHelper(Activity activity) {
        this.activity = activity;
    }

    public void enterImmersive() {
        // From KITKAT on, the navigation and status bars are both hidden in sticky immersive mode;
        // older versions only hide the status bar and lay content out full screen.
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
