package com.evrolor.icam.util;

import app.util.provider.LongProvider;

// The app's version name, as android:versionName in the manifest gives it.
public class AppVersion implements LongProvider<String> {

    static final String VERSION_NAME = "1.0";

    @Override
    public String get() {
        return VERSION_NAME;
    }
}
