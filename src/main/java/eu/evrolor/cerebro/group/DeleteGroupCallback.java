package eu.evrolor.cerebro.group;

import c.e.a.a.B;
import com.evrolor.icam.util.Logger;
import d.a.a.a.e_2;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteGroupCallback extends B {
    final EvrolorGroupAct owner;

    DeleteGroupCallback(EvrolorGroupAct owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseBody, Throwable error) {
        Logger.logError("Delete group error -> %s", responseBody);
    }

    @Override
    public void i() {
        super.i();
        owner.runOnUiThread(new DeleteGroupProgressRunnable(this));
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseBody) {
        JSONObject json;
        try {
            json = new JSONObject(responseBody);
            int rc = json.optInt("rc");
            switch (rc) {
                case 0:
                    String groupId = owner.groupAdapter.getSelectedGroupId();
                    owner.removeGroup(groupId);
                    owner.runOnUiThread(new ReloadGroupRunnable(this));
                    break;
                case -1:
                    break;
                default:
                    Logger.logError("unimplemented return code %d", rc);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
