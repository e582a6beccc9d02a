/*
 * Handles push messaging on the IntentService worker thread: onHandleIntent switches on the
 * INTENT_KEY_REQUEST extra to refresh the registration id (1), subscribe devices to the push
 * server (2), send requests for all pending unsubscribe keys (3), or, for any other value
 * including a missing extra, treat the intent as an incoming message. The static start helpers
 * build these request intents. Shared state lives in CameraStore: the registration id, each
 * device's token and a set of pending "registrationId/deviceToken" unsubscribe keys that several
 * methods add to and remove from. Incoming messages for stored devices become notifications, and a
 * five-second timer clears the application's alert-once flag after each one.
 */
package eu.evrolor.cerebro.alert;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.AppUtils;
import com.evrolor.icam.util.PushSubscriptionClient;
import com.evrolor.icam.util.UiHelper;
import com.c.a.a.s;

import eu.evrolor.cerebro.EvrolorApplication;
import eu.evrolor.cerebro.R;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

/**
 * This service will be created to handle the GCM request
 * 
 * 
 */
public class GcmIntentService extends IntentService {
	private static final String tag = GcmIntentService.class.getSimpleName();

	/**
	 * Detect type is based on the extra message of GCM
	 * 
	 */
	public enum AlertType {

		/**
		 * Codes are the string values of the detect_type extra; fromCode maps "12" to ACTIVITY and
		 * any code not listed here, such as "13" or an empty string, to UNKNOWN.
		 */
		UNKNOWN("0"), MOTION("1"), AUDIO("2"), EMERGENCY("3"), OFFLINE("4"), ONLINE("5"), TAKE_SNAPSHOT(
				"6"), PRIVACYOFF("7"), PRIVACYON("8"), STREAMINGOFF("9"), STREAMINGON("10"), FACE(
				"11"), ACTIVITY("12");

		public final String code;

		private AlertType(String code) {
			this.code = code;
		}

		/**
		 * Filled by the static block below from values(); the enum constants exist before that
		 * block runs, so every code is present on the first lookup.
		 */
		private static final Map<String, AlertType> typesByCode = new HashMap<String, AlertType>();
		static {
			for (AlertType type : AlertType.values()) {
				typesByCode.put(type.code, type);
			}
		}

		public static AlertType fromCode(String code) {
			AlertType type = typesByCode.get(code);
			if (type == null)
				return UNKNOWN;
			return type;
		}
	}

	private NotificationManager notificationManager;
	/**
	 * Set by handleGcmMessage from the alert_type extra before showNotification reads it, so the
	 * two must run in that order; "1" opens FullAlertPagerActivity, any other value AlertActivity.
	 */
	private String alertType;

