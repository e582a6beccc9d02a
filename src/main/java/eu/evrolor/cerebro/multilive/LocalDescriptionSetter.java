/*
 * Applies the stored localDescription to the peer connection with the shared sdpObserver, and does
 * nothing when peerConnection is null.
 */
package eu.evrolor.cerebro.multilive;

class LocalDescriptionSetter implements Runnable
{
    final RtcVideoFragV2.SdpObserverImpl owner;


    LocalDescriptionSetter(RtcVideoFragV2.SdpObserverImpl owner)
    {
        this.owner=owner;
    }

    @Override
    public void run()
    {

        if (owner.outer.peerConnection != null) {
            owner.outer.peerConnection.setLocalDescription(owner.outer.sdpObserver, owner.outer.localDescription);
        }
    }
};
