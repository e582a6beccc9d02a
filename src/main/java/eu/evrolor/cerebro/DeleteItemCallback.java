package eu.evrolor.cerebro;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Drive's answer to the deletion of the item chosen (or of its share with the user): the list follows. */
class DeleteItemCallback implements Callback {
    final CloudActivity activity;

    DeleteItemCallback(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
        activity.dismissProgress();
        activity.showMessage(R.string.google_drive_delete_error);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        response.body().close();
        if (response.isSuccessful()) {
            activity.runOnUiThread(new RefreshAfterDeleteRunnable(this));
        } else {
            activity.dismissProgress();
            activity.showMessage(R.string.google_drive_delete_error);
        }
    }
}
