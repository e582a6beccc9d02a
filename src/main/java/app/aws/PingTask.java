/*
 * Runnable that sends one "ping" UDP broadcast through the searcher's shared socket, reaching the
 * searcher through the timer that owns it.
 */
package app.aws;

class PingTask implements Runnable
{
    final SearchTimer owner;

    PingTask(SearchTimer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.searcher.sendBroadcast(
                owner.searcher.context,
                owner.searcher.socket,
                "ping"
        );
    }
}
