/*
 * Carries one event from a background thread to the main thread. When it runs there, post sees the
 * main looper and delivers the event directly.
 */
package app.mainthread;

class MainThreadRunnable implements Runnable{

    final MainThreadCallback callback;
    final Object value;

    MainThreadRunnable(final MainThreadCallback callback, final Object value){
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        this.callback.post(this.value);
    }
}
