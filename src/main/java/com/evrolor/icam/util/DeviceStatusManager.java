/*
 * Single shared instance that asks a relay client for camera states and writes the results into
 * the camera store. Each refresh method collects ids, MAC addresses and uuids of installed cameras
 * as parallel lists and hands them to the client with a callback. The status callback parses the
 * byte reply, sets the status of each known camera and posts one StatusEvent to the main thread.
 * The client is created with the first instance and closed by releaseInstance. Static helpers turn
 * command, message and return codes into readable names.
 */
package com.evrolor.icam.util;

import android.content.Context;
import android.util.Log;

import app.aws.RelayClient;
import app.mainthread.MainThreadProvider;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DeviceStatusManager {
    static final String TAG = "A";
    /**
     * Created lazily by getInstance and cleared by releaseInstance.
     */
    private static DeviceStatusManager instance = null;
    private RelayClient client = null;
    private DeviceStatusManager(Context context) {
        client = new RelayClient(context);
    }

    /**
     * Handles replies to refreshAllDeviceStatus; its events carry notifyFlag true.
     */
    private RelayClient.ResultCallback allStatusCallback = new StatusCallback(true);
    /**
     * Handles replies to refreshDeviceStatus for one camera; its events carry notifyFlag false.
     */
    private RelayClient.ResultCallback singleStatusCallback = new StatusCallback(false);
    /**
     * Handles the reply to refreshDeviceList.
     */
    private RelayClient.ResultCallback listStatusCallback = new DeviceGrantListener(this);
    static int counter = 0;


    /**
     * Builds the instance and its relay client on the first call only; the context passed on later
     * calls is ignored.
     */
    public static DeviceStatusManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStatusManager(context);
        }
        return instance;
    }

    /**
     * Closes the client and drops the instance, so the next getInstance builds a fresh one with a
     * new client; with no instance it only clears the field.
     */
    public static void releaseInstance() {
        if (instance != null) {
           instance.closeClient();
        }
       instance = null;
    }

    private void closeClient(){
        client.closeConnection();
        client=null;
    }

    /**
     * Posted to the main thread after a status request: code is the client's result code, or -1
     * when the reply could not be parsed, and notifyFlag tells receivers which refresh produced
     * it.
     */
    public static class StatusEvent{
        public final int code;
        public boolean notifyFlag=false;

        public StatusEvent(int code, boolean notify){
            this.code=code;
            this.notifyFlag=notify;
        }
    }

    public static class ResultEvent{
        public final int code;

        ResultEvent(int code){
            this.code=code;
        }
    }

    /**
     * Shared parser for status replies; the flag given at construction is copied into every
     * StatusEvent it posts.
     */
    class StatusCallback implements RelayClient.ResultCallback {
        boolean notifyOnComplete = false;

        @Override
        public void onFailure(int code) {
         Log.w(TAG, "getDeviceStatus fail: " + retCodeName(code));
            MainThreadProvider.getInstance().post(new StatusEvent(code,notifyOnComplete));
        }
        @Override
        public void onResult(int code, byte[] result) {
            try {
                if(result == null) {
                    Log.e(TAG, "getAllDeviceStatus success but reponse is null");
                    MainThreadProvider.getInstance().post(new StatusEvent(-1,notifyOnComplete));
                    return;
                }
                // Response: device count, then per device an id length, the id bytes and a state byte
                ByteBuffer buf = ByteBuffer.wrap(result);
                // An empty reply has no device count, so it is reported as -1 like the other parse
                // failures.
                if (!buf.hasRemaining()) {
                    Log.e(TAG, "getAllDeviceStatus response is malformed");
                    MainThreadProvider.getInstance().post(new StatusEvent(-1,notifyOnComplete));
                    return;
                }
                // The count is a signed byte, so a value of zero or less skips the loop and only
                // the final event is posted.
                byte num = buf.get();
                Logger.formatMessage("getAllDeviceStatus() deviceNum: " + num);
                for (int i = 0; i < num; i++) {
                    if (!buf.hasRemaining()) {
                        Log.e(TAG, "getAllDeviceStatus response is malformed");
                        MainThreadProvider.getInstance().post(new StatusEvent(-1,notifyOnComplete));
                        return;
                    }
                    byte mac_len = buf.get();
                    // Stops on a negative length or when fewer bytes remain than the id plus its
                    // state byte. Example: bytes 1, 3, a, b, c, 2 read count 1 and length 3,
                    // leaving 4 bytes, enough for the id abc and state 2.
                    if (mac_len < 0 || buf.remaining() < mac_len + 1) {
                        Log.e(TAG, "getAllDeviceStatus response is malformed");
                        MainThreadProvider.getInstance().post(new StatusEvent(-1,notifyOnComplete));
                        return;
                    }
                    byte[] mac_buf = new byte[mac_len];
                    buf.get(mac_buf);
                    String mac = new String(mac_buf, "UTF-8");
                    byte state = buf.get();
                    RelayClient.DeviceState devState = RelayClient.DeviceState.fromCode(state);
                    // Reported ids are looked up in the camera store; an unknown id is skipped
                    // without failing the rest of the reply.
                    CameraStore.CameraSettings icam =CameraStore.getInstance().getCamera(mac);
                    if(icam==  null){
                        Logger.logWarn("getAllDeviceStatus icam == null");
                        continue;
                    } else {
                        icam.setStatus(devState.code);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // An encoding failure falls through to the final post, so receivers still get the
                // client's code.
                e.printStackTrace();
            }
            // Reached after the loop or an encoding exception; the malformed paths return first,
            // so each reply posts exactly one event.
            MainThreadProvider.getInstance().post(new StatusEvent(code,notifyOnComplete));
        }

        StatusCallback(boolean notifyOnComplete) {
            this.notifyOnComplete = notifyOnComplete;
        }
    }


    /**
     * Returns without a request when there is no network. Cameras missing from the store are
     * skipped, so index i of ids, MAC addresses and uuids always describes the same camera.
     */
    public void refreshAllDeviceStatus(final Context parent) {
       if (!NetworkUtils.isNetworkAvailable(parent)) return;
        List<String> uuids = new ArrayList<String>();
        List<String> mac_address = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        for (String id : CameraStore.getInstance().getInstalledIds()) {
            CameraStore.CameraSettings icam = CameraStore.getInstance().getCamera(id);
            if (icam == null)
            {
                Log.e(TAG, "Mac is empty. AMID: " + id);
                continue;
            }
            ids.add(id);
            mac_address.add(icam.getMacAddress());
            uuids.add(icam.getUuid());
        }
        client.getDevicesStatus(ids,mac_address,uuids, allStatusCallback);
    }


    /**
     * Same request for one camera; a null or empty id, no network, or an id not in the store
     * returns without a request.
     */
    public void refreshDeviceStatus(final Context parent,String amid) {
        if (!NetworkUtils.isNetworkAvailable(parent)) return;
        if(amid == null || "".equals(amid))
            return;
        CameraStore.CameraSettings icam = CameraStore.getInstance().getCamera(amid);
        if (icam == null) return;
        List<String> ids = new ArrayList<String>();
        List<String> mac_address = new ArrayList<String>();
        List<String> uuids = new ArrayList<String>();
        ids.add(amid);
        mac_address.add(icam.getMacAddress());
        uuids.add(icam.getUuid());
        client.getDevicesStatus(ids,mac_address, uuids, singleStatusCallback);
    }

    public void refreshDeviceList(final Context parent) {
        if (!NetworkUtils.isNetworkAvailable(parent))  return;
        List<String> ids = CameraStore.getInstance().getInstalledIds();
        List<String> uuids = new ArrayList<String>();
        for(int i=0;i<ids.size();i++){
            String id = ids.get(i);
            CameraStore.CameraSettings settings = CameraStore.getInstance().getCamera(id);
            if(settings == null) {
                // Removing and stepping i back keeps the loop on the element that slid into this
                // slot: with ids a, b, c and b missing, i goes from 1 to 0, then to 1 at c,
                // keeping ids aligned with uuids.
                ids.remove(i--);
            } else {
                uuids.add(settings.getUuid());
            }
        }
        client.getDeviceList(ids,uuids, listStatusCallback);
    }

    /**
     * Maps a command type code to its constant name; any code outside the listed cases gives
     * CMD_TYPE_UNKNOWN.
     */
    public static String cmdTypeName(int cmdType) {
        switch(cmdType) {
            case 0:
                return "CMD_TYPE_DEV_REG";
            case 1:
                return "CMD_TYPE_APP_REG";
            case 2:
                return "CMD_TYPE_MOTION_CTRL";
            case 3:
                return "CMD_TYPE_NOTIFY";
            case 4:
                return "CMD_TYPE_ECHO";
            case 5:
                return "CMD_TYPE_HTTPD";
            case 6:
                return "CMD_TYPE_6_UNKNOWN";
            case 7:
                return "CMD_TYPE_RING";
            case 9:
                return "CMD_TYPE_SIGNALING";
            case 8:
                return "CMD_TYPE_WEBRTC_INFO";
            case 10:
                return "RS_CMD_TYPE_DEV_AMZ_CRED";
            case 11:
                return "RS_CMD_TYPE_APP_AMZ_CRED";
            case 12:
                return "RS_CMD_TYPE_VIEWER";
            case 13:
                return "RS_CMD_TYPE_ECHO_EX";
            case 14:
                return "RS_CMD_TYPE_DEV_INSTALL";
            case 15:
                return "RS_CMD_TYPE_DEV_SETUP";
            case 16:
                return "RS_CMD_TYPE_DEV_STATUS_GET";
            case 17:
                return "RS_CMD_TYPE_DEV_STATUS_SET";
            default:
                return "CMD_TYPE_UNKNOWN";
        }
    }

    /**
     * Maps message types 0 and 1 to the request and reply names; any other value gives the unknown
     * name.
     */
    public static String msgTypeName(int msgType) {
        switch(msgType) {
            case 0:
                return "RS_MSG_TYPE_REQUEST";
            case 1:
                return "RS_MSG_TYPE_REPLY";
            default:
                return "RS_MSG_TYPE_UNKNOWN";
        }
    }

    /**
     * Maps a relay return code to its constant name, as used in the failure log above; unlisted
     * codes give RS_RET_UNKNOWN.
     */
    public static final String retCodeName(int retCode) {
        switch (retCode) {
            case -1:
                return "RS_RET_READ_FAIL";
            case 0:
                return "RS_RET_OK";
            case 1:
                return "RS_RET_NOT_IN_DB";
            case 2:
                return "RS_RET_NOT_ONLINE";
            case 3:
                return "RS_RET_SEND_CMD_FAIL";
            case 4:
                return "RS_RET_NOT_REG";
            case 5:
                return "RS_RET_INVALID_MSG";
            case 6:
                return "RS_RET_MOTION_CTRL_FAIL";
            case 7:
                return "RS_RET_NOT_STREAMING";
            case 8:
                return "RS_RET_NOT_OWNER";
            case 9:
                return "RS_RET_HTTPD_FAIL";
            case 10:
                return "RS_RET_UNKNOWN_ERR";
            case 11:
                return "RS_RET_LIMIT_REACHED";
            case 15:
                return "RS_RET_MONGODB_ERR";
            case 13:
                return "RS_RET_INSUFFICIENT_ACCESS";
            case 12:
                return "RS_RET_AWS_CRED_FAIL";
            case 14:
                return "RS_RET_NOT_SUPPORT";
            default:
                return "RS_RET_UNKNOWN";
        }
    }
}
