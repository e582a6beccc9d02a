/*
 * Push-messaging support: choosing the push service, registering or removing a device token with
 * the push server, and value types for push status, records and notifications. getPushType reads
 * the stored service code and upgrades AUTO to GCM once Play Services are found, saving that
 * choice so later calls skip the check. subscribe and unsubscribe send the same JSON body to
 * different endpoints on a blocking client.
 */
package com.evrolor.icam.util;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PushUtils {
	
	public static boolean checkPlayServices(Context context) {
	    int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
	    // 0 means Play Services are available
	    if (resultCode != 0) {
	        com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(resultCode);
	        return false;
	    }
	    
	    return true;
	}
	
	public enum PushType {
		AUTO(0),
		GCM(1);
		
		public final int code;
		/**
		 * The code-to-constant table is filled once, in the static block, after the constants
		 * exist.
		 */
		private static final SparseArray<PushType> byCode = new SparseArray<PushType>();

	    static {
	        for (PushType type: PushType.values()) {
	            byCode.put(type.code, type);
	        }
	    }

	    private PushType(int code) {
	        this.code = code;
	    }
	    
		/**
		 * Unknown codes map to AUTO, so fromCode(7) returns AUTO.
		 */
		public static PushType fromCode(int code) {
	        PushType result = byCode.get(code);
	        if (null == result) {
	            return AUTO;
	        }
	        return result;
	    }
	}
	
	public static PushType getPushType(Context context) {
		
		CameraStore store = CameraStore.getInstance();
		// The code stored in the CameraStore singleton decides the starting point.
		PushType type = PushType.fromCode(store.getPushMsgService());
		
		switch (type) {
		case AUTO:
			// Once GCM is stored it is returned without checking Play Services again. Without Play
			// Services, AUTO is returned and the check repeats on the next call.
			if (checkPlayServices(context)) {
				store.setPushMsgService(PushType.GCM.code);
				type = PushType.GCM;
				break;
			}
			break;
		case GCM:
		default:
			// do nothing
			break;
		}
		
		return type;
	}
	
	public static void subscribe(Context context, 
			String regId, String userId, com.loopj.android.http.TextHttpResponseHandler callback) {
		
		Logger.logDebug("Regid:" + regId
				+ "\nUserId: " + userId);
		
		try {
			// The body holds the user, type android and the token, the same shape unsubscribe
			// sends.
			JSONObject json = new JSONObject();
			json.put("user", userId);
			json.put("type", "android");
			json.put("token", regId);
			
			Logger.logError(json.toString());
			
			cz.msebera.android.httpclient.entity.AbstractHttpEntity entity = new cz.msebera.android.httpclient.entity.StringEntity(json.toString());
			
			entity.setContentType(new cz.msebera.android.httpclient.message.BasicHeader("Content-Type", "application/json"));
			
			// SyncHttpClient runs the post on the calling thread, and TlsSocketFactory supplies
			// the socket factory.
			com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
	    	client.setSSLSocketFactory(app.aws.TlsSocketFactory.getInstance(context));
	    	
			client.post(null, 
	                "https://push.service.example:8443/subscribe", 
	                entity, "application/json", callback);
		} catch (Exception e) {
			// Exceptions thrown while building or sending are only printed; nothing reaches the
			// caller.
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirrors subscribe except for the endpoint.
	 */
	public static void unsubscribe(Context context, 
            String regId, String userId, com.loopj.android.http.TextHttpResponseHandler callback) {

        Logger.logDebug("Regid:" + regId
                + "\nUserId: " + userId);

        try {
            JSONObject json = new JSONObject();
            json.put("user", userId);
            json.put("type", "android");
            json.put("token", regId);

            cz.msebera.android.httpclient.entity.AbstractHttpEntity entity = new cz.msebera.android.httpclient.entity.StringEntity(json.toString());
            entity.setContentType(new cz.msebera.android.httpclient.message.BasicHeader("Content-Type", "application/json"));

            com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
            client.setSSLSocketFactory(app.aws.TlsSocketFactory.getInstance(context));

            client.post(null, 
                    "https://push.service.example:8443/unsubscribe", 
                    entity, "application/json", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
	/**
	 * Thread-safe map from a key to a push status; putStatus replaces any earlier entry for that
	 * key.
	 */
	public static class PushStatusMap extends ConcurrentHashMap<String, PushStatusMap.PushStatus> {

		public static class PushStatus extends Pair<Boolean, JSONObject> {
			
			private JSONObject json;
			private boolean enabled = false;

			/**
			 * The pair and the two fields hold the same values, and the getters read the fields.
			 */
			public PushStatus(Boolean first, JSONObject second) {
				super(first, second);
				this.enabled = first;
				this.json = second;
			}
			
			public JSONObject getJson() {
				return json;
			}
			
			public boolean isEnabled() {
				return enabled;
			}
		}
		
		public void putStatus(String key, boolean enabled, JSONObject json) {
			put(key, new PushStatus(enabled, json));
		}
		
	}
	
	public static class PushRecord {
		private int code;
		private String name;
		private String value;
		private String extra;
		
		/**
		 * This form leaves extra null.
		 */
		public PushRecord(int code, String name, String value) {
			this.code = code;
			this.name = name;
			this.value = value;
		}
		
		public PushRecord(int code, String name, String value, String extra) {
			this.code = code;
			this.name = name;
			this.extra = extra;
			this.value = value;
		}
		
		public int getCode() {
			return code;
		}
		
		public String getExtra() {
			return extra;
		}
		
		public String getName() {
			return name;
		}
		
		public String getValue() {
			return value;
		}
	}
	
	public static class PushNotification {
		
		private int type;
		private String title;
		private int enabled;
		private String url;
		private String body;

		/**
		 * enabled is an int flag, and isEnabled is true only for exactly 1, so 2 or -1 count as
		 * off.
		 */
		public PushNotification(int type, String title, int enabled, String url, String body) {
			this.type = type;
			this.title = title;
			this.enabled = enabled;
			this.body = body;
			this.url = url;
		}
		
		public int getType() {
			return type;
		}
		
		public String getBody() {
			return body;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getUrl() {
			return url;
		}
		
		public boolean isEnabled() {
			return enabled == 1;
		}
	}
	
	public enum ContentType {
		SNAPSHOT,
		TEXT,
		VIDEO,
		UNKNOWN;
	}
	
}
