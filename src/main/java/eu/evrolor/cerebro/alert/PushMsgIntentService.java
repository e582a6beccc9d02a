/*
 * Keeps push-server subscriptions and app badge counts for installed cameras in step, with each
 * job kind chosen by the integer extra INTENT_KEY_REQUEST. Static request helpers build an intent
 * and enqueue it, and onHandleWork sends it to a worker. Subscriptions and pending unsubscriptions
 * are keyed as "registrationId/channelId" in CameraStore, and the async callbacks remove finished
 * entries there. Badge counts live per camera in SettingsStore, and updateAppBadge sums them into
 * the launcher badge. The static subscriptionTimers map links retry timers started by
 * scheduleBadgeTimer to SubscribeCallback, which cancels a timer once a subscription succeeds.
 */
package eu.evrolor.cerebro.alert;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.evrolor.icam.uiwidget.badge.BadgeHelper;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.PushUtils.PushType;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import eu.evrolor.cerebro.prefs.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushMsgIntentService extends JobIntentService {
    private static final String TAG = "PushMsgIntentService";

    /**
     * Maps a key to its repeating retry Timer. scheduleBadgeTimer stores timers by device id, and
     * SubscribeCallback looks them up by the last 9 characters of the channel id.
     */
    static HashMap<String, Timer> subscriptionTimers = new HashMap();

    // Lets PushRetryTask run a subscription on this service
    static void handleSubscribe(PushMsgIntentService service, Intent intent) {
        service.subscribeDevice(intent);
    }

    /**
     * Keeps at most one timer per device id by cancelling and replacing any earlier one. The
     * interval extra is multiplied by 1000 to give milliseconds, so 30 becomes 30000 ms. The task
     * first runs after one interval and then once per interval. The interval must be positive,
     * because Timer.schedule rejects a non-positive period.
     */
    private void scheduleBadgeTimer(Intent intent) {
        String device_id = intent.getStringExtra("INTENT_KEY_ID");
        int keep_times = intent.getIntExtra("INTENT_KEY_KEEP_TIMES", 0);
        int interval_secs = intent.getIntExtra("INTENT_KEY_INTERVAL_SECS", 0) * 1000;
        if (subscriptionTimers.containsKey(device_id)) {
            subscriptionTimers.get(device_id).cancel();
            subscriptionTimers.remove(device_id);
        }
        Timer timer = new Timer();
        subscriptionTimers.put(device_id, timer);
        PushRetryTask prt = new PushRetryTask(this, device_id, keep_times, intent);
        timer.schedule(prt, (long) interval_secs, (long) interval_secs);
    }

    /**
     * With no id, or an empty one, in the intent, every installed camera is subscribed. A given id
     * narrows the list to that single camera, but only if it exists and is not a viewer.
     */
    private void subscribeDevice(Intent intent) {
        CameraStore store = CameraStore.getInstance();
        List<String> installed_ids = store.getInstalledIds();
        String device_id = intent.getStringExtra("INTENT_KEY_ID");
        if ((device_id != null) && (!device_id.isEmpty())) {
            CameraStore.CameraSettings viewer = store.getCamera(device_id);
            if (viewer == null) {
                Log.w(TAG, "Device is not found. " + device_id);
                return;
            }
            if (viewer.isViewer()) {
                Log.w(TAG, "Viewer doesn't need to subscribe to push server");
                return;
            }
            // The loop below then handles only the requested id.
            installed_ids.clear();
            installed_ids.add(device_id);
        }
        CameraStore.CameraSettings viewer;
        for (final String id : installed_ids) {
            viewer = store.getCamera(id);
            if (viewer == null) {
                continue;
            }
            String channel_id = viewer.getPushTopic();
            // Subscribing happens only under GCM. Other push types leave the loop doing nothing.
            PushType push_type = PushUtils.getPushType(this);
            if (push_type == PushType.GCM) {
                String rid = store.getPushRegistrationId();
                if ((rid.isEmpty()) || (channel_id.isEmpty())) {
                    continue;
                }
                // Drops any queued unsubscription for the same pair first. Otherwise a later
                // resubscribeAll would unsubscribe the channel that was just subscribed.
                store.removePendingPushUnsubscription(rid + "/" + channel_id);
                PushUtils.subscribe(this, rid, channel_id, new SubscribeCallback(rid, channel_id));
            }
        }
    }

    /**
     * Sums the stored badge numbers of all viewer cameras into the launcher badge. A total of zero
     * removes the badge instead of showing 0.
     */
    public static void updateAppBadge(Context context) {
        SettingsStore settings_store = SettingsStore.getInstance(context);
        CameraStore store = CameraStore.getInstance();
        int total_badge = 0;
        for (CameraStore.CameraSettings viewer : store.getViewerCameras(false)) {
            int new_badge = settings_store.getBadgeNumber(viewer);
            // Clamps instead of overflowing. For example, if total is 2147483600 and new_badge is
            // 100, the headroom is only 47, so the total becomes Integer.MAX_VALUE and the loop
            // stops.
            if (Integer.MAX_VALUE - total_badge < new_badge) {
                total_badge = Integer.MAX_VALUE;
                break;
            }
            total_badge += new_badge;
        }
        if (total_badge == 0) {
            BadgeHelper.removeBadge(context);
        } else {
            BadgeHelper.applyBadge(context, total_badge);
        }
    }

    /**
     * Reads the current Firebase token when push type is GCM and Play services are available. Only
     * a non-empty token that differs from the stored one triggers an update. Any exception is
     * printed and swallowed, so a failure leaves the stored id unchanged.
     */
    private void refreshGcmToken() {
        CameraStore store = CameraStore.getInstance();
        PushType push_type = PushUtils.getPushType(this);
        if (push_type == PushType.GCM) {
            try {
                String token = "";
                if (PushUtils.checkPlayServices(this)) {
                    FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
                    if (instance != null) token = instance.getToken();
                    // Make sure GCM token is updated
                    if ((token != null) && (!token.isEmpty()) && (!store.getPushRegistrationId().equals(token))) {
                        store.setPushRegistrationId(token);
                        // the installed cameras' alerts go to the new token
                        subscribeDevice(new Intent());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite the name, sends an unsubscribe request for each pending "rid/channel" entry. The set
     * is copied first so the loop walks a snapshot while callbacks remove entries from the store.
     */
    private void resubscribeAll() {
        CameraStore store = CameraStore.getInstance();
        HashSet<String> pending_unsubs = new HashSet(store.getPendingPushUnsubscriptions());
        for (String pending_unsub : pending_unsubs) {
            String[] ids = pending_unsub.split("/");
            // Malformed entries are dropped. Because split discards trailing empty strings, "abc/"
            // yields one part and is removed. Entries with more than two parts are neither sent
            // nor removed.
            if (ids.length < 2) {
                store.removePendingPushUnsubscription(pending_unsub);
                continue;
            }
            if (ids.length == 2) {
                String rid = ids[0];
                String channel_id = ids[1];
                PushUtils.unsubscribe(this, rid, channel_id, new UnsubscribeCallback(rid, channel_id));
            }
        }
    }

    /**
     * Posts the ids of all viewer cameras as a JSON array. It expects a JSON object keyed by those
     * ids, each holding "Id" and "Seq". This blocking call is made on the JobIntentService worker
     * thread.
     */
    private void queryBadgeFromServer() {
        CameraStore store = CameraStore.getInstance();

        ArrayList<CameraStore.CameraSettings> viewers = store.getViewerCameras(false);
        JSONArray query = new JSONArray();
        for (CameraStore.CameraSettings viewer : viewers) {
            if (viewer == null) continue;
            String dev_id = viewer.getId();
            query.put(dev_id);
        }
        // Without viewers there is nothing to query, so no request is made.
        if (query.length() == 0) {
            Logger.buildLogMessage("query.length() is 0");
            return;
        }
        OkHttpClient client = NetworkUtils.createHttpClient(10L, 10L, 30L);
        if (client == null) {
            Logger.logError("updateAppBadgeNumberFromServer client is null");
            return;
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, query.toString());
        Request request = new Request.Builder().url("https://push.service.example:8443/query").post(body).build();
        String resp_body = null;
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // The body is read before the status check and decoded with the platform default
            // charset. A network or read exception ends the method silently.
            resp_body = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!response.isSuccessful()) {
            Logger.logError("Query fail!");
            return;
        }
        JSONObject rlt = null;
        try {
            rlt = new JSONObject(resp_body);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (CameraStore.CameraSettings viewer : CameraStore.getInstance().getViewerCameras(false)) {
            if (viewer == null) continue;
            String dev_id = viewer.getId();
            if (rlt.optJSONObject(dev_id) == null) continue;
            String queried_id = rlt.optJSONObject(dev_id).optString("Id");
            // A server entry is accepted only if its "Id" equals the first 16 characters of the
            // SHA-256 of this viewer's UUID. Entries that fail this check are ignored.
            String hashedUuid = MiscUtils.sha256(viewer.getUuid()).substring(0, 16);
            if (hashedUuid.equals(queried_id)) {
                // Passes false so each camera's update skips the badge recount. updateAppBadge
                // runs once after the loop instead.
                this.updateBadgeNumber(this, dev_id, rlt.optJSONObject(dev_id).optInt("Seq"), false);
            }
        }
        updateAppBadge(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        int iValue = intent.getIntExtra("INTENT_KEY_REQUEST", 0);
        switch (iValue) {
            default: {
                break;
            }
            case 8: {
                this.queryBadgeFromServer();
                break;
            }
            case 7: {
                PushMsgIntentService.updateAppBadge(this);
                break;
            }
            case 4: {
                this.scheduleBadgeTimer(intent);
                break;
            }
            case 3: {
                this.resubscribeAll();
                break;
            }
            case 2: {
                this.subscribeDevice(intent);
                break;
            }
            case 1: {
                this.refreshGcmToken();
                break;
            }
        }
    }

    public static void requestGcmRefresh(Context context) {
        Intent intent = new Intent(context, PushMsgIntentService.class);
        intent.putExtra("INTENT_KEY_REQUEST", 1);
        // Every request helper uses job id 5577, since JobIntentService requires one job id per
        // service class.
        JobIntentService.enqueueWork(context, PushMsgIntentService.class, 5577, intent);
    }

    /**
     * Queues an unsubscription for each installed camera's push topic. Each call goes through
     * unsubscribeByMask, so one resubscribeAll request is enqueued per camera.
     */
    public static void requestUnsubscribeAll(Context context) {
        for (String deviceId : CameraStore.getInstance().getInstalledIds())
            PushMsgIntentService.unsubscribeDevice(context, CameraStore.getInstance().getCamera(deviceId).getPushTopic());
    }

    /**
     * Here shifting binds tighter than &, so the test is whether the GCM bit (1 << code) is set in
     * the mask. A pending entry is recorded only when both ids are non-empty. The request to
     * process pending entries is enqueued either way.
     */
    public static void unsubscribeByMask(Context context, String channelId, int pushTypeMask) {
        CameraStore store = CameraStore.getInstance();
        if ((1 << PushType.GCM.code & pushTypeMask) > 0) {
            String rid = store.getPushRegistrationId();
            if ((!rid.isEmpty()) && (!channelId.isEmpty())) {
                store.addPendingPushUnsubscription(rid + "/" + channelId);
            }
        }
        PushMsgIntentService.requestResubscribeAll(context);
    }

    public static void requestSubscribeDevice(Context context, String deviceId) {
        Intent intent = new Intent(context, PushMsgIntentService.class);
        intent.putExtra("INTENT_KEY_REQUEST", 2);
        // An empty deviceId leaves the extra unset, which makes subscribeDevice cover all
        // installed cameras.
        if (!deviceId.isEmpty()) intent.putExtra("INTENT_KEY_ID", deviceId);
        JobIntentService.enqueueWork(context, PushMsgIntentService.class, 5577, intent);
    }

    public static void scheduleBadgeRepeat(Context context, String deviceId, int keepTimes, int intervalSecs) {
        Intent intent = new Intent(context, PushMsgIntentService.class);
        intent.putExtra("INTENT_KEY_REQUEST", 4);
        intent.putExtra("INTENT_KEY_KEEP_TIMES", keepTimes);
        intent.putExtra("INTENT_KEY_INTERVAL_SECS", intervalSecs);
        if (!deviceId.isEmpty()) intent.putExtra("INTENT_KEY_ID", deviceId);
        JobIntentService.enqueueWork(context, PushMsgIntentService.class, 5577, intent);
    }

    public static void unsubscribeDevice(Context context, String channelId) {
        // A mask of 255 sets the lowest eight bits, so any push type whose code lies from 0 to 7
        // passes the mask test.
        PushMsgIntentService.unsubscribeByMask(context, channelId, 255);
    }

    public static void requestResubscribeAll(Context context) {
        Intent intent = new Intent(context, PushMsgIntentService.class);
        intent.putExtra("INTENT_KEY_REQUEST", 3);
        JobIntentService.enqueueWork(context, PushMsgIntentService.class, 5577, intent);
    }

    /**
     * fromServer picks code 8, a server query followed by a recount, and otherwise code 7, a local
     * recount only.
     */
    public static void requestBadgeUpdate(Context context, boolean fromServer) {
        Intent intent = new Intent(context, PushMsgIntentService.class);
        if (fromServer) {
            intent.putExtra("INTENT_KEY_REQUEST", 8);
        } else {
            intent.putExtra("INTENT_KEY_REQUEST", 7);
        }
        JobIntentService.enqueueWork(context, PushMsgIntentService.class, 5577, intent);
    }

    /**
     * Turns the gap between the last seen and the incoming sequence number into added badge count.
     * For example, current 5 and incoming 8 adds 3. Incoming numbers at or below the stored one,
     * such as duplicates, change nothing.
     */
    public static void updateBadgeNumber(Context context, String deviceId, int sequenceNumber, boolean app_badgeupdate) {
        CameraStore.CameraSettings settings = CameraStore.getInstance().getCamera(deviceId);
        if (settings == null) {
            Logger.buildLogMessage(deviceId + "is not installed");
            return;
        }
        SettingsStore store = SettingsStore.getInstance(context);

        int curSeqNum = store.getSequenceNumber(settings);
        Logger.buildLogMessage("UpdateBadgeNumber_devId:" + deviceId);
        Logger.buildLogMessage("UpdateBadgeNumber_curSeqNum:" + curSeqNum);
        if (sequenceNumber <= curSeqNum) return;
        // With no earlier sequence (0 or less), the number is stored and the badge is set to 1
        // whatever the gap, and the timestamp is not touched.
        if (curSeqNum <= 0) {
            store.setSequenceNumber(settings, sequenceNumber);
            store.setBadgeNumber(settings, 1);
            if (app_badgeupdate)
                updateAppBadge(context);
            return;
        }
        store.setSequenceNumber(settings, sequenceNumber);
        store.setBadgeNumber(settings, store.getBadgeNumber(settings) + (sequenceNumber - curSeqNum));
        store.setTimestampNonConvert(settings, System.currentTimeMillis());
        if (app_badgeupdate)
            updateAppBadge(context);
    }

    public static void broadcastBadgeNumber(Context context, String deviceId, int badgeNumber) {
        Intent intent = new Intent("eu.evrolor.cerebro.alert.badgenum.notify-action");
        intent.putExtra("eu.evrolor.cerebro.alert.badgenum.notify-devID", deviceId);
        intent.putExtra("eu.evrolor.cerebro.alert.badgenum.notify-badgenumber", badgeNumber);
        // Sends on the application context through LocalBroadcastManager, so only receivers inside
        // this app registered for this action see the device id and badge number.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Handles the result of an unsubscribe call made by resubscribeAll, whose deviceId field holds
     * the registration id.
     */
    public static class UnsubscribeCallback extends com.loopj.android.http.TextHttpResponseHandler {
        private String deviceId;
        private String channelId;

        public UnsubscribeCallback(String deviceId, String channelId) {
            this.deviceId = deviceId;
            this.channelId = channelId;
        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
            // On failure the pending entry stays, so the next resubscribeAll request retries it.
            String msg = "push un-subscription failure: ";
            Log.w(TAG, msg + statusCode + "/" + throwable);
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
            String msg = "push un-subscription success: ";
            Logger.buildLogMessage(msg + this.deviceId + "/" + this.channelId);
            CameraStore store = CameraStore.getInstance();
            // Rebuilds the same "rid/channel" key that resubscribeAll read, so success clears
            // exactly that pending entry.
            store.removePendingPushUnsubscription(this.deviceId + "/" + this.channelId);
        }
    }

    private static class SubscribeCallback extends com.loopj.android.http.TextHttpResponseHandler {
        private String deviceId;
        private String channelId;

        SubscribeCallback(String deviceId, String channelId) {
            this.deviceId = deviceId;
            this.channelId = channelId;
        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
            String msg = "push subscription failure: ";
            Log.w(TAG, msg + statusCode + "/" + throwable);
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
            String msg = "push subscription success: ";
            Logger.buildLogMessage(msg + this.deviceId + "/" + this.channelId);
            String short_id = this.channelId;
            // Uses the channel's last 9 characters as the timer key. For example, "abc123456789"
            // gives "123456789", and success cancels and forgets any timer stored under that key.
            short_id = short_id.substring(short_id.length() - 9);
            if (subscriptionTimers.containsKey(short_id)) {
                subscriptionTimers.get(short_id).cancel();
                subscriptionTimers.remove(short_id);
            }
        }
    }
}
