package eu.evrolor.cerebro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.evrolor.icam.util.CameraStore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import eu.evrolor.cerebro.prefs.SharedPreferencesProvider;
import eu.evrolor.cerebro.privacy.PrivacyPolicyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PlayServices;
import standin.StandIn;

/**
 * The host's part of a start, on Robolectric: a phone with Google Play services (standin.PlayServices), which starts
 * the app's process (its content providers: Firebase, Picasso), launches the manifest's MAIN/LAUNCHER activity as
 * Android would, answers the system's permission dialog with "allow", follows every activity the app starts, binds
 * the app's Firebase messaging service, runs the work the app queues and the services it starts, and prints the
 * screen it reached.
 * Run: mvn -q test -Dtest=AppLauncher (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** The app's start, with the stand-in camera and relay (README) answering on this machine. */
    @Test
    public void start() throws Exception {
        StandIn standIn = new StandIn();
        standIn.addCamera("EVR000001", "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
        try {
            System.out.println(describe(launch()));
        } finally {
            standIn.stop();
        }
    }

    /** Starts the app from its launcher entry and returns the activity it ends on. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app's process with this intent (its launcher's, or another app's) and returns the activity it ends on. */
    public static Activity launch(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        PlayServices.install(RuntimeEnvironment.getApplication());
        // a new process: no Firebase yet
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
        installProviders(packageManager, context.getPackageName());
        bindService(context, new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()));
        Activity activity = null;
        while (intent != null && packageManager.resolveActivity(intent, 0) != null) {
            String className = packageManager.resolveActivity(intent, 0).activityInfo.name;
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(className), intent).setup();
            activity = controller.get();
            String[] requested = shadowOf(activity).getLastRequestedPermission() == null ? null
                    : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            if (requested != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(requested);
                int[] results = new int[requested.length];
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, requested, results);
            }
            shadowOf(Looper.getMainLooper()).idle();
            runQueuedWork();
            runStartedServices();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** The app's service for this intent answers the app's bindService with its binder, as Android would. */
    static void bindService(Context context, Intent intent) {
        ServiceInfo info = context.getPackageManager().resolveService(intent, 0).serviceInfo;
        Service service = Robolectric.buildService(serviceClass(info.name), intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.packageName, info.name), service.onBind(intent));
    }

    /** Runs the work the app queued for its JobIntentServices (HostJobScheduler), as the system would. */
    static void runQueuedWork() {
        for (Map.Entry<ComponentName, Intent> work; (work = HostJobScheduler.work.poll()) != null; ) {
            try {
                Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(Robolectric.setupService(serviceClass(work.getKey().getClassName())), work.getValue());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The intents of the services the app started, in order, as the host ran them. */
    public static final List<Intent> startedServices = new ArrayList<>();

    /**
     * Runs the IntentServices the app started (the Google Drive upload), as the system would: the service is
     * created, handles the intent and is destroyed once done.
     */
    static void runStartedServices() {
        Context context = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ResolveInfo resolved = context.getPackageManager().resolveService(intent, 0);
            if (resolved == null || !context.getPackageName().equals(resolved.serviceInfo.packageName)
                    || !IntentService.class.isAssignableFrom(serviceClass(resolved.serviceInfo.name))) {
                continue;
            }
            startedServices.add(intent);
            try {
                IntentService service = (IntentService) Robolectric.buildService(
                        serviceClass(resolved.serviceInfo.name), intent).create().get();
                Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                onHandleIntent.setAccessible(true);
                onHandleIntent.invoke(service, intent);
                service.onDestroy();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates the manifest's content providers (Picasso's, which gives it the app's context; the file provider), as Android does at the start. */
    @SuppressWarnings("unchecked")
    static void installProviders(PackageManager packageManager, String packageName) {
        try {
            ProviderInfo[] providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a user who went through the guide and agreed to the privacy policy on an earlier run has stored. */
    public static void returningUser() {
        Context context = RuntimeEnvironment.getApplication();
        CameraStore.getInstance().init(context);
        CameraStore.getInstance().setGuideFaceRecognitionShown(true);
        new PrivacyPolicyPreferences(context, new SharedPreferencesProvider(context)).confirmPrivacyPolicy();
    }

    /** Lets the app run, its main looper in step with the clock and its queued work done, until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            runQueuedWork();
            runStartedServices();
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Service> Class<T> serviceClass(String className) {
        try {
            return (Class<T>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String className) {
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity's name, then the texts and buttons it shows. */
    static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, buttons);
        return "Screen: " + activity.getClass().getName() + "\nTexts: " + texts + "\nButtons: " + buttons;
    }

    private static void collect(View view, List<String> texts, List<String> buttons) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button || view instanceof ImageButton) {
            CharSequence label = view instanceof Button ? ((Button) view).getText() : view.getContentDescription();
            if (label != null && label.length() > 0) {
                buttons.add(label.toString());
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, buttons);
            }
        }
    }
}
