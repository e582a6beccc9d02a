package app.session;

import android.os.AsyncTask;

import app.auth.s3.ValueCallback;

import com.amazonaws.services.sqs.model.SendMessageResult;

import org.json.JSONObject;

public class SendMessageTask extends AsyncTask<Void,Void,Boolean> {

    private ValueCallback<Boolean> callback = null;
    private SqsSession session = null;
    private String payload;

    public SendMessageTask(SqsSession session, JSONObject json, ValueCallback<Boolean> callback) {
        this.callback = callback;
        this.session = session;
        this.payload = json.toString();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            String url = "https://sqs.us-west-2.amazonaws.com/ACCOUNT_ID/example-fr-sqs";
            SendMessageResult result = session.sendMessage(url, this.payload);
            return result != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        try {
            this.callback.accept(aBoolean);
        } catch (Exception e){
            //exception when calling callback function
        }
    }

}
