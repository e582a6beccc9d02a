package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import c.e.a.a.B;
import d.a.a.a.e_2;
import eu.evrolor.cerebro.R;

class RemoveCallback extends B {

    final RemoveConfirmListener outer;

    RemoveCallback(RemoveConfirmListener outer) {
        this.outer = outer;
    }


    @Override
    public void a(int statusCode, e_2[] HEADER, String body) {
        Logger.buildLogMessage("Remove success: " + body);

        JSONObject dbBody;
        try {
            dbBody = new JSONObject(body);
            int rc = dbBody.getInt("rc");

            if(rc != this.outer.userId) {
                UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
                return;
            }

            JSONArray ft = outer.outer.frag.faceNameTable.getJSONArray("users");

            JSONArray nt = new JSONArray();
            for(int i = 0; i < ft.length(); i++) {
                JSONObject o = ft.getJSONObject(i);
                if (o.getInt("id") != rc) {
                    nt.put(o);
                }
            }

            outer.outer.frag.faceNameTable.put("users", nt);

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
        Logger.buildLogMessage("Remove fail");
        UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
    }


}
