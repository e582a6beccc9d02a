/*
 * Lists objects under one camera's folder in a fixed bucket on a background thread and delivers
 * the batch to the callback on the main thread.
 */
package app.auth.s3;

import android.os.AsyncTask;

import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.List;

public class ObjectListTask extends AsyncTask<Void, Void, List<S3ObjectSummary>> {
    private S3Session session;
    private String key;
    private ValueCallback<List<S3ObjectSummary>> callback;

    public ObjectListTask(final String id, final String uuid, final String prefix,
                          S3Session session, ValueCallback<List<S3ObjectSummary>> callback) {
        this.callback = callback;
        this.session = session;
        // Same key SessionManager uses as the session prefix, then '/' and the given prefix, so it
        // looks like sha256(uuid)-id/prefix.
        key = SessionManager.buildSessionKey(uuid, id);
        key += "/" + prefix;
    }

    @Override
    protected List<S3ObjectSummary> doInBackground(Void... voids) {
        List<S3ObjectSummary> summaryList = null;
        try {
            // Walks the session's shared listing cursor, so repeated tasks return successive
            // batches and null at the end; an exception also yields null.
            summaryList = session.listObjects(
                    "evrolor-face-recognition", key);
        } catch (Exception ignore) {}
        return summaryList;
    }

    @Override
    protected void onPostExecute(List<S3ObjectSummary> s3ObjectSummaries) {
        super.onPostExecute(s3ObjectSummaries);
        try {
            callback.accept(s3ObjectSummaries);
        } catch (Exception ignore) {}
    }
}
