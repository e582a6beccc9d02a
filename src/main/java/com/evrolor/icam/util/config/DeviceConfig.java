package com.evrolor.icam.util.config;

import app.device.status.ServiceBit;

/**
 * What a camera's cloud service grant (a bit set of ServiceBit, negative when none) allows.
 */
public class DeviceConfig implements ConfigSource {

    private final int serviceGrant;

    public DeviceConfig(int serviceGrant) {
        this.serviceGrant = serviceGrant;
    }

    /** The face recognition service is granted. */
    public boolean available() {
        return serviceGrant >= 0 && (serviceGrant >> ServiceBit.SERVICE_GRANT_FACE_BIT.getValue() & 1) == 1;
    }
}
