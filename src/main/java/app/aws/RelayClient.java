package app.aws;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.cgi.DefaultSslContextFactory;
import app.cgi.SslContextProvider;
import app.cgi.payload.Packet;
import app.cgi.payload.RegionsPacket;
import app.cgi.payload.StatusPacket;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class RelayClient {
    public static final int[] localPorts = {1371};
    public static final int[] relayPorts = {8181, 80, 443};
    static final String TAG;
    Context context;
    private ExecutorService executor;
    boolean connected = false;
    SSLSocket socket = null;
    private String serverHost = "";

    static {
        TAG = "x";
    }

    public interface ResultCallback {
        void onFailure(int failureCode);

        void onResult(int dataLength, byte[] binary);
    }

    public enum DeviceState {
        UNREGISTED(0),
        SETUP(1),
        PRIVACY(2),
        ONLINE(3),
        OFFLINE(4),
        ALARMING(5),
        FIX_CAPTURING(6),
        UNKNOWN(99);
        
        public final int code;
        private static final SparseArray<DeviceState> stateByCode;

        static {
            stateByCode = new SparseArray();
            for (DeviceState state : DeviceState.values()) {
                stateByCode.put(state.code, state);
            }
        }

        public static DeviceState fromCode(int code) {
            DeviceState state = stateByCode.get(code);
            return state == null ? UNKNOWN : state;
        }

        private DeviceState(int code) {
            this.code = code;
        }
    }

    public RelayClient(Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
    }

    final byte[] readResponse() {
        try {
            InputStream is = this.socket.getInputStream();
            // 16-byte header: message type, message length, command type, command length
            byte[] startHeaderBytes = new byte[16];
            int startHeaderLength = 0;
            while (startHeaderLength < startHeaderBytes.length) {
                int hread = is.read(startHeaderBytes, startHeaderLength, startHeaderBytes.length - startHeaderLength);
                if (hread == -1) {
                    break;
                }
                startHeaderLength += hread;
            }
            if (startHeaderLength != startHeaderBytes.length) {
                return null;
            }
            ByteBuffer bb = ByteBuffer.wrap(startHeaderBytes);
            bb.order(ByteOrder.BIG_ENDIAN);
            int msgType = bb.getInt();
            int msgLength = bb.getInt();
            int cmdType = bb.getInt();
            int cmdLength = bb.getInt();
            Logger.formatMessage("Replay Messag->Type:%s / Length:%d", DeviceStatusManager.msgTypeName(msgType), Integer.valueOf(msgLength));
            Logger.formatMessage("Replay Cmd->Type:%s / Length:%d", DeviceStatusManager.cmdTypeName(cmdType), Integer.valueOf(cmdLength));
            if (cmdLength < 0) {
                return null;
            }
            ByteArrayOutputStream dataBytes = new ByteArrayOutputStream(Math.min(cmdLength, 1024));
            byte[] chunk = new byte[1024];
            int dataIndex = 0;
            while (dataIndex != cmdLength) {
                int toRead = cmdLength - dataIndex;
                if (toRead > 1024) {
                    toRead = 1024;
                }
                int nread = is.read(chunk, 0, toRead);
                if (nread == -1) {
                    break;
                }
                dataBytes.write(chunk, 0, nread);
                dataIndex += nread;
            }
            return dataIndex == cmdLength ? dataBytes.toByteArray() : null;
        } catch (IOException e) {
            e.printStackTrace();
            closeSocket();
            return null;
        }
    }

    final void closeSocket() {
        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
                this.connected = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final boolean setupConnection() {
        closeSocket();
        SSLContext context = null;
        try {
            if (this.serverHost.length() == 0) {
                context = new SslContextProvider(this.context).get();
            } else {
                context = new DefaultSslContextFactory().createSslContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        String server;
        if (this.serverHost.length() == 0) {
            server = "relay.camhost.example";
            for (int port : relayPorts) {
                Logger.buildLogMessage("setupConnection Server Address: " + server + ":" + port);
                try {
                    this.socket = (SSLSocket) context.getSocketFactory().createSocket();
                    ArrayList<String> protocols = new ArrayList(Arrays.asList(this.socket.getSupportedProtocols()));
                    protocols.remove("SSLv3");
                    this.socket.setEnabledProtocols((String[]) protocols.toArray(new String[0]));
                    this.socket.connect(new InetSocketAddress(server, port), 15000);
                    this.socket.setSoTimeout(20000);
                    this.socket.startHandshake();
                    this.connected = true;
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    closeSocket();
                }
            }
        } else {
            server = this.serverHost;
            for (int port2 : localPorts) {
                Logger.buildLogMessage("setupConnection Server Address: " + server + ":" + port2);
                try {
                    SSLSocketFactory factory = context.getSocketFactory();
                    this.socket = (SSLSocket) new CommonUtil(this, factory).createSocket(server, port2);
                    ArrayList<String> protocols2 = new ArrayList(Arrays.asList(this.socket.getSupportedProtocols()));
                    protocols2.remove("SSLv3");
                    this.socket.setEnabledProtocols((String[]) protocols2.toArray(new String[0]));
                    this.socket.setSoTimeout(20000);
                    this.socket.startHandshake();
                    this.connected = true;
                    return true;
                } catch (UnknownHostException e3) {
                    e3.printStackTrace();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                closeSocket();
            }
        }
        return false;
    }

    public void closeConnection() {
        this.executor.execute(new CloseConnectionTask(this));
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void sendQuery(String ssid, String thumbnail, String appToken, ResultCallback callback) {
        this.executor.execute(new SendQueryTask(this, ssid, thumbnail, appToken, callback));
    }

    public void requestStatus(ResultCallback callback) {
        sendRequest(new StatusPacket(233876925, 255), callback);
    }

    boolean writeBytes(byte[] buf, int length) {
        if (buf == null || this.socket == null) {
            return false;
        }
        try {
            this.socket.getOutputStream().write(buf, 0, length);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            closeSocket();
            return false;
        }
    }

    void notifyResult(int length, byte[] binary, ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new NotifyResultTask(this, length, callback, binary));
    }

    public void sendDeviceCommand(CameraStore.CameraSettings camera, ResultCallback callback) {
        sendQuery(camera.getId(), camera.getMacAddress(), camera.getUuid(), callback);
    }

    public void sendCredentials(String ssid, String thumbnail, String appToken, ResultCallback callback) {
        this.executor.execute(new SendCredentialsTask(this, callback, ssid, thumbnail, appToken));
    }

    public void sendZoneCommand(int zoneCode, int query, ResultCallback callback) {
        this.executor.execute(new SendZoneCommandTask(this, zoneCode, query, callback));
    }

    public void sendRequest(Packet packet, ResultCallback callback) {
        this.executor.execute(new IntResponseTask(this, packet, callback));
    }

    public void sendRouteTable(int[][] routes, ResultCallback callback) {
        sendRequest(new RegionsPacket(routes), callback);
    }

    public void requestSummary(ResultCallback callback) {
        sendRequest(new StatusPacket(233876924, 255), callback);
    }

    public void setupDevice(String appToken, String ssid, int appToken_size, String serviceUuid, ResultCallback callback) {
        Logger.buildLogMessage("appToken: " + (appToken == null ? "null" : "<hidden>"));
        Logger.buildLogMessage("ssid: " + ssid);
        Logger.buildLogMessage("zoneCode: " + appToken_size);
        Logger.buildLogMessage("zoneStr: " + serviceUuid);
        this.executor.execute(new DeviceSetupTask(this, appToken, ssid, appToken_size, serviceUuid, callback));
    }

    public void getDevicesStatus(List<String> deviceIds, List<String> deviceTypes, List<String> deviceNames, ResultCallback callback) {
        this.executor.execute(new DeviceStatusTask(this, deviceIds, deviceTypes, deviceNames, callback));
    }

    public void getDeviceList(List<String> deviceIds, List<String> deviceNames, ResultCallback callback) {
        this.executor.execute(new DeviceListTask(this, deviceIds, deviceNames, callback));
    }

    public void sendMessage(String appToken, String appToken_size, ResultCallback callback) {
        this.executor.execute(new SendMessageTask(this, appToken, appToken_size, callback));
    }

    public void setServerHost(String host) {
        this.serverHost = host;
    }
}
