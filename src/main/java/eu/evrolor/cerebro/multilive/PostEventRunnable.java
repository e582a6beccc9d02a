/*
 * Posts a ZoneCountTag built from the outer object's amid and userCount through
 * MainThreadProvider. Both values are read when run executes, not when the runnable is created.
 */
package eu.evrolor.cerebro.multilive;

import app.mainthread.MainThreadProvider;

class PostEventRunnable implements Runnable
{
    final RtcVideoFragV2.RelayChannelHandler owner;


    PostEventRunnable(RtcVideoFragV2.RelayChannelHandler owner)
    {
        this.owner=owner;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance()
                .post(new ZoneCountTag(owner.outer.amid,
                        owner.outer.userCount));

    }

};
