package app.mainthread;

import c.h.a.d_2;

public class MainThreadProvider {

    private static final MainThreadCallback instance = new MainThreadCallback();

    public static d_2 getInstance(){
        return instance;
    }
}
