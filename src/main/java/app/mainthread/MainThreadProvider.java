/*
 * Holds one process-wide MainThreadCallback, created when the class loads, and hands it out typed
 * as a plain Otto Bus.
 */
package app.mainthread;

import com.squareup.otto.Bus;

public class MainThreadProvider {

    private static final MainThreadCallback instance = new MainThreadCallback();

    public static Bus getInstance(){
        return instance;
    }
}
