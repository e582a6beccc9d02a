/*
 * Sends the JSON payload by starting a new ConfigFetchTask on the outer rtcClient. If rtcClient is
 * null when run executes, the payload is dropped.
 */
package eu.evrolor.cerebro.multilive;

import org.json.JSONObject;

class SendJsonTask implements Runnable
{
    final RtcVideoFragV2.RelayChannelHandler owner;
    final JSONObject payload;

    SendJsonTask(RtcVideoFragV2.RelayChannelHandler owner,JSONObject payload)
    {
        this.owner=owner;
        this.payload=payload;
    }

    @Override
    public void run() {
        if(owner.outer.rtcClient!=null)
        {
            owner.outer.rtcClient
                    .new ConfigFetchTask()
                    .execute(payload);
        }
    }
};
