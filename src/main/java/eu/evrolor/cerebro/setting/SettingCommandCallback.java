/*
 * Handles HTTP replies to setting commands and hands them to
 * CameraSettingClient.handleCommandResult. A success passes the raw body. A failure records a
 * connection error or disables the relay depending on the exception type, then passes null.
 */
package eu.evrolor.cerebro.setting;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

class SettingCommandCallback extends AsyncHttpResponseHandler {
    
    final CameraSettingClient owner;
    
    SettingCommandCallback(CameraSettingClient _owner) {
        owner = _owner;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // If the body cannot be decoded as UTF-8, the catch block runs and handleCommandResult
            // is not called for this reply.
            String a_response = new String(responseBody, "UTF-8");
            
            owner.handleCommandResult(responseBody);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            // Headers are joined without separators into the error log line.
            for (Header h : headers) {
                sb.append(h.toString());
            }
            Log.e(CameraSettingClient.TAG, "UnsupportedEncodingException: " + sb.toString());
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        error.printStackTrace();
        Log.w(CameraSettingClient.TAG, "SettingCommand failure: " + statusCode + "/" + error.getClass().getSimpleName());
        
        // handle connection related failure
        if (error instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            owner.setConnectionError(CameraSettingClient.ErrorType.NO_RESPONSE);
        }
        else if (error instanceof HttpResponseException) {
            // Passes the HTTP status code of the error reply to disableRelay.
            owner.disableRelay(statusCode);
        }
        // Runs after either branch and for any other error type, so every failure reaches the
        // owner.
        owner.handleCommandResult(null);
        
    }
    
}
