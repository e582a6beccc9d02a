package eu.evrolor.cerebro.setting;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

class SettingCommandCallback extends c.e.a.a.f_2 {
    
    final CameraSettingClient owner;
    
    SettingCommandCallback(CameraSettingClient _owner) {
        owner = _owner;
    }
    
    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, byte[] responseBody) {
        try {
            String a_response = new String(responseBody, "UTF-8");
            
            owner.handleCommandResult(responseBody);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            for (d.a.a.a.e_2 h : headers) {
                sb.append(h.toString());
            }
            Log.e(CameraSettingClient.TAG, "UnsupportedEncodingException: " + sb.toString());
        }
    }
    
    @Override
    public void b(int statusCode, d.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {
        error.printStackTrace();
        Log.w(CameraSettingClient.TAG, "SettingCommand failure: " + statusCode + "/" + error.getClass().getSimpleName());
        
        // handle connection related failure
        if (error instanceof d.a.a.a.e.f_2 || error instanceof SocketTimeoutException) {
            owner.setConnectionError(CameraSettingClient.ErrorType.NO_RESPONSE);
        }
        else if (error instanceof d.a.a.a.b.l) {
            owner.disableRelay(statusCode);
        }
        
    }
    
}
