/*
 * Runs the receive loop of a device search on its own thread, started by DeviceSearcher.start. It
 * reads UDP replies from the shared socket while the shared state stays FINDING_DEV, parses each
 * reply as JSON and matches it against the install mode. A match, the timer's onFinish or stop()
 * changes the state and ends the loop. It then cancels the timer, closes the socket and reports
 * the final state to the result callback, passing the last reply's IP and JSON only when that
 * state is FOUND_DEV.
 */
package app.aws;

import android.util.Log;

import app.device.status.ConnectionState;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveTask implements Runnable
{
    final DeviceSearcher searcher;

    ReceiveTask(DeviceSearcher searcher)
    {
        this.searcher = searcher;
    }


    @Override
    public void run()
    {
        JSONObject data = null;
        String devIp = null;
        LinkedHashMap<String, JSONObject> resultMap = new LinkedHashMap<>();

        // receive waits at most one second (the socket timeout set in createSocket), so a state
        // change made by another thread is seen within about a second.
        while (searcher.searchState.get() == ConnectionState.FINDING_DEV)
        {
            Log.i(DeviceSearcher.TAG, "Broad status: " + String.valueOf(searcher.searchState.get()));

            String[] responses = searcher.receive(searcher.socket);

            // Null means a timeout or an I/O error; the loop simply re-checks the state and
            // listens again.
            if (responses == null) {
                continue;
            }

            // Parse received data
            devIp = responses[0];
            String respData = responses[1];

            try {
                // A reply missing any of model, setup, skypeId or id throws JSONException, which
                // is caught below, so that reply is skipped and the loop goes on.
                data = new JSONObject(respData);
                String modelId = data.getString("model");
                int setupMode = data.getInt("setup");
                String skypeId = data.getString("skypeId");
                String qrId = data.getString("id");

                switch (searcher.installMode)
                {
                    // Discover the installed device of the user account
                    case INSTALLED_DEV:
                    {
                        // Installed devices report setup 1 and must carry the same skypeId as the
                        // user account passed to start.
                        if ((setupMode == 1) && searcher.skypeId.equals(skypeId)) {
                            searcher.searchState.set(ConnectionState.FOUND_DEV);
                        }
                        break;
                    }

                    // Discover the network device for installing with QRCode
                    case INSTALL_DEV_WITH_QR:
                    {
                        // Uninstalled devices report setup 0; here only the one whose id equals
                        // the scanned QR id counts.
                        if ((setupMode == 0) && searcher.qrId.equals(qrId)) {
                            searcher.searchState.set(ConnectionState.FOUND_DEV);
                        }
                        break;
                    }

                    // Discover local network devices for installing without QRCode
                    case INSTALL_DEV_WITHOUT_QR:
                    {
                        if (setupMode == 0) {
                            // Each device id is added once, keyed by its id in arrival order; the
                            // callback gets the same growing map on each new device, not a
                            // snapshot.
                            if (!resultMap.containsKey(qrId))
                            {
                                // Insert info to map
                                data.put("ip", devIp);
                                data.put("modelId", modelId);
                                resultMap.put(qrId, data);

                                // Fire device found listener
                                if (searcher.devicesListener != null)
                                    searcher.devicesListener.onDevicesFound(resultMap);
                            }
                        }
                        break;
                    }

                    default : {
                        throw new RuntimeException("Invalid broadcast type.");
                    }
                }

            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

        ConnectionState searchResult = searcher.searchState.get();

        // Cancel the timer and close the socket
        searcher.timer.cancel();
        searcher.socket.close();

        // Fire the result listener
        if (searcher.resultListener != null)
        {
            // The IP and JSON here are from the reply that set FOUND_DEV, because the loop stops
            // right after that reply.
            searcher.resultListener.onResult(
                    searchResult,
                    (searchResult == ConnectionState.FOUND_DEV) ? devIp : null,
                    (searchResult == ConnectionState.FOUND_DEV) ? data : null);
        }
    }
}
