/*
 * Posts a StatusRequest for the fragment's amid through the main-thread provider; amid is read
 * when the task runs, not when it is built.
 */
package eu.evrolor.cerebro.multilive;

import app.mainthread.MainThreadProvider;

class PostStatusTask implements Runnable {

    final RtcVideoFragV2 fragment;

    PostStatusTask(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new StatusRequest(fragment.amid));
    }
}
