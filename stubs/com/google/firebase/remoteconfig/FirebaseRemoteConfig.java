// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here):
// only what the app calls. Nothing is fetched from Google's servers, so every flag has its default value.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
