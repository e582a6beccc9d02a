package eu.evrolor.cerebro.multilive;

class PostEventRunnable implements Runnable
{
    final RtcVideoFragV2.RelayChannelHandler owner;


    PostEventRunnable(RtcVideoFragV2.RelayChannelHandler owner)
    {
        this.owner=owner;
    }

    @Override
    public void run() {
        e.a.a.c_2.a()
                .a(new ZoneCountTag(owner.outer.amid,
                        owner.outer.userCount));

    }

};
