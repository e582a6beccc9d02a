/*
 * Checks whether the peer connection has a remote description yet, logs a local or remote message
 * accordingly, and is skipped when peerConnection is null.
 */
package eu.evrolor.cerebro.multilive;

import com.evrolor.icam.util.Logger;

class RemoteDescriptionChecker implements Runnable
{
    final RtcVideoFragV2.SdpObserverImpl owner;

    RemoteDescriptionChecker(RtcVideoFragV2.SdpObserverImpl owner)
    {
        this.owner=owner;
    }

    @Override
    public void run()
    {
        if (owner.outer.peerConnection == null) {
            return;
        }

        if (owner.outer.peerConnection.getRemoteDescription() == null) {
            Logger.buildLogMessage("Set local description");
        } else {
            Logger.buildLogMessage("Set remote description");
            // Remote candidates are drained only once a remote description is present.
            owner.outer.drainRemoteCandidates();
        }
    }

};
