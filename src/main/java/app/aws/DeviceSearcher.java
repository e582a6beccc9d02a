package app.aws;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import app.device.status.ConnectionState;
import app.device.status.InstallState;
import app.device.status.StateHolder;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Finds cameras on the local network. It broadcasts "ping" over UDP and reads replies until a
 * device matches, the search is stopped or the timeout runs out.
 */
public class DeviceSearcher
{
    final static String TAG = "e";

    Context context;
    DatagramSocket socket;
    CountdownListener countdownListener;
    DevicesCallback devicesListener;
    ResultCallback resultListener;
    StateHolder<ConnectionState> searchState;
    InstallState installMode;
    CountDownTimer timer;
    String skypeId, qrId;

    public interface CountdownListener
    {
        void onCountdown(final int seconds);
    }

    public interface DevicesCallback
    {
        void onDevicesFound(final LinkedHashMap<String, JSONObject> devices);
    }

    public interface ResultCallback
    {
        void onResult(final ConnectionState result, final String camerId, final JSONObject data);
    }

    /**
     * Returns null when the socket cannot be opened, and start() reports that as
     * CREATE_SOCKET_FAILED. The 1 s receive timeout lets the receive loop recheck the search state
     * at least once a second.
     */
    private DatagramSocket createSocket()
    {
        DatagramSocket sock = null;

        try {
            sock = new DatagramSocket();
            sock.setBroadcast(true);
            sock.setSoTimeout(1000);
        }
        catch(SocketException e) {
            e.printStackTrace();
        }

        return sock;
    }

    // To stop the searching
    public void stop()
    {
        // This only sets the state. ReceiveTask sees it once its current receive returns or times
        // out, then cancels the timer and closes the socket. Does nothing before start().
        if(searchState != null)
            searchState.set(ConnectionState.FORCE_STOPPED);
    }

    // Upgrade firmware
    public static com.loopj.android.http.RequestHandle uploadFirmware(String cameraId, String host, File firmware, final com.loopj.android.http.AsyncHttpResponseHandler asyncHandler)
    {
        String url = String.format(Locale.US, "http://%s:%d/upgrade", host, 1366);

        // Prepare and issue firmware posted
        com.loopj.android.http.AsyncHttpClient fileSender = new com.loopj.android.http.AsyncHttpClient();
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // No retries, so a failed upload is reported to asyncHandler once.
        fileSender.setMaxRetriesAndTimeout(0, 0);
        // Connect and response timeouts of 90 s each.
        fileSender.setTimeout(90000);
        // Assumes CameraStore holds cameraId. The auth code is sent as a form field in the same
        // request as the file.
        params.put("authCode", CameraStore.getInstance().getCamera(cameraId).getAuthCode());

        try {
            // If the file cannot be opened, the request is still posted without the file part.
            params.put("file", firmware);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Send request and return the future
        return fileSender.post(url, params, asyncHandler);
    }

    /**
     * Sends data to the address from NetworkUtils on UDP port 8888. Nothing is sent when that
     * address is null, and send errors are only printed.
     */
    final void sendBroadcast(Context context, DatagramSocket sock, String data)
    {
        DatagramPacket broad = null;

        try {
            InetAddress broadcastAddress = NetworkUtils.getNetworkAddress(context);
            if (broadcastAddress == null) {
                Log.w(TAG, "Wifi isn't enabled");
                return;
            }

            byte[] basebuf = data.getBytes();
            // The length is the char count, which equals the byte count only for single-byte text
            // such as "ping".
            broad = new DatagramPacket(basebuf, data.length(), broadcastAddress, 8888);
            sock.send(broad);
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits up to the socket timeout for one reply. Returns {sender IP, payload text}, or null on
     * timeout or I/O error.
     */
    final String[] receive(DatagramSocket sock)
    {
        byte buf[] = new byte[1024];
        DatagramPacket broad = new DatagramPacket(buf, buf.length);

        try
        {
            // Wait for receiving
            sock.receive(broad);

            // Parse received data
            String broadIp = broad.getAddress().getHostAddress();
            // The whole 1024-byte buffer is decoded, and trim() strips the zero bytes after the
            // payload. Replies longer than 1024 bytes arrive cut off.
            String broadData = new String(broad.getData()).trim();

            // Logging...
            Logger.logDebug("Received response from " + broadIp + ": " + broadData);

            return new String[] {broadIp, broadData};
        }
        catch (SocketTimeoutException e) {
            // Nothing to do here
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Start searching
     * @param ctx where starts
     * @param skypeId of the user account
     * @param qrId the device id to look for when installing with QR code
     * @param mode which devices to look for
     * @param timeout for the searching limit, in seconds
     * @param counterListener receives the remaining seconds
     * @param devicesCallback receives the devices found so far
     * @param resultCallback receives the result of the searching
     */
    public void start(Context ctx, String skypeId, String qrId, final InstallState mode, int timeout, CountdownListener counterListener, DevicesCallback devicesCallback, final ResultCallback resultCallback)
    {
        // Initialize UDP socket
        socket = createSocket();

        // Socket isn't created good
        if (socket == null) {

            // Fire the result listener
            if (resultCallback != null)
                resultCallback.onResult(ConnectionState.CREATE_SOCKET_FAILED, null, null);

            // Nothing else is started, so no timer or receive thread runs and no other callback
            // follows.
            return;
        }

        // Initialize local variables
        this.context = ctx;
        // All fields are set before the timer and receive thread start, because both read them
        // through this object.
        this.skypeId = skypeId;
        this.qrId = qrId;
        this.installMode = mode;
        this.countdownListener = counterListener;
        this.devicesListener = devicesCallback;
        this.resultListener = resultCallback;

        // Set discover event to running status
        searchState = new StateHolder<ConnectionState>(ConnectionState.FINDING_DEV);

        // Initialize the countdown timer
        timer = new SearchTimer(this, timeout * 1000, 1000);

        // Start the timer
        timer.start();

        // Start another thread to receive UDP message
        new Thread(new ReceiveTask(this)).start();
    }
}
