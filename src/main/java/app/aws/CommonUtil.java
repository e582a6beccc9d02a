package app.aws;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

// Opens a TLS socket to a camera on the local network, with the same connect timeout as the relay.
class CommonUtil {
    final RelayClient client;
    final SSLSocketFactory factory;

    CommonUtil(RelayClient client, SSLSocketFactory factory) {
        this.client = client;
        this.factory = factory;
    }

    Socket createSocket(String host, int port) throws IOException {
        Socket socket = this.factory.createSocket();
        socket.connect(new InetSocketAddress(host, port), 15000);
        return socket;
    }
}
