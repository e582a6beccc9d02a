/*
 * Bus event posted by ViewerRemoveConfirmListener. It holds a JSON array of {"credential": cred}
 * objects naming the viewers to remove.
 */
package eu.evrolor.cerebro.setting.viewer;

import org.json.JSONArray;

public class ViewerCredentialsRequest {
    public JSONArray credentials;

    public ViewerCredentialsRequest(JSONArray credentials) {
        this.credentials = credentials;
    }
}
