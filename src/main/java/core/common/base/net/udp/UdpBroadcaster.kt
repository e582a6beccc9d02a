package core.common.base.net.udp

import com.evrolor.icam.util.NetworkHelper
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException

/**
 * Broadcasts messages on the phone's network to a port and hands every packet that comes back to [onReceive],
 * on its own thread, until closed.
 */
class UdpBroadcaster(
    private val socket: DatagramSocket,
    private val bufferSize: Int,
    private val network: NetworkHelper,
    private val port: Int,
    private val onReceive: (DatagramPacket) -> Unit
) {

    fun start() {
        Thread {
            while (!socket.isClosed) {
                try {
                    val packet = DatagramPacket(ByteArray(bufferSize), bufferSize)
                    socket.receive(packet)
                    onReceive(packet)
                } catch (e: SocketTimeoutException) {
                    // nothing came this second
                } catch (e: Exception) {
                    // closed
                }
            }
        }.start()
    }

    fun send(message: String) {
        val address = network.getBroadcastAddress() ?: return
        val data = message.toByteArray()
        Thread {
            try {
                socket.send(DatagramPacket(data, data.size, address, port))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    fun close() {
        socket.close()
    }
}
