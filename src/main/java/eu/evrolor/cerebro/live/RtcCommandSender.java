/*
 * Sends HTTP-style JSON commands to a camera over a WebRTC data channel and routes the replies
 * back to per-command accumulators. Each command gets the camera's auth code and is wrapped as a
 * POST with a Content-Length. It is then split into framed chunks that share one id, and the
 * accumulator is stored in pendingCommands under that id once every chunk is sent. onResponse
 * feeds incoming frames with that id to the accumulator until an error frame or a frame without
 * "continuing" ends it. CommandTimeoutTimer reports TIME_OUT for entries that time out. close
 * clears the map, sets its reference to null and stops the timer.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;

import androidx.collection.ArrayMap;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.multilive.a.ErrorCode;
import eu.evrolor.cerebro.multilive.a.RequestType;

import java.nio.ByteBuffer;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

public class RtcCommandSender {
    private CountDownTimer timeoutTimer = null;
    private String authCode = null;
    /**
     * Taken and incremented once per sendChunks call, so each command from this sender gets its
     * own id.
     */
    private long nextId = 0L;
    private DataChannel dataChannel;
    /**
     * Access is guarded by synchronizing on this map, which CommandTimeoutTimer also locks and
     * edits.
     */
    ArrayMap<Long, HttpResponseAccumulator> pendingCommands;

    public RtcCommandSender(CameraStore.CameraSettings camera, DataChannel channel) {
        this.dataChannel = channel;
        this.pendingCommands = new ArrayMap();
        this.authCode = camera.getAuthCode();
        this.startTimeoutTimer();
    }

    private void startTimeoutTimer() {
        // Counts down from Long-range milliseconds with a tick every 1000 ms, so pending commands
        // are checked for timeout once a second.
        this.timeoutTimer = new CommandTimeoutTimer(this, 2147483647L, 1000L);
        this.timeoutTimer.start();
    }

    private boolean postCommand(JSONObject command, String path, HttpResponseAccumulator callback) {
        Logger.buildLogMessage("postCommand : JSONObject");
        synchronized(this.pendingCommands) {
            // If an equal callback is already pending, the command is refused and nothing is sent.
            for (HttpResponseAccumulator pending : this.pendingCommands.values()) {
                if (callback.equals(pending)) {
                    return false;
                }
            }
        }

        try {
            // The auth code is added to the caller's command object itself, replacing any
            // "authCode" already there.
            command.put("authCode", this.authCode);
        } catch (JSONException e) {
            Logger.logError("Put auth code error");
            return false;
        }

        String body = command.toString();
        int length = body.length();
        // The header is a request line and two header lines ended by a blank line; Content-Length
        // is the body's character count.
        String header = "POST /" + path + " HTTP1.1\r\n" + "Content-Length: " + body.length() + "\r\n" + "Content-Type: application/json" + "\r\n\r\n";
        Logger.buildLogMessage("RTCRequestHeader:");
        Logger.buildLogMessage(header);
        this.sendChunks(header, body, length, callback);
        return true;
    }

    // Sends the request over the data channel in chunks of 1200 body characters, the header prefixed to the first one
    private void sendChunks(String header, String body, int length, HttpResponseAccumulator callback) {
        // The id is used up even if sending fails later, so ids are never handed out twice.
        long id = this.nextId++;
        callback.reset();
        int start = 0;
        int end = 0;
        boolean continuing = true;

        try {
            // For example, a body of 2500 characters goes out as [0,1200), [1200,2400) and
            // [2400,2500) with continuing true, true and false. A body of exactly 1200 characters
            // is one chunk with continuing false.
            for (; start < length; start = end) {
                end += 1200;
                if (end >= length) {
                    end = length;
                    continuing = false;
                }

                JSONObject request = (new JSONObject()).put("type", RequestType.HTTP_REQUEST.getValue()).put("continuing", continuing).put("id", id).put("http_request", (start == 0 ? header : "") + body.substring(start, end));
                int attempt;

                // Each chunk is tried up to three times in a row, with no delay, while send
                // returns false.
                for (attempt = 0; attempt < 3; attempt++) {
                    Logger.buildLogMessage("Send HTTP Command: " + request.toString());
                    if (this.dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(request.toString().getBytes()), false))) {
                        break;
                    }
                }

                // After three failed tries the error is reported and the command is never
                // registered, though earlier chunks were already sent.
                if (attempt >= 3) {
                    Logger.logError("RTCRequest send error:");
                    callback.onError(CommandErrorCode.SEND_ERR.code);
                    return;
                }
            }

            Logger.buildLogMessage("Send command success");
            synchronized(this.pendingCommands) {
                // Registration happens only after the last chunk, so a frame with this id is
                // matched only from here on.
                this.pendingCommands.put(id, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(CommandErrorCode.SEND_ERR.code);
        }
    }

    public void onResponse(JSONObject response) {
        // A missing "id" reads as 0, and a missing "continuing" makes the frame count as the last
        // one.
        long id = response.optLong("id");
        boolean isLast = !response.optBoolean("continuing");
        synchronized(this.pendingCommands) {
            if (this.pendingCommands.get(id) == null) {
                Logger.buildLogMessage("Command list get null.");
            } else {
                int error;
                if (response.has("error")) {
                    // An "error" key that is not an int reads as -1. Any value other than NO_ERROR
                    // ends the command: it is reported and then removed.
                    error = response.optInt("error", -1);
                    if (error != ErrorCode.NO_ERROR.getValue()) {
                        this.pendingCommands.get(id).onError(error);
                        this.pendingCommands.remove(id);
                        Logger.logError("RTCCommand response error:" + error);
                        return;
                    }
                }

                // The last frame is passed with isLast true and then the entry is removed; earlier
                // frames leave it pending.
                if (isLast) {
                    this.pendingCommands.get(id).onData(response, isLast);
                    this.pendingCommands.remove(id);
                } else {
                    this.pendingCommands.get(id).onData(response, isLast);
                }

            }
        }
    }

    public void close() {
        synchronized(this.pendingCommands) {
            if (this.pendingCommands != null) {
                this.pendingCommands.clear();
                this.pendingCommands = null;
            }
        }

        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        Logger.buildLogMessage("Closed RTCCommand");

    }

    public boolean sendZones(boolean blockout, int[][] zones, ZoneCallback callback) {
        JSONObject command = new JSONObject();
        JSONObject zoneConfig = new JSONObject();
        // The list starts with "{32,32}", and each zone is appended as
        // {zone[2],zone[3],zone[0],zone[1]}. For example, the zone {1,4,2,6} appends "{2,6,1,4}".
        String zoneList = "{32,32}";

        for (int[] zone : zones) {
            Logger.buildLogMessage("Zones_start_x:" + zone[2]);
            Logger.buildLogMessage("Zones_end_x:" + zone[3]);
            Logger.buildLogMessage("Zones_start_y:" + zone[0]);
            Logger.buildLogMessage("Zones_end_y:" + zone[1]);
            zoneList = zoneList + String.format(Locale.US, "{%d,%d,%d,%d}", zone[2], zone[3], zone[0], zone[1]);
        }

        try {
            zoneConfig.put("motor_zones_blockout", blockout ? 1 : 0);
            zoneConfig.put("motor_zones_osd", 1);
            zoneConfig.put("motor_zones", zoneList);
            command.put("motor_activity_zones", zoneConfig);
            command.put("save", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.postCommand(command, "setAllCfg", callback);
    }

public boolean sendMotorCommand(int direction, int steps, ErrorCallbackAdapter callback) {
        JSONObject command = new JSONObject();
        int panSteps = 0;
        int tiltSteps = 0;
        int tiltDir = -1;
        int panDir = -1;
        int isNavigate = 0;
        int isSetOrigin = 0;
        // 233876922 and 233876923 tilt with direction 0 and 1, 233876924 and 233876925 pan with
        // direction 0 and 1, 233876926 sets navigate, and 233876927 sets the origin. The idle axis
        // keeps direction -1 and 0 steps. For example, 233876924 with 5 steps sends pandir 0,
        // pansteps 5, tiltdir -1, tiltsteps 0.
        switch (direction) {
            case 233876922:
                tiltSteps = steps;
                tiltDir = 0;
                break;
            case 233876923:
                tiltSteps = steps;
                tiltDir = 1;
                break;
            case 233876924:
                panSteps = steps;
                panDir = 0;
                break;
            case 233876925:
                panSteps = steps;
                panDir = 1;
                break;
            case 233876926:
                isNavigate = 1;
                break;
            case 233876927:
                isSetOrigin = 1;
                break;
            default:
                Logger.buildLogMessage("Unknown direction value");
                break;
        }

        try {
            command.put("motion_pandir", panDir);
            command.put("motion_pansteps", panSteps);
            command.put("motion_tiltdir", tiltDir);
            command.put("motion_tiltsteps", tiltSteps);
            command.put("motion_navigate", isNavigate);
            command.put("motion_set_origin", isSetOrigin);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.postCommand(command, "setMotorCtrlCommand", callback);
    }

    /**
     * The tracking flag is nested under "motion_tracking" and posted to the same setAllCfg path as
     * the zones.
     */
    public boolean setMotionTracking(boolean enable, TrackingCallback callback) {
        JSONObject command = new JSONObject();
        JSONObject tracking = new JSONObject();

        try {
            tracking.put("motion_tracking_enable", enable ? 1 : 0);
            command.put("motion_tracking", tracking);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.postCommand(command, "setAllCfg", callback);
    }

    public abstract static class TrackingCallback extends ResponseCallback {
    }

    public abstract static class ZoneCallback extends ResponseCallback {
    }

    /**
     * Each incoming frame is handed to appendResponse together with its last-frame flag.
     */
    public abstract static class ResponseCallback extends ErrorCallback {
        @Override
        public void onData(JSONObject response, boolean isLast) {
            this.appendResponse(response, isLast);
        }
    }

    /**
     * onSuccess is routed to handleError with the same code and message, so subclasses handle both
     * through handleError.
     */
    public abstract static class ErrorCallback extends HttpResponseAccumulator {
        @Override
        public void onSuccess(int code, String message) {
            this.handleError(code, message);
        }

        public abstract void handleError(int code, String message);
    }

    /**
     * Negative codes reported through onError for failures found on this side; only SEND_ERR and
     * TIME_OUT are raised in this document.
     */
    enum CommandErrorCode {
        SEND_ERR(-5),
        GET_BODY_ERR(-4),
        RES_EMPTY(-3),
        TIME_OUT(-2);

        public int code;

        private CommandErrorCode(int code) {
            this.code = code;
        }
    }
}
