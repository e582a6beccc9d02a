/*
 * Receives a JSON info string for one alert row, checks that it belongs to the row's current item,
 * caches the outcome and fills in the row's detection text.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;

import app.auth.s3.ValueCallback;
import app.util.url.UrlUtils;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;

import org.json.JSONObject;

class AlertInfoCallback implements ValueCallback<String> {
    final AlertActivity.AlertAdapter holder;
    final String name;
    final int position;
    final String value;
    final View view;

    AlertInfoCallback(AlertActivity.AlertAdapter alertAdapter, int i, View itemView, String nameText, String valueText) {
        holder = alertAdapter;
        position = i;
        view = itemView;
        name = nameText;
        value = valueText;
    }

    @Override
    public void accept(String jsonString) {
        Logger.logDebug("Info: " + jsonString);
        try {
            JSONObject info = new JSONObject(jsonString);

            PushUtils.PushNotification item = this.holder.activity.mAlertItemDB.getImageItem(this.position);
            // The info's "file" field must equal the encoded title of the item at this position;
            // on a mismatch the title is cached with status false and no info, and the row is left
            // as is.
            if (!UrlUtils.encodeFileName(item.getTitle()).equals(info.optString("file"))) {
                this.holder.activity.alertCache.putStatus(item.getTitle(), false, null);
                return;
            }
            this.holder.activity.alertCache.putStatus(item.getTitle(), true, info);
            // The row view may have been recycled for another position while the request ran, so
            // text is bound only if its holder still points at this position.
            if (((AlertActivity.ViewHolder) this.view.getTag()).position == position) {
                this.holder.activity.bindDetectText(this.view, info, this.name, this.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
