/*
 * Stand-in for the cameras' LAN discovery (UDP port 8888): not the real firmware. Each "ping" the app
 * broadcasts is answered by every stand-in camera on the network (or whose own Wi-Fi the phone joined), from
 * its own address, with its discovery JSON.
 */
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

class Discovery {

    static final int PORT = 8888;

    private final StandIn standIn;
    private DatagramSocket socket;

    Discovery(StandIn standIn) {
        this.standIn = standIn;
    }

    void start() throws IOException {
        socket = StandIn.bind(() -> {
            DatagramSocket s = new DatagramSocket(null);
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(PORT));
            return s;
        });
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    if (new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim().equals("ping")) {
                        for (Camera camera : standIn.cameras()) {
                            if (camera.isReachable()) {
                                camera.answerPing(packet.getSocketAddress());
                            }
                        }
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        socket.close();
    }
}
