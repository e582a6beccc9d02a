/*
 * Stand-in for Google Play services on the phone (not Google's): its package, which the app and Firebase look for,
 * and its registration service, which Firebase binds to for the app's push token. The token it hands out is what
 * Google's registration server would give: one per app instance (the request's "appid"), the same one when asked
 * again. Google Play services can't run on this host: its availability check is answered from the package
 * (Availability, a shadow named in robolectric.properties).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayServices {

    static final String PACKAGE = "com.google.android.gms";
    static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";

    /** App instance → the push token handed out to it. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static volatile String lastToken;

    private PlayServices() {
    }

    /** Puts Google Play services on the phone: its package (with the right to send pushes) and its registration service. */
    public static void install(Application app) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = PACKAGE;
        gms.versionCode = 212418000;
        gms.setLongVersionCode(gms.versionCode);
        gms.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = PACKAGE;
        gms.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(gms);
        Messenger registration = new Messenger(new Handler(Looper.getMainLooper(), PlayServices::register));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(REGISTER).setPackage(PACKAGE),
                new ComponentName(PACKAGE, "com.google.android.gms.gcm.GcmService"), registration.getBinder());
    }

    /** The availability check: success (0) with the package at the version asked, else missing (1) or out of date (2). */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class Availability {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            try {
                return context.getPackageManager().getPackageInfo(PACKAGE, 0).getLongVersionCode() >= minApkVersion ? 0 : 2;
            } catch (PackageManager.NameNotFoundException e) {
                return 1;
            }
        }
    }

    /** The token handed out last, or null. */
    public static String lastToken() {
        return lastToken;
    }

    /** A token request ({data: {appid, sender, scope, ...}}): answers {data: {registration_id}} to its reply messenger. */
    private static boolean register(Message request) {
        Bundle asked = request.getData().getBundle("data");
        Bundle answer = new Bundle();
        lastToken = tokens.computeIfAbsent(asked.getString("appid"), id -> id + ":" + UUID.randomUUID());
        answer.putString("registration_id", lastToken);
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        reply.getData().putBundle("data", answer);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
