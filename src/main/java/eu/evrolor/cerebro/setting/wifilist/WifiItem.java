/*
 * Mutable model of one Wi-Fi list row, holding the SSID, password, enabled flag and raw signal
 * value, with plain getters and setters. It keeps Object's equals and hashCode, so maps such as
 * the one in WifiListAdapter key items by identity, and an edit never changes which entry an item
 * finds.
 */
package eu.evrolor.cerebro.setting.wifilist;

public class WifiItem {
    private String ssid;
    private String password;
    private boolean enabled;
    private int signal;

    public WifiItem(String s, String p, boolean e, int sig) {
        ssid = s;
        password = p;
        enabled = e;
        signal = sig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPassword() {
        return password;
    }

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
