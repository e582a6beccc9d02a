/*
 * Runs one alert listing call off the main thread and passes its result to the callback on the
 * main thread through AsyncTask. firstPage selects listAlerts, which gathers every batch, instead
 * of nextAlertPage, which returns one batch per call.
 */
package app.auth.s3;

import android.os.AsyncTask;

import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.List;

public class AlertListTask extends AsyncTask<Void, Void, List<S3ObjectSummary>> {

    private S3Session session;
    private ValueCallback<List<S3ObjectSummary>> callback;
    private boolean firstPage;

    public AlertListTask(S3Session session, boolean firstPage,
                         ValueCallback<List<S3ObjectSummary>> callback) {
        this.callback = callback;
        this.session = session;
        this.firstPage = firstPage;
    }

    @Override
    protected List<S3ObjectSummary> doInBackground(Void... voids) {
        List<S3ObjectSummary> summaryList = null;
        try {
            // Any exception leaves the result null, and the callback also gets null once
            // nextAlertPage has no more batches.
            summaryList = firstPage ? session.listAlerts() : session.nextAlertPage();
        } catch (Exception ignore) {
        }
        return summaryList;
    }

    @Override
    protected void onPostExecute(List<S3ObjectSummary> s3ObjectSummaries) {
        super.onPostExecute(s3ObjectSummaries);
        try {
            callback.accept(s3ObjectSummaries);
        } catch (Exception ignore) {
        }
    }

}
