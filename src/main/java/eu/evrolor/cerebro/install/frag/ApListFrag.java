/*
 * Runs the discovery step of the install flow. On resume it checks Wi-Fi and starts a platform
 * Wi-Fi scan, then reposts ApScanTask on scanHandler every 5 s until 120 s have passed.
 * startBroadcast opens a UDP broadcast socket and starts a countdown and a background runnable.
 * handleScanResults keeps SSIDs of one fixed pattern, gathers their new suffixes in apNames and
 * passes the list to resultHandler; once the timeout has passed with nothing found, it shows a
 * not-found dialog. The shared statics are set in onCreate and cleared in onDestroy.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ApListFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

    /**
     * Set when the not-found dialog is shown. onResume skips startScan while it is true, so coming
     * back to this fragment does not restart discovery by itself.
     */
    boolean notFoundShown=false;

    // Constants
    private static final int AP_SCAN_INTERVAL = 5000; // ms
    private static final int AP_SCAN_TIMEOUT = 120000; // ms
    private static final int BCAST_LISTEN_INTERVAL = 1000;
    ApResultMap apResults;
    ArrayList<String> apNames;
    Activity activity;
    boolean scanning;
    DatagramSocket broadcastSocket;
    /**
     * Static so that the static ApScanTask can advance it and handleScanResults can compare it
     * with the timeout. startScan resets it to 0.
     */
    private static int scanElapsedMs;

    CountDownTimer countdown;
    @InjectView(R.id.aplist_table)
    TableLayout mApListTable;
    @InjectView(R.id.aplist_install_title)
    TextView mApListInstallTitle;
    // Variables
    private Context context;
    /**
     * Receives Messages whose obj is the apNames list.
     */
    Handler resultHandler = new ApListHandler(this);
    private static ApScanTask scanTask;
    private static Handler scanHandler;
    static WifiManager wifiManager;

    // Start the Wi-Fi scan and the UDP discovery
    final void startScan() {
        // Without Wi-Fi only an error is shown: no lists are reset, no events are posted and no
        // scan or broadcast starts.
        if (! NetworkUtils .isWifiConnected(context)) {
            UiHelper.showError(activity, context.getResources().getString(R.string.wifi_not_connected), false);
            return;
        }
        // Posts the current network's SSID, with two empty strings for the other fields.
        MainThreadProvider.getInstance().post(new SaveWifiInfoEvent(NetworkUtils .getSsid(context), "", ""));
        // Fresh containers on each start, so names found in an earlier run are not carried into
        // this one.
        apNames = new ArrayList<>();
        apResults = new ApResultMap();

        MainThreadProvider.getInstance().post(new ProgressVisibility(View.VISIBLE));

        // Start scan
        wifiManager.startScan();
        // The count restarts before the first tick, which runs after 5000 ms and raises it to
        // 5000.
        scanElapsedMs = 0;
        scanHandler.postDelayed(scanTask, AP_SCAN_INTERVAL);

        startBroadcast();
    }

    /**
     * Each run adds 5000 ms and reposts itself while the total stays under 120000. The 24th run
     * reaches 120000 exactly, so it stops reposting and hides the progress view. That gives 24
     * runs over two minutes. Every run, including the last, sends message 1 to scanHandler after
     * the reschedule decision.
     */
    private static class ApScanTask implements Runnable {
        @Override
        public void run() {
            Logger.buildLogMessage("Update WiFi AP List");
            scanElapsedMs += AP_SCAN_INTERVAL;

            if (scanElapsedMs < AP_SCAN_TIMEOUT) {
                scanHandler.postDelayed(scanTask, AP_SCAN_INTERVAL);
            } else {
                MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE));
            }

            scanHandler.sendEmptyMessage(1);
        }
    }

    // Handle result
    private void showNotFoundDialog() {
        // Set before the dialog opens, so a pause and resume caused by the dialog does not start a
        // new scan.
        notFoundShown = true;
        UiHelper.showDialog(activity,
                null,
                getString(R.string.device_not_found),
                R.string.install_choose_other_methods,
                new ApListPositiveListener(this),
                R.string.common_retry,
                new ApListNegativeListener(this),
                0,
                null);
    }

    // Start UDP broadcast
    private void startBroadcast() {
        broadcastSocket = createBroadcastSocket();
        // If the socket could not be created, scanning is left as it was and neither the countdown
        // nor the thread is started.
        if (broadcastSocket == null) {
            Logger.logError("mBcastSocket is null");
            return;
        }

        scanning = true;
        // A 60000 ms countdown with 1000 ms ticks, kept separate from the 120000 ms Wi-Fi timeout.
        countdown = new ApScanTimer(this, 1000 * 60, 1000).start();
        // scanning is already true when this thread starts.
        new Thread(new ApScanRunnable(this)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new instance overwrites the static scanTask, wifiManager and scanHandler.
        activity = getActivity();
        context = activity.getApplicationContext();
        scanTask = new ApScanTask();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        scanHandler = new ApScanResultHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_install_aplist, null);
        ButterKnife.inject(this, rootView);

        UiHelper.applyTextStyle(mApListInstallTitle, false, 1.2);

        // Events on the main-thread bus set the activity's controls for this step: back, product
        // image and next are hidden, while the manual image and progress are shown.
        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.VISIBLE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.INVISIBLE));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.VISIBLE));

        return rootView;
    }

    @Override
    public void goNext() {}

    @Override
    public void goBack() {}

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after onPause, which is the last user of scanHandler, in the normal lifecycle.
        scanHandler = null;
        scanTask = null;
        wifiManager = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UiHelper.clearKeepScreenOn(activity);
        MainThreadProvider.getInstance().unregister(this);

        // stopScanning only clears the flag. Removing all callbacks and messages drops the pending
        // ApScanTask repost and any queued results, so no tick fires while paused.
        stopScanning();
        scanHandler.removeCallbacksAndMessages(null);
        resultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        UiHelper.keepScreenOn(activity);
        MainThreadProvider.getInstance().register(this);

        if (!notFoundShown) {
            startScan();
        }
    }

    /**
     * Binds to any free port, enables broadcast and sets a 1000 ms receive timeout, so each
     * receive returns within about a second. Returns null if a SocketException occurs.
     */
    private DatagramSocket createBroadcastSocket() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(BCAST_LISTEN_INTERVAL);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return socket;
    }

    // Stop scan operations
    public void stopScanning() {
        // Only clears the flag; the socket and the countdown are left as they are.
        scanning = false;
    }

    /**
     * Maps a string key to an ApJsonMap of JSON objects.
     */
    static class ApResultMap extends HashMap<String, ApJsonMap> {
        private ApResultMap() {
        }
    }

    /**
     * A LinkedHashMap, so entries keep their insertion order.
     */
    static class ApJsonMap extends LinkedHashMap<String, JSONObject> {
    }

    void handleScanResults(List<ScanResult> scanResultList) {
        // Results that arrive while the activity is finishing are ignored.
        if (activity.isFinishing()) return;

        // Anchored at both ends, so the whole SSID must be a nine-character prefix followed by
        // exactly nine characters from a-z, A-Z, 0-9 or a comma.
        Pattern pattern = Pattern.compile("^Amaryllo-[a-z,A-Z,0-9]{9}$");

        ArrayList<String> newAPs = new ArrayList<String>();
        for (ScanResult result : scanResultList) {
            logScanResult(result);

            if (!pattern.matcher(result.SSID).find())
                continue;

            // Drops the nine-character prefix. For example, the prefix followed by ABC123XYZ
            // yields ABC123XYZ.
            String currentItem = result.SSID.substring(9);
            // Only names found in earlier calls are checked, not newAPs, so a suffix that appears
            // twice in one list is added twice.
            if (!apNames.contains(currentItem)) {
                newAPs.add(currentItem);
            }
        }

        if (newAPs.size() > 0) {
            apNames.addAll(newAPs);

            // The message carries the apNames object itself, and it is sent only when this call
            // added something.
            Message msg = Message.obtain(resultHandler);
            msg.obj = apNames;
            msg.sendToTarget();
        }

        // Both conditions are needed: nothing has ever matched and the elapsed count has reached
        // 120000.
        if ((apNames.size() == 0) && (scanElapsedMs >= AP_SCAN_TIMEOUT)) {
            // Stop scan operations
            stopScanning();

            showNotFoundDialog();
        }
    }

    private void logScanResult(ScanResult scanResult) {
        Logger.formatMessage("SSID: %s, Capabilities: %s",
                scanResult.SSID, scanResult.capabilities);
    }

    // Send a UDP broadcast on the local network
    final boolean sendDiscovery(Context context, DatagramSocket socket, String bcastString) {
        try {
            // check if wifi is enabled, if not, skip
            InetAddress broadcastAddress = NetworkUtils.getNetworkAddress(context);
            if (broadcastAddress == null) {
                Logger.logError("Wifi isn't enabled");
                return false;
            }

            socket.send(new DatagramPacket(bcastString.getBytes(), bcastString.length(),
                    broadcastAddress, 8888));
            return true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Blocks for up to the socket timeout of 1000 ms and returns the sender address and the text,
     * or null on timeout or I/O error. getData returns the whole 1024-byte buffer, and trim
     * removes the unused zero bytes at its end because they fall under U+0020.
     */
    String[] receiveResponse(DatagramSocket socket) {
        byte[] receiveData = new byte[1024];
        DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
        try {
            socket.receive(receivePacket);
            String hostAddress = receivePacket.getAddress().getHostAddress();
            String string = new String(receivePacket.getData()).trim();
            Logger.buildLogMessage("Received response from " + hostAddress + ": " + string);
            return new String[] {hostAddress, string};
        } catch (SocketTimeoutException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
