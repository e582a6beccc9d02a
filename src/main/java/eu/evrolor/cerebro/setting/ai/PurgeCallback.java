package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import c.e.a.a.B;
import d.a.a.a.e_2;
import eu.evrolor.cerebro.R;

class PurgeCallback extends B{

    final PurgeConfirmListener outer;

    PurgeCallback(PurgeConfirmListener outer) {
        this.outer = outer;
    }


    @Override
    public void a(int i, e_2[] HEADER, String body) {
        Logger.buildLogMessage("Purge success: " + body);

        JSONObject dbBody;
        try {
            dbBody = new JSONObject(body);
            int rc = dbBody.getInt("rc");

            if (rc != 0) {
                UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
                return;
            }

            outer.outer.frag.faceNameTable.put("users", new JSONArray());

            outer.outer.frag.updateFaceRecognitionUI();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, e_2[] HEADER, String body, Throwable error)
    {
        Logger.buildLogMessage("Purge fail");
        UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
    }

}
