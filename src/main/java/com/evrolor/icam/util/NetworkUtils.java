/*
 * Static network helpers for Wi-Fi and mobile state, plus HTTP requests through android-async-http
 * and OkHttp. Most Wi-Fi readers first call isWifiConnected and fall back to null, an empty string
 * or -1 when it is false. sendGet and sendGetAsync split each URL in two: sanitizeUrl drops the
 * query and parseQueryParams turns it into RequestParams, which the client adds back. Each request
 * method builds a new client with five retries 4000 ms apart and a 20000 ms timeout.
 */
package com.evrolor.icam.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
	
	public static String getHotspotSsid(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		// The hotspot methods are found by name through reflection. If either is missing, the
		// hotspot is off, or the call fails, the result is null.
		Method[] methods = manager.getClass().getDeclaredMethods();
		Method isAPEnabledMethod = null;
		Method getWifiApConfigMethod = null;
		for (Method m: methods) {
			String methodName = m.getName();
			if (methodName.equals("isWifiApEnabled")) {
				isAPEnabledMethod = m;
			} else if (methodName.equals("getWifiApConfiguration")) {
				getWifiApConfigMethod = m;
			}
		}

		WifiConfiguration config = null;
		String ssid = null;
		try {
			if (isAPEnabledMethod != null && getWifiApConfigMethod != null) {
				boolean apEnabled = (Boolean) isAPEnabledMethod.invoke(manager);
				if (apEnabled) {
					config = (WifiConfiguration) getWifiApConfigMethod.invoke(manager);
					ssid = config.SSID; 
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return ssid;
	}
    public static InetAddress getNetworkAddress(Context context) {
        if (!isWifiConnected(context)) {
            return null;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        InetAddress addr = null;
        try {
            if (dhcp == null || dhcp.netmask == 0) {
                return InetAddress.getByName("255.255.255.255");
            } else {
                // Masks the IP with the netmask, and the lowest byte becomes the first octet. For
                // example, ipAddress 0x1701A8C0 with netmask 0x00FFFFFF gives bytes C0 A8 01 00,
                // which is 192.168.1.0.
                int networkAddress = dhcp.ipAddress & dhcp.netmask;
                byte[] addrByte = new byte[] { (byte) (networkAddress & 0xff),
                        (byte) (networkAddress >> 8 & 0xff),
                        (byte) (networkAddress >> 16 & 0xff),
                        (byte) (networkAddress >> 24 & 0xff) };
                addr = InetAddress.getByAddress(addrByte);
                return addr;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return null;
    }
	
	public static String getBssid(Context context) {
		String bssid = null;
		if (isWifiConnected(context)) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				bssid = info.getBSSID();
			}
		}
		// Never returns null: no connection or no BSSID gives an empty string.
		return bssid == null ? "" : bssid;
	}
	
	public static String getSsid(Context context) {
		String ssid = "";
		if (isWifiConnected(context)) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				ssid = info.getSSID();
				// Strips one pair of surrounding double quotes, so "Home" in quotes becomes Home.
				if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
					ssid = ssid.substring(1, ssid.length() - 1);
				}
			}
		}
		return ssid;
	}
	
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager cm =
        	    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		return isWifiConnected(context) || isMobileConnected(context);
	}
	
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm =
        	    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	public static String sanitizeUrl(String url) {
		String newUrl = url;
		try {
			Uri uri = Uri.parse(url);
			
			newUrl = new URI(
					uri.getScheme(),
					uri.getAuthority(), 
					uri.getPath(), 
					null, 
					uri.getFragment()
				).toString();
		} catch (Exception e) {
		}
		
		return newUrl;
	}
	
	public static int getFrequencyForBssid(Context context, String bssid) {
		int freq = -1;
		if (isWifiConnected(context)) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			List<ScanResult> results = wifiManager.getScanResults();

			// The first scan result with an exactly equal BSSID wins; if none matches, the value
			// stays -1.
			for (ScanResult result: results) {
				if (result.BSSID.equals(bssid)) {
					freq = result.frequency;
					Logger.logDebug("BSSID: " + result.BSSID);
					Logger.logDebug("Capabilities: " + result.capabilities);
					Logger.logDebug("Frequency: " + freq);
					break;
				}
			}
		}

		return freq;
	}
	
	public static String getVersionFromJson(JSONObject json) {
		// optString gives an empty string when the key is missing, and that passes through
		// unchanged.
		String version = json.optString("version");
		return MiscUtils.stripRevisionSuffix(version);
	}
	
	public static String buildUrl(String host, String cmd, JSONObject settings) {
		return String.format("%s://%s/%s", 
				settings.optInt("https") == 1 ? "https" : "http", host, cmd);
	}
	
	public static void postJson(boolean noCheck, Context context,
			String url, JSONObject json, com.loopj.android.http.AsyncHttpResponseHandler callback) {
		
		// This setting is static on the client class, so it makes socket timeouts retryable for
		// every client, not just this one.
		com.loopj.android.http.AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
		com.loopj.android.http.AsyncHttpClient client = null;
		if (noCheck) {
			client = new com.loopj.android.http.AsyncHttpClient(true, 1366, 1367);
		} else {
			client = new com.loopj.android.http.AsyncHttpClient();
		}
		
		// Allows up to five retries 4000 ms apart, with a 20000 ms socket timeout.
		client.setMaxRetriesAndTimeout(5, 4000);
		client.setTimeout(20000);
		
		try {
			// The entity is UTF-8 encoded. json.toString(2) in the log line can throw
			// JSONException, which is caught below and skips the post.
			cz.msebera.android.httpclient.entity.StringEntity entity = new cz.msebera.android.httpclient.entity.StringEntity(json.toString(), "UTF-8");
			Logger.logDebug("Url: " + url + " \nJson: " + json.toString(2));
			client.post(context, url, 
					entity, "application/json", 
					callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendGet(String url, com.loopj.android.http.AsyncHttpResponseHandler callback) {
		com.loopj.android.http.AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.setMaxRetriesAndTimeout(5, 4000);
		client.setTimeout(20000);
		
		// The query travels as RequestParams while the sanitized URL carries only the path, so
		// each parameter is sent once.
		client.get(NetworkUtils.sanitizeUrl(url), NetworkUtils.parseQueryParams(url), callback);
	}
	
	public static void sendGetAsync(String url, com.loopj.android.http.FileAsyncHttpResponseHandler callback) {
		com.loopj.android.http.AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
		// SyncHttpClient performs the request on the calling thread and delivers callbacks there,
		// so this must not run on the main thread.
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
		client.setMaxRetriesAndTimeout(5, 4000);
		client.setTimeout(20000);
		
		client.get(NetworkUtils.sanitizeUrl(url), NetworkUtils.parseQueryParams(url), callback);
	}
	
	/**
	 * Timeouts are in seconds. The SSL context uses the platform default key and trust managers,
	 * and the client uses the platform default hostname verifier. Any setup failure returns null.
	 */
	public static OkHttpClient createHttpClient(long cto, long wto, long rto) {
		try {
		  SSLContext context = SSLContext.getInstance("SSL");
		  context.init(null, null, new SecureRandom());
		  SSLSocketFactory factory = context.getSocketFactory();
		  
		  OkHttpClient client = new OkHttpClient();
		  client.setConnectTimeout(cto, TimeUnit.SECONDS);
		  client.setWriteTimeout(wto, TimeUnit.SECONDS);
		  client.setReadTimeout(rto, TimeUnit.SECONDS);
		  client.setSslSocketFactory(factory);
		  client.setHostnameVerifier(javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier());
		  return client;
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		return null;
	}
	
	public static com.loopj.android.http.RequestParams parseQueryParams(String url) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		Uri uri = Uri.parse(url);
		Set<String> paramSet = uri.getQueryParameterNames();
		// Each key contributes only its first value, because getQueryParameter returns the first,
		// so a?x=1&x=2 sends x=1.
		for (String key: paramSet) {
			params.put(key, uri.getQueryParameter(key));
		}
		return params;
	}
}
