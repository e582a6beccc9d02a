package com.evrolor.icam.util.config;

/** A camera's configuration that a setting reads (DeviceConfig: its cloud service grant). */
public interface ConfigSource {

    /** The face recognition service is granted. */
    boolean available();
}
