/*
 * Builds the launch intent for the app's home screen, choosing the guide, the main menu or the
 * new-device install screen from state held in CameraStore's singleton. Each get() call builds a
 * new Intent, so the target follows the store state at that moment.
 */
package eu.evrolor.cerebro;

import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.uiwidget.setup.NewDeviceSetup;
import com.evrolor.icam.util.CameraStore;

import app.util.provider.LongProvider;
import eu.evrolor.cerebro.guide.MainGuideActivity;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

public class HomeIntentFactory implements LongProvider<Intent> {
    private final Context context;

    public HomeIntentFactory(Context ctx) {
        context = ctx;
    }

    @Override
    public Intent get() {
        Intent intent = new Intent();
        // NEW_TASK combined with CLEAR_TASK drops any existing task, so the chosen activity starts
        // as the only one in it, with no transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The guide check comes first, so until the guide has been shown it wins even when cameras
        // are already registered.
        if (!CameraStore.getInstance().isGuideFaceRecognitionShown()) {
            intent.setClass(context, MainGuideActivity.class);
        }
        else if (CameraStore.getInstance().getCameraCount() > 0) {
            intent.setClass(context, MainMenuActivity.class);
        }
        else {
            // Only this branch has a side effect: NewDeviceSetup.prepare runs while the intent is
            // being built, before anything is started.
            intent.setClass(context, InstallNewDevActivity.class);
            NewDeviceSetup.prepare(context);
        }
        return intent;
    }
}
