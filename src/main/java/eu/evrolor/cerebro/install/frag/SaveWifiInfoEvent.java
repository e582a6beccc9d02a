package eu.evrolor.cerebro.install.frag;

/** The home Wi-Fi the camera is to join, as the user gave it. */
public class SaveWifiInfoEvent {
    public String ssid;
    public String security;
    public String password;

    public SaveWifiInfoEvent(String ssid, String security, String password) {
        this.ssid = ssid;
        this.security = security;
        this.password = password;
    }
}
