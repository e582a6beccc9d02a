package com.evrolor.icam.util;

import android.content.Context;

import java.net.InetAddress;

/**
 * The phone's network as the UDP broadcasts see it: the broadcast address of the Wi-Fi it is on.
 */
public class NetworkHelper {
    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public InetAddress getBroadcastAddress() {
        return NetworkUtils.getNetworkAddress(context);
    }
}
