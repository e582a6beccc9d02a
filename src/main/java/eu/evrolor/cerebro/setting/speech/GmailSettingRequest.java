package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.OnOffState;

/**
 * The Camera page's Gmail ("you've got mail") setting for the camera: on or off, the Google account it reads and
 * the account's token (null: the camera keeps the one it has).
 */
public class GmailSettingRequest {
    public OnOffState mode;
    public String account;
    public String token;

    public GmailSettingRequest(OnOffState mode, String account, String token) {
        this.mode = mode;
        this.account = account;
        this.token = token;
    }
}