	/**
	 * Runs 5000 ms with 1000 ms ticks that do nothing; on finish it clears the application's
	 * alert-once flag, which NetworkChangeReceiver sets when the network drops.
	 */
	private CountDownTimer mResetTimer = new CountDownTimer(5000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			((EvrolorApplication) getApplication()).setResetAlertOnce(false);
			Logger.logDebug("mResetAlertOnce: " + ((EvrolorApplication) getApplication()).isResetAlertOnce());
		}
	};

	public GcmIntentService() {
		super(GcmIntentService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// A missing extra yields 0 and falls to the default branch, so intents that carry no
		// request code are handled as incoming messages.
		switch (intent.getIntExtra("INTENT_KEY_REQUEST", 0)) {
		case 1:
			refreshRegistrationId(intent);
			break;
		case 2:
			subscribePush(intent);
			break;
		case 3:
			unsubscribeAll(intent);
			break;
		default:
			handleGcmMessage(intent);
			break;
		}
	}

	// 1. Refresh the token of google messaging service
	private void refreshRegistrationId(Intent intent) {
		CameraStore deviceManager = CameraStore.getInstance();
		try {
			String registrationId = "";
			if (checkPlayServices()) {
				com.google.android.gms.c.a_2 gcm = com.google.android.gms.c.a_2.a(this);
				if (gcm != null) {
					registrationId = gcm.a("YOUR_GCM_SENDER_ID");
				}
				// Only a non-empty id is stored; if checkPlayServices fails or the lookup returns
				// empty, the stored id stays as it was.
				if (!registrationId.isEmpty() && deviceManager.getRegistrationId() != registrationId) {
					deviceManager.setRegistrationId(registrationId);
				}
			}
		} catch (IOException e) {
			// An IOException from the lookup is printed and the stored id is left unchanged.
			e.printStackTrace();
		}
	}

	private boolean checkPlayServices() {
		// Any non-zero result code counts as unavailable, so no registration id is requested.
		int resultCode = com.google.android.gms.common.c.a(this);
		if (resultCode != 0) {
			// Whether the error is user-recoverable is checked but not acted upon
			com.google.android.gms.common.c.a(resultCode);
			return false;
		}
		return true;
	}

	// 2. Subscribe as a recipient to the push server
	private void subscribePush(Intent intent) {
		CameraStore deviceManager = CameraStore.getInstance();
		// Copied into a new set so the clear() below changes only this local set, not the store's
		// collection.
		Set<String> to_subscribe = new HashSet<String>(deviceManager.getDeviceIds());
		String device_id = intent.getStringExtra("INTENT_KEY_ID");
		// With a device id only that device is subscribed; with none, as startSubscribeAll sends,
		// every stored device id is tried.
		if (device_id != null && !device_id.isEmpty()) {
			// If this amid is a viewer, return too.
			CameraStore.CameraSettings deviceInfo = deviceManager.getDevice(device_id);
			// A viewer entry ends the whole request before any subscription is sent.
			if (deviceInfo.isViewer()) {
				Log.w(tag, "Viewer doesn't need to subscribe to push server");
				return;
			}
			to_subscribe.clear();
			to_subscribe.add(device_id);
		}

		for (String amid : to_subscribe) {
			CameraStore.CameraSettings deviceInfo = deviceManager.getDevice(amid);
			if (deviceInfo != null) {
				String registration_id = deviceManager.getRegistrationId();
				String device_token = deviceInfo.getDeviceToken();

				// Both parts must be non-empty; the key has the same "registrationId/deviceToken"
				// form used for pending unsubscribes, e.g. "R1/T9".
				if ((!registration_id.isEmpty()) && (!device_token.isEmpty())) {
					String keyToSubscribe = registration_id + "/"
							+ device_token;
					// Dropping a matching pending unsubscribe key keeps a later unsubscribeAll
					// from undoing this subscription.
					deviceManager.removePendingUnsubscribeKey(keyToSubscribe);
					PushSubscriptionClient.subscribe(this, registration_id, device_token,
							new SubscribeCallback(registration_id, device_token));
				}
			}
		}
	}

	// implement this callback in order to know the request was successful or
	// not.
	private static class SubscribeCallback extends s {
		private String registration_id;
		private String device_token;

		SubscribeCallback(String registration_id, String device_token) {
			this.registration_id = registration_id;
			this.device_token = device_token;
		}

		/**
		 * The overload that receives a Throwable only logs the status code and error; no state
		 * changes.
		 */
		@Override
		public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			Log.w(tag, "push subscription failure: " + statusCode + "/" + throwable);
		}

		@Override
		public void a(int statusCode, Header[] headers, String responseString) {
			Logger.logDebug("push subscription success: " + registration_id + "/" + device_token);
		}
	};

	// 3. Un-subscribe as a recipient from the push server
	private void unsubscribeAll(Intent intent) {

		CameraStore deviceManager = CameraStore.getInstance();
		// Iterates a copy because malformed keys are removed from the store inside the loop and
		// success callbacks remove keys too.
		Set<String> to_unsubscribe = new HashSet<String>(deviceManager.getPendingUnsubscribeKeys());

		for (String keyToUnsubscribe : to_unsubscribe) {
			String[] key_parts = keyToUnsubscribe.split("/");

			// split("/") turns "R1/T9" into two parts; a key with no slash gives one part and is
			// discarded without a request, and parts past the second are ignored.
			if (key_parts.length < 2) {
				deviceManager.removePendingUnsubscribeKey(keyToUnsubscribe);
				continue;
			}

			String registrationId = key_parts[0];
			String deviceToken = key_parts[1];
			// The key stays pending until UnsubscribeCallback reports success, so a failed request
			// is sent again on the next unsubscribeAll.
			PushSubscriptionClient.unsubscribe(this, registrationId, deviceToken, new UnsubscribeCallback(
					registrationId, deviceToken));
		}
	}

	// implement this callback in order to know the request was successful or
	// not.
	private static class UnsubscribeCallback extends s {
		private String registrationId;
		private String deviceToken;

		UnsubscribeCallback(String registrationId, String deviceToken) {
			this.registrationId = registrationId;
			this.deviceToken = deviceToken;
		}

		@Override
		public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			Log.w(tag, "push un-subscription failure: " + statusCode + "/" + throwable);
		}

		@Override
		public void a(int statusCode, Header[] headers, String responseString) {
			Logger.logDebug("push un-subscription success: " + registrationId + "/" + deviceToken);
			// Only the success overload removes the pending key, rebuilt from the same two parts
			// that were sent.
			CameraStore.getInstance().removePendingUnsubscribeKey(
					registrationId + "/" + deviceToken);
		}
	};

	// 4. Handle the message from GcmBroadcastReceiver
	private void handleGcmMessage(Intent intent) {
		Bundle extras = intent.getExtras();
		com.google.android.gms.c.a_2 gcm = com.google.android.gms.c.a_2.a(this);
		// messageType is compared against "send_error", "deleted_messages" and "gcm"; any other
		// type is ignored.
		String messageType = gcm.a(intent);

		// An empty extras bundle skips all handling and goes straight to completeWakefulIntent.
		if (!extras.isEmpty()) {
			if ("send_error".equals(messageType)) {
				Log.w(tag, "Error message: " + extras.toString());
			} else if ("deleted_messages".equals(messageType)) {
				Log.w(tag, "Deleted messages on server: " + extras.toString());
			} else if ("gcm".equals(messageType)) {
				Log.i(tag, "Receive a message from server");
				AppUtils.logBundle("onGcmMessageReceived", extras);

				// Each extra defaults to an empty string, so missing keys never give null below.
				String deviceName = extras.getString("display_name", "");
				String strDetectType = extras.getString("detect_type", "");
				alertType = extras.getString("alert_type", "");
				String dateTime = extras.getString("date", "");
				String fileKey = extras.getString("file_key", "");
				String amid = extras.getString("device_id", "");
				String userName = extras.getString("user", "");

				AlertType detectType = AlertType.fromCode(strDetectType);
				// Unknown or missing detect types are logged and produce no notification.
				if (detectType == AlertType.UNKNOWN) {
					Log.e(tag, "An invalid GcmMessage type.");
					return;
				} else {
					CameraStore deviceManager = CameraStore.getInstance();
					// Stored devices get a notification from the title and message helpers; for
					// others the unsubscribe goes out with the message's user value as the token
					// and is not recorded as a pending key.
					if (deviceManager.hasDevice(amid)) {
						showNotification(buildTitle(deviceName, alertType),
								buildMessage(detectType, dateTime, fileKey), fileKey, amid);
					} else {
						// if the device doesn't in the key list, unsubscribe it.
						String registration_id = deviceManager.getRegistrationId();
						PushSubscriptionClient.unsubscribe(this, registration_id, userName,
								new UnsubscribeCallback(registration_id, userName));
					}
				}
			}
		}
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private String buildTitle(String deviceName, String alertType) {
		// Display name "Front Door" with alert type "1" gives "Front Door: " followed by the
		// snapshot title string; any other alert type uses the text title.
		return String.format(
				"%s: %s",
				deviceName,
				"1".equals(alertType) ? getString(R.string.alert_notification_bar_title_shapshot)
						: getString(R.string.alert_notification_bar_title_text));
	}

	/**
	 * Every known type formats its string resource with dateTime; the two streaming types also
	 * insert a user name taken from fileKey ahead of dateTime.
	 */
	private String buildMessage(AlertType detectType, String dateTime, String fileKey) {
		String message = "";

		switch (detectType) {
		case MOTION:
			message = String.format(getString(R.string.alert_notification_bar_msg_motion),
					dateTime);
			break;
		case AUDIO:
			message = String.format(getString(R.string.alert_notification_bar_msg_audio), dateTime);
			break;
		case EMERGENCY:
			message = String.format(getString(R.string.alert_notification_bar_msg_emergency),
					dateTime);
			break;
		case OFFLINE:
			message = String.format(getString(R.string.alert_notification_bar_msg_offline),
					dateTime);
			break;
		case ONLINE:
			message = String.format(getString(R.string.alert_notification_bar_msg_online), dateTime);
			break;
		case TAKE_SNAPSHOT:
			message = String.format(getString(R.string.alert_notification_bar_msg_snapshot),
					dateTime);
			break;
		case PRIVACYOFF:
			message = String.format(getString(R.string.alert_notification_bar_msg_privacy_off),
					dateTime);
			break;
		case PRIVACYON:
			message = String.format(getString(R.string.alert_notification_bar_msg_privacy_on),
					dateTime);
			break;
		case STREAMINGOFF:

			// The name is the text between the first and last dot: "a.John%20Doe.jpg" gives
			// indices 2 and 12, substring "John%20Doe", decoded to "John Doe". With no dot both
			// indices are 0, and with one dot Math.max makes them equal, so the substring is empty
			// rather than throwing.
			int startIdx = fileKey.indexOf('.') + 1;
			int endIdx = Math.max(startIdx, fileKey.lastIndexOf('.'));
			try {
				message = String.format(
						getString(R.string.alert_notification_bar_msg_streaming_off),
						URLDecoder.decode(fileKey.substring(startIdx, endIdx), "UTF-8"), dateTime);
			} catch (Exception e) {
				Logger.logDebug("Fail to decode user name: %s", fileKey);
				message = String.format(
						getString(R.string.alert_notification_bar_msg_streaming_off),
						fileKey.substring(startIdx, endIdx), dateTime);
			}

			break;
		case STREAMINGON:
			startIdx = fileKey.indexOf('.') + 1;
			endIdx = Math.max(startIdx, fileKey.lastIndexOf('.'));
			try {
				message = String.format(
						getString(R.string.alert_notification_bar_msg_streaming_on),
						URLDecoder.decode(fileKey.substring(startIdx, endIdx), "UTF-8"), dateTime);
			} catch (Exception e) {
				Logger.logDebug("Fail to decode user name: %s", fileKey);
				message = String.format(
						getString(R.string.alert_notification_bar_msg_streaming_on),
						fileKey.substring(startIdx, endIdx), dateTime);
			}
			break;
		case FACE:
			message = String.format(getString(R.string.alert_notification_bar_msg_face_detect),
					dateTime);
			break;
		case ACTIVITY:
			message = String.format(getString(R.string.alert_notification_bar_msg_activity),
					dateTime);
			break;
		// Only UNKNOWN reaches here, which leaves the message empty.
		default:
			Log.w(tag, "Unknown detect type: " + detectType);
			break;
		}

		return message;
	}

	private void showNotification(String title, String message, String url, String amid) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent;
		// Snapshot alerts ("1") open FullAlertPagerActivity with the file key in a new task; all
		// others open AlertActivity with CLEAR_TOP and SINGLE_TOP, so a running instance is
		// brought forward and receives the intent.
		if ("1".equals(this.alertType)) {
			intent = new Intent(this, FullAlertPagerActivity.class);
			intent.putExtra("file_key", url);
			intent.putExtra("device_id", amid);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(this, AlertActivity.class);
			intent.putExtra("device_id", amid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		// A unique action makes each intent differ under Intent.filterEquals, so with request code
		// 0 every notification gets its own PendingIntent instead of FLAG_UPDATE_CURRENT
		// overwriting an earlier one's extras.
		intent.setAction(Long.toString(System.currentTimeMillis()));
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// True after a network drop until the reset timer clears it; passed to setOnlyAlertOnce so
		// an update to a notification still showing does not sound or vibrate again.
		boolean onlyAlertOnce = ((EvrolorApplication) getApplication()).isResetAlertOnce();

		Notification.Builder nBuilder = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_stat_notify)
				.setLargeIcon(
						UiHelper.loadScaledBitmap(getResources(),
								R.drawable.ic_launcher)).setContentTitle(title)
				.setContentText(message).setAutoCancel(true).setTicker(message)
				.setContentIntent(pendingIntent).setOnlyAlertOnce(onlyAlertOnce);

		if (CameraStore.getInstance().getCamera(amid).isSoundOn())
			nBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

		if (CameraStore.getInstance().getCamera(amid).isVibrateOn())
			nBuilder.setVibrate(new long[] { 0, 200, 100, 500 });

		// The id is amid.hashCode(), so a new alert for the same device replaces its earlier
		// notification while other devices keep theirs.
		notificationManager.notify(amid.hashCode(), nBuilder.getNotification());
		// Cancel then start restarts the five-second window, so the alert-once flag is cleared
		// five seconds after the latest notification.
		mResetTimer.cancel();
		mResetTimer.start();
	}

	public static void startRegistration(Context context) {
		Intent mIntent = new Intent(context, GcmIntentService.class);
		mIntent.putExtra("INTENT_KEY_REQUEST", 1);
		context.startService(mIntent);
	}

	public static void startSubscribeAll(Context context) {
		// An empty id adds no INTENT_KEY_ID, so subscribePush tries every stored device.
		startSubscribe(context, "");
	}

	public static void startSubscribe(Context context, String device_id) {
		Intent mIntent = new Intent(context, GcmIntentService.class);
		mIntent.putExtra("INTENT_KEY_REQUEST", 2);
		if (!device_id.isEmpty()) {
			mIntent.putExtra("INTENT_KEY_ID", device_id);
		}
		context.startService(mIntent);
	}

	public static void startUnsubscribeAll(Context context) {
		Intent mIntent = new Intent(context, GcmIntentService.class);
		mIntent.putExtra("INTENT_KEY_REQUEST", 3);
		context.startService(mIntent);
	}

	public static void startUnsubscribe(Context context, String registrationId, String deviceToken) {
		CameraStore deviceManager = CameraStore.getInstance();
		// A key is queued only when both parts are non-empty, but the drain starts either way, so
		// keys left pending from earlier failures are retried.
		if ((!registrationId.isEmpty()) && (!deviceToken.isEmpty())) {
			String keyToUnsubscribe = registrationId + "/"
					+ deviceToken;
			deviceManager.addPendingUnsubscribeKey(keyToUnsubscribe);
		}
		startUnsubscribeAll(context);
	}
}
