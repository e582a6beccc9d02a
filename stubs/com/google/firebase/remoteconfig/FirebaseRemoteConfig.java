// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here):
// only what the app calls. Google's servers can't be reached from this host: a fetch fails, and every flag keeps
// its default value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public Task<Void> fetch() {
        return Tasks.forException(new IOException("Firebase Remote Config can't be reached from this host"));
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }
}
