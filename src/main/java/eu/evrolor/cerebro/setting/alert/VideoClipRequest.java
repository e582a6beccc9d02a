/*
 * Carries one public enabled flag, set at construction and changeable afterwards.
 */
package eu.evrolor.cerebro.setting.alert;

public class VideoClipRequest {
    public boolean enabled;

    public VideoClipRequest(boolean enabled) {
        this.enabled = enabled;
    }
}
