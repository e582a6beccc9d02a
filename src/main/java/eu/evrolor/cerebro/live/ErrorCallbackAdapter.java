/*
 * Adapts HttpResponseAccumulator callbacks: success, failure and error are re-sent to abstract
 * overloads that also receive the code given to the constructor, so a subclass learns which code
 * its adapter was built with.
 */
package eu.evrolor.cerebro.live;

import org.json.JSONObject;

public abstract class ErrorCallbackAdapter extends HttpResponseAccumulator {
    private int defaultCode = 0;

    public ErrorCallbackAdapter(int code) {
        defaultCode = code;
    }

    public abstract void onSuccess(int code, String message, int defaultCode);
    public abstract void onFailure(int code, String message, int defaultCode);
    public abstract void onError(int code, int defaultCode);

    @Override
    public void onFailure(int code, String message) {
        onFailure(code, message, defaultCode);
    }

    @Override
    public void onSuccess(int code, String message) {
        onSuccess(code, message, defaultCode);
    }

    @Override
    public void onError(int code) {
        onError(code, defaultCode);
    }

    /**
     * Incoming JSON goes straight to appendResponse with its retry flag, leaving accumulation to
     * the base class.
     */
    @Override
    public void onData(JSONObject json, boolean retry) {
        appendResponse(json, retry);
    }
}
