/*
 * Lists devices on the local network by broadcasting a ping and collecting JSON replies. While the
 * fragment is resumed, onResume opens a broadcast socket, starts a UdpBroadcaster and pings once
 * at once and then every second, and onPause closes it. Replies are parsed into
 * DeviceResponsePacket objects and kept by sender address. Those that pass the setup check are
 * shown through the adapter. Tapping a row hands that device's JSON to an EthernetConnectionFrag
 * pushed through PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.NetworkHelper
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import core.common.base.net.udp.UdpBroadcaster
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.ethernet.EthernetConnectionFrag
import org.json.JSONObject
import java.io.StringReader
import java.net.DatagramSocket

class DeviceListFragment : Fragment() {
    private val handler = Handler()
    /**
     * Keyed by sender host address, so repeated replies from one device overwrite its entry and it
     * appears once in the list.
     */
    private val devices = HashMap<String, DeviceResponsePacket>()
    private lateinit var adapter: ArrayAdapter<DeviceResponsePacket>
    private lateinit var broadcast: UdpBroadcaster

    override fun onPause() {
        super.onPause()
        broadcast.close()
    }

    override fun onResume() {
        super.onResume()

        val socket = DatagramSocket()
        socket.broadcast = true
        socket.soTimeout = 1000
        val broadcast = UdpBroadcaster(socket, 1024, NetworkHelper(context!!), 8888 ){
            try {
                val ip = it.address.hostAddress

                // The payload is decoded as UTF-8, trimmed and read leniently; a reply that is not
                // a JSON object throws, is caught below and is dropped.
                val response = DeviceResponsePacket(ip, JsonParser().parse(JsonReader(StringReader(String(it.data, Charsets.UTF_8).trim())).apply { isLenient = true } ).asJsonObject)
                // Only devices reporting setup == 0 are listed
                if (response.isSetup()) {
                    devices[it.address.hostAddress] = response
                    // The list is rebuilt from all known devices on the handler's thread, so the
                    // adapter is only touched where the handler was created.
                    handler.post(object : Runnable {
                        override fun run() {
                            adapter.clear()
                            adapter.addAll(devices.values)
                            adapter.notifyDataSetChanged()
                        }
                    })

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        broadcast.start()
        broadcast.send("ping")
        // Repeat the ping every second while the fragment stays resumed
        handler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    broadcast.send("ping")
                    // If send throws, the catch skips the reschedule and the ping loop stops until
                    // the next resume.
                    if (isResumed)
                        handler.postDelayed(this, 1000)
                } catch (e: Exception) {

                }
            }
        }, 1000)
        // Assigned last so onPause closes this instance; inside the callbacks above, the local val
        // shadows the field.
        this.broadcast = broadcast
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_device_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceType = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType
        adapter = ArrayAdapter(
            view.context,
            R.layout.item_amid,
            R.id.itemAmid_title
        )
        view.findViewById<ListView>(R.id.deviceList_listView)!!.apply {
            adapter = this@DeviceListFragment.adapter
            emptyView = view.findViewById(R.id.deviceList_emptyView)
            setOnItemClickListener { parent, view, position, id ->
                (activity as PageControl).addFragment(EthernetConnectionFrag().apply {
                    // The map holds at most one entry: the clicked device's id mapped to its
                    // reply, re-parsed as a JSONObject. If the lookup or parse fails, the map is
                    // passed empty.
                    initArguments(deviceType, "", "", "", true, true, true, LinkedHashMap<String, JSONObject>().apply {
                        try {
                            devices[(parent.adapter.getItem(position) as DeviceResponsePacket).getIpAddr()]?.apply {
                                put(this.getId(), JSONObject(this.getJsonText()))
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    })
                })
            }

        }


        view.findViewById<StepTitleBar>(R.id.deviceList_titleBar)!!.apply {
            setTitle(getString(R.string.amid))
            setUpBackButton {
                activity?.onBackPressed()
            }
        }
    }
}
