/*
 * Routes every event to the main thread: a post from the main thread is delivered at once, and a
 * post from any other thread is queued to the main looper's Handler, where MainThreadRunnable
 * posts it again.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadCallback extends Bus{

    /**
     * The Handler is bound to the main looper, so anything posted through it runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Object event){
        if (Looper.myLooper() == Looper.getMainLooper()){
            super.post(event);
        }else{
            handler.post(new MainThreadRunnable(this, event));
        }
    }
}
