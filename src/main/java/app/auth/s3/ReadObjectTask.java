/*
 * Reads one S3 object as text on a background thread and hands the string to the callback on the
 * main thread.
 */
package app.auth.s3;

import android.os.AsyncTask;

public class ReadObjectTask extends AsyncTask<Void, Void, String> {
    private S3Session session;
    private String bucket;
    private String objectKey;
    private ValueCallback<String> callback;

    public ReadObjectTask(final String bucket, final String objectKey, S3Session session,
                          ValueCallback<String> callback) {
        this.callback = callback;
        this.session = session;
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String content = null;
        try {
            // readObject already returns null on its own failures; this catch covers errors thrown
            // outside it, such as a null session, and the callback receives null in both cases.
            content = session.readObject(bucket, objectKey);
        } catch (Exception ignore) {
        }
        return content;
    }

    @Override
    protected void onPostExecute(String content) {
        super.onPostExecute(content);
        try {
            callback.accept(content);
        } catch (Exception ignore) {}
    }
}
