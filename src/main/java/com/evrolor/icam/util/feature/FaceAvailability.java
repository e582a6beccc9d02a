package com.evrolor.icam.util.feature;

import com.evrolor.icam.util.config.ConfigSource;

/** Whether the camera's face recognition service is available, as its account config says. */
public class FaceAvailability implements ConfigSource {

    private final boolean available;

    public FaceAvailability(boolean available) {
        this.available = available;
    }

    @Override
    public boolean available() {
        return available;
    }
}
